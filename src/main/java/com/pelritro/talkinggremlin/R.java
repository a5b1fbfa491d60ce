package com.pelritro.talkinggremlin;

public final class R {
    public static final class array {
        public static final int options_array=0x7f060000;
        public static final int options_array_old=0x7f060001;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int transparent=0x7f040000;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int background2=0x7f020001;
        public static final int button_info=0x7f020002;
        public static final int button_record_off=0x7f020003;
        public static final int button_record_on=0x7f020004;
        public static final int button_story=0x7f020005;
        public static final int close_recording=0x7f020006;
        public static final int facebook_icon=0x7f020007;
        public static final int get_hit_0=0x7f020008;
        public static final int get_hit_1=0x7f020009;
        public static final int get_hit_2=0x7f02000a;
        public static final int get_hit_3=0x7f02000b;
        public static final int get_hit_4=0x7f02000c;
        public static final int get_hit_5=0x7f02000d;
        public static final int get_hit_6=0x7f02000e;
        public static final int get_hit_7=0x7f02000f;
        public static final int gethit0=0x7f020010;
        public static final int gethit1=0x7f020011;
        public static final int gethit2=0x7f020012;
        public static final int gethit3=0x7f020013;
        public static final int gethit4=0x7f020014;
        public static final int gethit5=0x7f020015;
        public static final int gethit6=0x7f020016;
        public static final int gethit7=0x7f020017;
        public static final int headtilt02_0=0x7f020018;
        public static final int headtilt02_1=0x7f020019;
        public static final int headtilt02_2=0x7f02001a;
        public static final int headtilt02_3=0x7f02001b;
        public static final int headtilt02_4=0x7f02001c;
        public static final int headtilt02_5=0x7f02001d;
        public static final int headtilt02_6=0x7f02001e;
        public static final int headtilt02_7=0x7f02001f;
        public static final int headtilt02_8=0x7f020020;
        public static final int headtilt02_9=0x7f020021;
        public static final int icon=0x7f020022;
        public static final int listening=0x7f020023;
        public static final int recording_anim=0x7f020024;
        public static final int story_bg=0x7f020025;
        public static final int talking0=0x7f020026;
        public static final int talking1=0x7f020027;
        public static final int talking10=0x7f020028;
        public static final int talking11=0x7f020029;
        public static final int talking12=0x7f02002a;
        public static final int talking13=0x7f02002b;
        public static final int talking14=0x7f02002c;
        public static final int talking2=0x7f02002d;
        public static final int talking3=0x7f02002e;
        public static final int talking4=0x7f02002f;
        public static final int talking5=0x7f020030;
        public static final int talking6=0x7f020031;
        public static final int talking7=0x7f020032;
        public static final int talking8=0x7f020033;
        public static final int talking9=0x7f020034;
    }
    public static final class id {
        public static final int ScrollView01=0x7f080002;
        public static final int banner_adview=0x7f080005;
        public static final int btnClose=0x7f080001;
        public static final int btnInstructions=0x7f080009;
        public static final int btnStory=0x7f080007;
        public static final int camera=0x7f080008;
        public static final int cancel=0x7f08000e;
        public static final int linearLayout1=0x7f080004;
        public static final int password=0x7f08000c;
        public static final int puppet=0x7f080003;
        public static final int recordinganim=0x7f08000f;
        public static final int relLayout1=0x7f080006;
        public static final int title=0x7f08000a;
        public static final int upload=0x7f08000d;
        public static final int username=0x7f08000b;
        public static final int webview=0x7f080000;
    }
    public static final class layout {
        public static final int crosspromote=0x7f030000;
        public static final int instructions=0x7f030001;
        public static final int main=0x7f030002;
        public static final int my_text_view=0x7f030003;
        public static final int story=0x7f030004;
        public static final int videooptions=0x7f030005;
        public static final int window_title=0x7f030006;
        public static final int youtube=0x7f030007;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int email_body=0x7f050008;
        public static final int email_subject=0x7f050007;
        public static final int facebook_description=0x7f05000a;
        public static final int facebook_title=0x7f050009;
        public static final int hello=0x7f050000;
        public static final int instructions=0x7f05000c;
        public static final int story=0x7f05000b;
        public static final int video=0x7f050002;
        public static final int youtube_category=0x7f050005;
        public static final int youtube_description=0x7f050004;
        public static final int youtube_keywords=0x7f050006;
        public static final int youtube_title=0x7f050003;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f070000;
    }
}
