package com.galtalio.soundvalentinescards;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int img1=0x7f020002;
        public static final int img10=0x7f020003;
        public static final int img11=0x7f020004;
        public static final int img2=0x7f020005;
        public static final int img3=0x7f020006;
        public static final int img4=0x7f020007;
        public static final int img5=0x7f020008;
        public static final int img6=0x7f020009;
        public static final int img7=0x7f02000a;
        public static final int img8=0x7f02000b;
        public static final int img9=0x7f02000c;
        public static final int mute=0x7f02000d;
        public static final int select=0x7f02000e;
        public static final int titlebar=0x7f02000f;
        public static final int unmute=0x7f020010;
        public static final int volumebar=0x7f020011;
        public static final int zaglushka=0x7f020012;
    }
    public static final class raw {
        public static final int extreme1=0x7f030000;
        public static final int sound1=0x7f030001;
        public static final int sound10=0x7f030002;
        public static final int sound11=0x7f030003;
        public static final int sound2=0x7f030004;
        public static final int sound3=0x7f030005;
        public static final int sound4=0x7f030006;
        public static final int sound5=0x7f030007;
        public static final int sound6=0x7f030008;
        public static final int sound7=0x7f030009;
        public static final int sound8=0x7f03000a;
        public static final int sound9=0x7f03000b;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
    }
}
