package com.google.android.gms.b;

import static com.google.android.gms.StateWords.digest;
import static com.google.android.gms.StateWords.seeded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.util.function.Function;

public class RoundsTest {

    /**
     * One round changes the state in place to a fixed result without reading the arrays (null is
     * handed in), and two rounds built on one state see each other's writes.
     */
    static void check(Function<BitsliceState, BlockOperation> round, long expected) throws Exception {
        BitsliceState state = seeded(new BitsliceState());
        long before = digest(state);
        // Null arrays: a round that read them would throw here.
        round.apply(state).apply(null, null);
        long once = digest(state);
        assertNotEquals(before, once);
        // Pinned: any change to a round or to BitsliceState's fields changes it.
        assertEquals(expected, once);

        BitsliceState shared = seeded(new BitsliceState());
        BlockOperation first = round.apply(shared);
        BlockOperation second = round.apply(shared);
        first.apply(new byte[16], new byte[16]);
        second.apply(new byte[16], new byte[16]);
        // Two rounds on one state differ from one round only if the second saw the first's writes.
        assertNotEquals(once, digest(shared));
    }

    @Test
    public void gpRound() throws Exception {
        check(gp::new, 2070836838381497679L);
    }

    @Test
    public void gqRound() throws Exception {
        check(gq::new, 6516003765604530916L);
    }

    @Test
    public void grRound() throws Exception {
        check(gr::new, -3536371004595921995L);
    }

    @Test
    public void gwRound() throws Exception {
        check(gw::new, -7375257509495366683L);
    }
}
