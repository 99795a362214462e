package com.google.android.gms;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Comparator;

/** Fills and sums the long words of a round's state, in name order. */
public final class StateWords {

    private static Field[] fields(Object state) {
        Field[] fields = state.getClass().getDeclaredFields();
        // getDeclaredFields has no set order; sorting by name keeps seeding and digests
        // repeatable, but renaming a field changes the pinned digests.
        Arrays.sort(fields, Comparator.comparing(Field::getName));
        return fields;
    }

    /** Gives every word a different bit pattern. */
    public static <T> T seeded(T state) throws Exception {
        long x = 0x9E3779B97F4A7C15L;
        // Every declared field must be a long, since setLong fails on other types.
        for (Field f : fields(state)) {
            x ^= x << 13; x ^= x >>> 7; x ^= x << 17;
            f.setAccessible(true);
            f.setLong(state, x);
        }
        return state;
    }

    public static long digest(Object state) throws Exception {
        long h = 1125899906842597L;
        for (Field f : fields(state)) {
            f.setAccessible(true);
            h = 31 * h + f.getLong(state);
        }
        return h;
    }
}
