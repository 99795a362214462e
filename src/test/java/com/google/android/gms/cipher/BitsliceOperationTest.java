/*
 * Checks that one operation changes a seeded state in place to a fixed digest without reading its
 * arrays, and that two operations built on one state both act on it.
 */
package com.google.android.gms.cipher;

import static com.google.android.gms.StateWords.digest;
import static com.google.android.gms.StateWords.seeded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;


public class BitsliceOperationTest {

    @Test
    public void appliesItsRoundToTheSharedStateInPlace() throws Exception {
        BitsliceState state = seeded(new BitsliceState());
        long before = digest(state);
        // Null arrays are passed, so the test throws if the operation reads them.
        new BitsliceOperation(state).apply(null, null);
        long once = digest(state);
        assertNotEquals(before, once);
        assertEquals(-309112887749783290L, once);

        BitsliceState shared = seeded(new BitsliceState());
        BlockOperation first = new BitsliceOperation(shared);
        BlockOperation second = new BitsliceOperation(shared);
        first.apply(new byte[16], new byte[16]);
        second.apply(new byte[16], new byte[16]);
        assertNotEquals(once, digest(shared));
    }
}
