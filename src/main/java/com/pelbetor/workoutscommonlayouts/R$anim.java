/*
 * Holds the integer IDs of six animation resources, 0x7f040000 through 0x7f040005, one per name in
 * alphabetical order.
 */
package com.pelbetor.workoutscommonlayouts;

public final class R$anim {
    public static final int fade_in=0x7f040000;
    public static final int fade_out=0x7f040001;
    public static final int slide_in_down=0x7f040002;
    public static final int slide_in_up=0x7f040003;
    public static final int slide_out_down=0x7f040004;
    public static final int slide_out_up=0x7f040005;
}
