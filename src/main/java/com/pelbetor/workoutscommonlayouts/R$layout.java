/*
 * Holds the IDs of the 32 layout resources, running without a gap from 0x7f030000 to 0x7f03001f in
 * alphabetical name order. Names build on a base such as custom, exerciselist, main, menu or
 * settings, with the suffixes full, sixty, notext and tv combined in that order, as in
 * customfullnotexttv.
 */
package com.pelbetor.workoutscommonlayouts;

public final class R$layout {
    /**
     * custom is the only base with all twelve combinations: none, full or sixty, each with or
     * without notext and with or without tv.
     */
    public static final int custom=0x7f030000;
    public static final int customfull=0x7f030001;
    public static final int customfullnotext=0x7f030002;
    public static final int customfullnotexttv=0x7f030003;
    public static final int customfulltv=0x7f030004;
    public static final int customnotext=0x7f030005;
    public static final int customnotexttv=0x7f030006;
    public static final int customsixty=0x7f030007;
    public static final int customsixtynotext=0x7f030008;
    public static final int customsixtynotexttv=0x7f030009;
    public static final int customsixtytv=0x7f03000a;
    public static final int customtv=0x7f03000b;
    public static final int exercise=0x7f03000c;
    public static final int exerciselist=0x7f03000d;
    public static final int exerciselistnotext=0x7f03000e;
    public static final int exerciselistnotexttv=0x7f03000f;
    public static final int exerciselisttv=0x7f030010;
    public static final int exercisetv=0x7f030011;
    public static final int instructions=0x7f030012;
    public static final int instructionstv=0x7f030013;
    public static final int main=0x7f030014;
    public static final int mainfull=0x7f030015;
    public static final int mainfulltv=0x7f030016;
    public static final int mainsixty=0x7f030017;
    public static final int mainsixtytv=0x7f030018;
    public static final int maintv=0x7f030019;
    public static final int menu=0x7f03001a;
    public static final int menutv=0x7f03001b;
    public static final int moreapps=0x7f03001c;
    public static final int moreappstv=0x7f03001d;
    public static final int settings=0x7f03001e;
    public static final int settingstv=0x7f03001f;
}
