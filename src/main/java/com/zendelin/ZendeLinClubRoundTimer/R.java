package com.zendelin.ZendeLinClubRoundTimer;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int buttonaction=0x7f020000;
        public static final int buttonback=0x7f020001;
        public static final int buttonclick=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int splashpic=0x7f020004;
        public static final int upgrade=0x7f020005;
        public static final int upgrade_p=0x7f020006;
        public static final int upgradebutton=0x7f020007;
    }
    public static final class id {
        public static final int About=0x7f060019;
        public static final int AboutImage1=0x7f060003;
        public static final int AboutRelativeLayout01=0x7f060000;
        public static final int AboutRelativeLayout02=0x7f060002;
        public static final int AboutText1=0x7f060004;
        public static final int AboutText3=0x7f060005;
        public static final int AboutText4=0x7f060006;
        public static final int AboutText5=0x7f060007;
        public static final int Email=0x7f060009;
        public static final int MinRest=0x7f060015;
        public static final int Pause=0x7f060017;
        public static final int Phone=0x7f06000a;
        public static final int Reset=0x7f060018;
        public static final int ScrollView01=0x7f060001;
        public static final int SecRest=0x7f060014;
        public static final int Start=0x7f060016;
        public static final int TRadioGroup1=0x7f060010;
        public static final int TRadioGroup2=0x7f060013;
        public static final int TRelativeLayout01=0x7f06000b;
        public static final int TRelativeLayout02=0x7f06000d;
        public static final int TRelativeLayout03=0x7f06001b;
        public static final int TScrollView01=0x7f06000c;
        public static final int TText1=0x7f06000e;
        public static final int TText2=0x7f06000f;
        public static final int ThreeMin=0x7f060011;
        public static final int TwoMin=0x7f060012;
        public static final int Upgrade=0x7f06001a;
        public static final int Web=0x7f060008;
        public static final int splashimage=0x7f06001c;
        public static final int splashimage2=0x7f06001d;
        public static final int webview=0x7f06001e;
    }
    public static final class layout {
        public static final int aboutaces=0x7f030000;
        public static final int main=0x7f030001;
        public static final int roundtimer=0x7f030002;
        public static final int splashscreen=0x7f030003;
        public static final int splashscreen2=0x7f030004;
        public static final int webaddress=0x7f030005;
    }
    public static final class raw {
        public static final int boxing_belltwo=0x7f040000;
        public static final int warning=0x7f040001;
    }
    public static final class string {
        public static final int EmailS=0x7f050004;
        public static final int PhoneS=0x7f050002;
        public static final int UpgradeS=0x7f050005;
        public static final int WebS=0x7f050003;
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
