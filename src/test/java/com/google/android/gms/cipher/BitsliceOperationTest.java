package com.google.android.gms.cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.lang.reflect.Field;

public class BitsliceOperationTest {

    static BitsliceState seeded() throws Exception {
        BitsliceState state = new BitsliceState();
        long x = 0x9E3779B97F4A7C15L;
        for (Field f : fields()) {
            x ^= x << 13; x ^= x >>> 7; x ^= x << 17;
            f.setLong(state, x);
        }
        return state;
    }

    /** The state's words in name order. */
    static Field[] fields() {
        Field[] fields = BitsliceState.class.getDeclaredFields();
        java.util.Arrays.sort(fields, java.util.Comparator.comparing(Field::getName));
        return fields;
    }

    static long digest(BitsliceState state) throws Exception {
        long h = 1125899906842597L;
        for (Field f : fields())
            h = 31 * h + f.getLong(state);
        return h;
    }

    @Test
    public void appliesItsRoundToTheSharedStateInPlace() throws Exception {
        BitsliceState state = seeded();
        long before = digest(state);
        new BitsliceOperation(state).apply(null, null);
        long once = digest(state);
        assertNotEquals(before, once);
        assertEquals(-309112887749783290L, once);

        BitsliceState shared = seeded();
        BlockOperation first = new BitsliceOperation(shared);
        BlockOperation second = new BitsliceOperation(shared);
        first.apply(new byte[16], new byte[16]);
        second.apply(new byte[16], new byte[16]);
        assertNotEquals(once, digest(shared));
    }
}
