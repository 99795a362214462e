/*
 * Holds the integer ID of each drawable resource, referenced in code as R$drawable.name. Every
 * value shares the 0x7f02 prefix, which under Android's resource ID layout (package byte, type
 * byte, entry index) marks one package and one resource type, and the entry indexes rise with the
 * names in alphabetical order. Names form families around a stem, such as a plain button name with
 * _default, _focused, _pressed or _disabled siblings, or a workout stem with freefull and icon
 * images. Each field is a static final int set from a literal, so javac copies its value into
 * every class that uses it, and a changed value takes effect there only after recompiling.
 */
package com.pelbetor.workoutscommonlayouts;

public final class R$drawable {
    /**
     * The ab, arm, ball, butt, cardio, kettlebell, leg and stretch stems each have the same four
     * images: freefull, freefull_default, iconskewed and iconwhite. pilates has only the two
     * icons, workouts lacks iconskewed, and yoga has only the freefull pair.
     */
    public static final int abfreefull=0x7f020000;
    public static final int abfreefull_default=0x7f020001;
    public static final int abiconskewed=0x7f020002;
    public static final int abiconwhite=0x7f020003;
    public static final int applausesoundicon=0x7f020004;
    public static final int armfreefull=0x7f020005;
    public static final int armfreefull_default=0x7f020006;
    public static final int armiconskewed=0x7f020007;
    public static final int armiconwhite=0x7f020008;
    public static final int ballfreefull=0x7f020009;
    public static final int ballfreefull_default=0x7f02000a;
    public static final int balliconskewed=0x7f02000b;
    public static final int balliconwhite=0x7f02000c;
    public static final int business_name_logo=0x7f02000d;
    public static final int buttfreefull=0x7f02000e;
    public static final int buttfreefull_default=0x7f02000f;
    public static final int butticonskewed=0x7f020010;
    public static final int butticonwhite=0x7f020011;
    /**
     * buybuttonall and buybuttonspecific each pair a plain name with a _default image, the same
     * two-entry pattern as clearbutton, exercisesbutton, getfullbutton, savebutton and
     * startfromexercisebuttoncustom.
     */
    public static final int buybuttonall=0x7f020012;
    public static final int buybuttonall_default=0x7f020013;
    public static final int buybuttonspecific=0x7f020014;
    public static final int buybuttonspecific_default=0x7f020015;
    public static final int cardiofreefull=0x7f020016;
    public static final int cardiofreefull_default=0x7f020017;
    public static final int cardioiconskewed=0x7f020018;
    public static final int cardioiconwhite=0x7f020019;
    public static final int clearbutton=0x7f02001a;
    public static final int clearbutton_default=0x7f02001b;
    /**
     * closebutton, facebookbutton, gearbutton, infobutton, moreappsbutton, ratebutton,
     * startfromexercisebutton and twitterbutton each come with _default, _focused and _pressed
     * siblings.
     */
    public static final int closebutton=0x7f02001c;
    public static final int closebutton_default=0x7f02001d;
    public static final int closebutton_focused=0x7f02001e;
    public static final int closebutton_pressed=0x7f02001f;
    /**
     * commonbutton has only _focused and _pressed entries here, with no plain name.
     */
    public static final int commonbutton_focused=0x7f02003a;
    public static final int commonbutton_pressed=0x7f02003b;
    public static final int core=0x7f02003c;
    public static final int custombutton=0x7f02003d;
    /**
     * customoff and customon sit beside custombutton, as weekdayoff and weekdayon sit beside
     * weekdaybutton.
     */
    public static final int customoff=0x7f02003e;
    public static final int customon=0x7f02003f;
    public static final int default_background=0x7f020040;
    public static final int exercisesbutton=0x7f020041;
    public static final int exercisesbutton_default=0x7f020042;
    public static final int facebookbutton=0x7f020043;
    public static final int facebookbutton_default=0x7f020044;
    public static final int facebookbutton_focused=0x7f020045;
    public static final int facebookbutton_pressed=0x7f020046;
    public static final int full=0x7f020047;
    public static final int fulliconskewed=0x7f020048;
    public static final int gearbutton=0x7f020049;
    public static final int gearbutton_default=0x7f02004a;
    public static final int gearbutton_focused=0x7f02004b;
    public static final int gearbutton_pressed=0x7f02004c;
    public static final int getfullbutton=0x7f02004d;
    public static final int getfullbutton_default=0x7f02004e;
    public static final int infobutton=0x7f020054;
    public static final int infobutton_default=0x7f020055;
    public static final int infobutton_focused=0x7f020056;
    public static final int infobutton_pressed=0x7f020057;
    public static final int kettlebellfreefull=0x7f020058;
    public static final int kettlebellfreefull_default=0x7f020059;
    public static final int kettlebelliconskewed=0x7f02005a;
    public static final int kettlebelliconwhite=0x7f02005b;
    public static final int legfreefull=0x7f02005c;
    public static final int legfreefull_default=0x7f02005d;
    public static final int legiconskewed=0x7f02005e;
    public static final int legiconwhite=0x7f02005f;
    public static final int liftedmermaidleftstretch=0x7f020060;
    public static final int lower=0x7f020061;
    public static final int moreappsbutton=0x7f020062;
    public static final int moreappsbutton_default=0x7f020063;
    public static final int moreappsbutton_focused=0x7f020064;
    public static final int moreappsbutton_pressed=0x7f020065;
    /**
     * pausebutton, playbutton, skipbackwardbutton and skipforwardbutton add a _disabled image to
     * the usual _default, _focused and _pressed set.
     */
    public static final int pausebutton=0x7f020066;
    public static final int pausebutton_default=0x7f020067;
    public static final int pausebutton_disabled=0x7f020068;
    public static final int pausebutton_focused=0x7f020069;
    public static final int pausebutton_pressed=0x7f02006a;
    public static final int pilatesiconskewed=0x7f02006b;
    public static final int pilatesiconwhite=0x7f02006c;
    public static final int playbutton=0x7f02006d;
    public static final int playbutton_default=0x7f02006e;
    public static final int playbutton_disabled=0x7f02006f;
    public static final int playbutton_focused=0x7f020070;
    public static final int playbutton_pressed=0x7f020071;
    public static final int privacytermsbutton=0x7f020074;
    public static final int ratebutton=0x7f020075;
    public static final int ratebutton_default=0x7f020076;
    public static final int ratebutton_focused=0x7f020077;
    public static final int ratebutton_pressed=0x7f020078;
    public static final int savebutton=0x7f020079;
    public static final int savebutton_default=0x7f02007a;
    public static final int skipbackwardbutton=0x7f02007b;
    public static final int skipbackwardbutton_default=0x7f02007c;
    public static final int skipbackwardbutton_disabled=0x7f02007d;
    public static final int skipbackwardbutton_focused=0x7f02007e;
    public static final int skipbackwardbutton_pressed=0x7f02007f;
    public static final int skipforwardbutton=0x7f020080;
    public static final int skipforwardbutton_default=0x7f020081;
    public static final int skipforwardbutton_disabled=0x7f020082;
    public static final int skipforwardbutton_focused=0x7f020083;
    public static final int skipforwardbutton_pressed=0x7f020084;
    public static final int smallabicon=0x7f020085;
    public static final int smallarmicon=0x7f020086;
    public static final int smallballbasiccrunch=0x7f020087;
    public static final int smallbasiccrunch=0x7f020088;
    public static final int smallbutticon=0x7f02008b;
    public static final int smallcardioicon=0x7f02008c;
    public static final int smallkettlebellonearmoverheadsquatleft=0x7f020098;
    public static final int smalllegicon=0x7f02009c;
    public static final int smallpilatesreverseplankkicksright=0x7f02009e;
    /**
     * The startcompleteworkoutbutton variants attach focused, off and on to the name without an
     * underscore.
     */
    public static final int startcompleteworkoutbutton=0x7f0200ab;
    public static final int startcompleteworkoutbuttonfocused=0x7f0200ac;
    public static final int startcompleteworkoutbuttonoff=0x7f0200ad;
    public static final int startcompleteworkoutbuttonon=0x7f0200ae;
    public static final int startfromexercisebutton=0x7f0200af;
    public static final int startfromexercisebutton_default=0x7f0200b0;
    public static final int startfromexercisebutton_focused=0x7f0200b1;
    public static final int startfromexercisebutton_pressed=0x7f0200b2;
    public static final int startfromexercisebuttoncustom=0x7f0200b3;
    public static final int startfromexercisebuttoncustom_default=0x7f0200b4;
    public static final int stretchfreefull=0x7f0200b5;
    public static final int stretchfreefull_default=0x7f0200b6;
    public static final int stretchiconskewed=0x7f0200b7;
    public static final int stretchiconwhite=0x7f0200b8;
    /**
     * The ten timer IDs run one apart from 0x7f0200b9 to 0x7f0200c2, so timerN equals timer0 plus
     * N/10 for N from 0 to 90 in steps of ten. For example, timer30 is 0x7f0200b9 + 3 =
     * 0x7f0200bc. This holds only while the values stay as they are.
     */
    public static final int timer0=0x7f0200b9;
    public static final int timer10=0x7f0200ba;
    public static final int timer20=0x7f0200bb;
    public static final int timer30=0x7f0200bc;
    public static final int timer40=0x7f0200bd;
    public static final int timer50=0x7f0200be;
    public static final int timer60=0x7f0200bf;
    public static final int timer70=0x7f0200c0;
    public static final int timer80=0x7f0200c1;
    public static final int timer90=0x7f0200c2;
    /**
     * transparentbutton has a _default entry and no plain name.
     */
    public static final int transparentbutton_default=0x7f0200c3;
    public static final int twitterbutton=0x7f0200c4;
    public static final int twitterbutton_default=0x7f0200c5;
    public static final int twitterbutton_focused=0x7f0200c6;
    public static final int twitterbutton_pressed=0x7f0200c7;
    public static final int upper=0x7f0200c8;
    public static final int weekdaybutton=0x7f0200c9;
    public static final int weekdayoff=0x7f0200ca;
    public static final int weekdayon=0x7f0200cb;
    public static final int workoutsfreefull=0x7f0200cc;
    public static final int workoutsfreefull_default=0x7f0200cd;
    public static final int workoutsiconwhite=0x7f0200ce;
    public static final int yogafreefull=0x7f0200cf;
    public static final int yogafreefull_default=0x7f0200d0;
}
