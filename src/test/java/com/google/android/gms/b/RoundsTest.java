package com.google.android.gms.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.function.Function;

public class RoundsTest {

    /** A state whose every word holds a different bit pattern. */
    static gj seeded() throws Exception {
        gj state = new gj();
        long x = 0x9E3779B97F4A7C15L;
        for (Field f : fields()) {
            x ^= x << 13; x ^= x >>> 7; x ^= x << 17;
            f.setLong(state, x);
        }
        return state;
    }

    /** The state's words in name order. */
    static Field[] fields() {
        Field[] fields = gj.class.getDeclaredFields();
        java.util.Arrays.sort(fields, java.util.Comparator.comparing(Field::getName));
        return fields;
    }

    static long digest(gj state) throws Exception {
        long h = 1125899906842597L;
        for (Field f : fields())
            h = 31 * h + f.getLong(state);
        return h;
    }

    /**
     * One round changes the state in place to a fixed result without reading the arrays (null is
     * handed in), and two rounds built on one state see each other's writes.
     */
    static void check(Function<gj, gk> round, long expected) throws Exception {
        gj state = seeded();
        long before = digest(state);
        round.apply(state).a(null, null);
        long once = digest(state);
        assertNotEquals(before, once);
        assertEquals(expected, once);

        gj shared = seeded();
        gk first = round.apply(shared);
        gk second = round.apply(shared);
        first.a(new byte[16], new byte[16]);
        second.a(new byte[16], new byte[16]);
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
