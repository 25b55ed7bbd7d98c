package com.gardetia.tele.activity;

/**
 * 资源ID常量，由aapt根据res目录下的资源生成。
 */
public final class R {
    public static final class array {
        public static final int select_item=0x7f050000;
    }
    public static final class attr {
    }
    public static final class drawable {
    	public static final int icon=0x7f020000;
    	public static final int jpg_bg_home=0x7f020001;
    	public static final int jpg_bg_moukey=0x7f020002;
    	public static final int jpg_bg_stick=0x7f020003;
    	public static final int jpg_bg_warning=0x7f020004;
        public static final int jpg_bluetooth_start=0x7f020005;
        public static final int jpg_wifi_start=0x7f020006;
        
    	public static final int png_a_down=0x7f020007;
        public static final int png_a_up=0x7f020008;
        public static final int png_ab_cutover_down=0x7f020009;
        public static final int png_ab_cutover_up=0x7f02000a;
        public static final int png_anymore_show_down=0x7f02000b;
        public static final int png_anymore_show_up=0x7f02000c;
        public static final int png_b_down=0x7f02000d;
        public static final int png_b_up=0x7f02000e;
        public static final int png_back_down=0x7f02000f;
    	public static final int png_back_up=0x7f020010;
    	public static final int png_backspace_down=0x7f020011;
    	public static final int png_backspace_up=0x7f020012;
    	public static final int png_brush_down=0x7f020014;
    	public static final int png_brush_up=0x7f020015;
    	public static final int png_forward_down=0x7f020028;
    	public static final int png_forward_up=0x7f020029;
    	public static final int png_cancel_up=0x7f020017;
    	public static final int png_cancel_down=0x7f020016;
    	public static final int png_confirm_down=0x7f020018;
        public static final int png_confirm_up=0x7f020019;
        public static final int png_keyboard_down=0x7f020039;
        public static final int png_keyboard_up=0x7f02003a;
        public static final int png_moukey_up=0x7f020046;
        public static final int png_moukey_down=0x7f020045;
        public static final int png_pagedown_down=0x7f020047;
        public static final int png_pagedown_up=0x7f020048;
        public static final int png_pageup_down=0x7f020049;
        public static final int png_pageup_up=0x7f02004a;
        public static final int png_start_down=0x7f020059;
        public static final int png_start_up=0x7f02005a;
        public static final int png_stick_down=0x7f02005b;
        public static final int png_stick_up=0x7f02005c;
        public static final int png_stop_down=0x7f02005d;
        public static final int png_stop_up=0x7f02005e;
        public static final int png_tele_down=0x7f02005f;
        public static final int png_tele_up=0x7f020060;
        public static final int png_video_minus_down=0x7f02006b;
        public static final int png_video_minus_up=0x7f02006c;
        public static final int png_video_plus_down=0x7f02006d;
        public static final int png_video_plus_up=0x7f02006e;
        public static final int png_bg_slide=0x7f020013;
        public static final int png_plus_down=0x7f02004b;
        public static final int png_plus_up=0x7f02004c;
        public static final int png_minus_down=0x7f020041;
        public static final int png_minus_up=0x7f020042;
        public static final int png_esc_down=0x7f020020;
        public static final int png_esc_up=0x7f020021;
        public static final int png_home_down=0x7f020030;
        public static final int png_home_up=0x7f020031;
        public static final int png_exit_down=0x7f020022;
        public static final int png_exit_up=0x7f020023;
        public static final int png_goto_racing_down=0x7f02002c;
        public static final int png_goto_racing_up=0x7f02002d;
        public static final int png_goto_stick_down =0x7f02002e;
        public static final int png_goto_stick_up=0x7f02002f;
        public static final int png_vertical_goto_mokey_down=0x7f020065;
        public static final int png_vertical_goto_mokey_up=0x7f020066;
        public static final int png_horizontal_goto_mokey_down=0x7f020032;
        public static final int png_horizontal_goto_mokey_up=0x7f020033;
        public static final int png_modle_cutover_down=0x7f020043;
        public static final int png_modle_cutover_up=0x7f020044;
        public static final int png_setting_down=0x7f020053;
        public static final int png_setting_up=0x7f020054;
        public static final int png_funckey_down=0x7f02002a;
        public static final int png_funckey_up=0x7f02002b;
        public static final int png_up1_up=0x7f020062;
        public static final int png_up1_down=0x7f020061;
        public static final int png_up2_up=0x7f020064;
        public static final int png_up2_down=0x7f020063;
        public static final int png_down1_up=0x7f02001d;
        public static final int png_down1_down=0x7f02001c;
        public static final int png_down2_up=0x7f02001f;
        public static final int png_down2_down=0x7f02001e;
        public static final int png_left1_up=0x7f02003c;
        public static final int png_left1_down=0x7f02003b;
        public static final int png_left2_up=0x7f02003e;
        public static final int png_left2_down=0x7f02003d;
        public static final int png_left3_up=0x7f020040;
        public static final int png_left3_down=0x7f02003f;
        public static final int png_right1_up=0x7f02004e;
        public static final int png_right1_down=0x7f02004d;
        public static final int png_right2_up=0x7f020050;
        public static final int png_right2_down=0x7f02004f;
        public static final int png_right3_up=0x7f020052;
        public static final int png_right3_down=0x7f020051;
        public static final int png_slide_down=0x7f020057;
        public static final int png_slide_up=0x7f020058;
        public static final int png_f51_down=0x7f020024;
        public static final int png_f51_up=0x7f020025;
        public static final int png_f52_down=0x7f020026;
        public static final int png_f52_up=0x7f020027;
        public static final int png_horizontal_return_up=0x7f020037;
        public static final int png_horizontal_return_down=0x7f020036;
        public static final int png_vertical_return_down=0x7f020069;
        public static final int png_vertical_return_up=0x7f02006a;
        public static final int png_horizontal_light_off=0x7f020034;
        public static final int png_horizontal_light_on=0x7f020035;
        public static final int png_vertical_light_off=0x7f020067;
        public static final int png_vertical_light_on=0x7f020068;
        public static final int png_shiftf5_down=0x7f020055;
        public static final int png_shiftf5_up=0x7f020056;
    	public static final int png_connect_wifi=0x7f02001b;
        public static final int png_connect_bluetooth=0x7f02001a;
        public static final int png_icon_wifi=0x7f020038;
        
        public static final int selector_anymore_show=0x7f020071;
        public static final int selector_modle_cutover=0x7f02008a;
        public static final int selector_slide=0x7f020094;
        public static final int selector_backspace=0x7f020074;
        public static final int selector_back=0x7f020073;
        public static final int selector_forward=0x7f02007e;
        public static final int selector_confirm=0x7f020077;
        public static final int selector_cancel=0x7f020076;
        public static final int selector_brush=0x7f020075;
        public static final int selector_keyboard=0x7f020085;
        public static final int selector_moukey=0x7f02008b;
        public static final int selector_start=0x7f020095;
        public static final int selector_stop=0x7f020097;
        public static final int selector_pagedown=0x7f02008c;
        public static final int selector_pageup=0x7f02008d;
        public static final int selector_tele=0x7f020098;
        public static final int selector_video_minus=0x7f02009d;
        public static final int selector_video_plus=0x7f02009e;
        public static final int selector_a=0x7f02006f;
        public static final int selector_b=0x7f020072;
        public static final int selector_ab_cutover=0x7f020070;
        public static final int selector_stick=0x7f020096;
        public static final int selector_minus=0x7f020089;
        public static final int selector_plus=0x7f02008e;
        public static final int selector_esc=0x7f02007a;
        public static final int selector_up1=0x7f020099;
        public static final int selector_up2=0x7f02009a;
        public static final int selector_down1=0x7f020078;
        public static final int selector_down2=0x7f020079;
        public static final int selector_exit=0x7f02007b;
        public static final int selector_left1=0x7f020086;
        public static final int selector_left2=0x7f020087;
        public static final int selector_left3=0x7f020088;
        public static final int selector_right1=0x7f02008f;
        public static final int selector_right2=0x7f020090;
        public static final int selector_right3=0x7f020091;
        public static final int selector_home=0x7f020082;
        public static final int selector_funckey=0x7f02007f;
        public static final int selector_setting=0x7f020092;
        public static final int selector_vertical_goto_moukey=0x7f02009b;
        public static final int selector_horizontal_goto_mokey=0x7f020083;
        public static final int selector_goto_racing=0x7f020080;
        public static final int selector_f51=0x7f02007c;
        public static final int selector_f52=0x7f02007d;
        public static final int selector_horizontal_return=0x7f020084;
        public static final int selector_vertical_return=0x7f02009c;
        public static final int selector_goto_stick=0x7f020081;
        public static final int selector_shiftf5=0x7f020093;
    }
    public static final class id {
    	public static final int connecter=0x7f060000;
        public static final int connecter_image=0x7f060001;
        public static final int connecter_title=0x7f060002;
        
        public static final int image_message=0x7f06000e;
    	public static final int relativeLayout_cancel=0x7f06000f;
        public static final int bg_cancel=0x7f060010;
        public static final int message=0x7f06000d;
        
        public static final int layoutHome=0x7f060003;
        public static final int homeIcon=0x7f060004;
        public static final int homeExit=0x7f060005;
        public static final int homeIP=0x7f060006;
        public static final int horizontalLLight=0x7f060007;
        public static final int horizontalRLight=0x7f060008;
        public static final int homeMoukey=0x7f060009;
        public static final int homeStick=0x7f06000a;
        public static final int homeTele=0x7f06000b;
        public static final int homeSetting=0x7f06000c;
        
        public static final int layoutMoukey=0x7f060011;
        public static final int moukeyLeft=0x7f060012;
        public static final int moukeyRight=0x7f060013;
        public static final int moukeySlide=0x7f060015;
        public static final int moukeyKeyboard=0x7f060016;
        public static final int moukeyFunckey=0x7f060017;
        public static final int moukeyReturnHome=0x7f060018;
        public static final int moukeyBack=0x7f060014;
        public static final int moukeyLVlight=0x7f060019;
        public static final int moukeyRVlight=0x7f06001a;
        public static final int moukeyModleCutover=0x7f06001b;
        public static final int moukeyLayoutCenter=0x7f06001c;
        
        public static final int layoutModleNovel=0x7f06001d;
        public static final int moukeyModleNovelUp=0x7f06001e;
        public static final int moukeyModleNovelLeft=0x7f06001f;
        public static final int moukeyModleNovelF5=0x7f060020;
        public static final int moukeyModleNovelPageUp=0x7f060021;
        public static final int moukeyModleNovelPageDown=0x7f060022;
        public static final int moukeyModleNovelBackspace=0x7f060023;
        public static final int moukeyModleNovelRight=0x7f060024;
        public static final int moukeyModleNovelDown=0x7f060025;
        
        public static final int moukey_modelppt_up=0x7f060027;
        public static final int moukey_modelppt_esc=0x7f060028;
        public static final int moukey_modelppt_shiftAndf5=0x7f060029;
        public static final int moukey_modelppt_brush=0x7f06002a;
        public static final int moukey_modelppt_f5=0x7f06002b;
        public static final int moukey_modelppt_down=0x7f06002c;
        public static final int layoutModleVideo=0x7f06002d;
        
        public static final int moukeyModleVideoBack=0x7f06002e;
        public static final int moukeyModleVideoMinsVolume=0x7f06002f;
        public static final int moukeyModleVideoStop=0x7f060030;
        public static final int moukeyModleVideoStart=0x7f060031;
        public static final int moukeyModleVideoPlusVolume=0x7f060032;
        public static final int moukeyModleVideoForward=0x7f060033;
        
        public static final int layoutStick=0x7f060034;
        public static final int stickIcon=0x7f060035;
        public static final int stickGotoMoukey=0x7f060036;
        public static final int stickABCutover=0x7f060037;
        public static final int stickA=0x7f060038;
        public static final int stickB=0x7f060039;
        public static final int stickMinus=0x7f06003a;
        public static final int stickPlus=0x7f060040;
        public static final int stickUp=0x7f06003b;
        public static final int stickDown=0x7f06003c;
        public static final int stickLeft=0x7f06003d;
        public static final int stickRight=0x7f06003e;
        public static final int stickHome=0x7f06003f;
        public static final int stickReturnHome=0x7f060043;
        public static final int stickLLight=0x7f060041;
        public static final int stickRLight=0x7f060042;
        public static final int funckeyLayout=0x7f060026;
        
        public static final int layoutWarning=0x7f060044;
        public static final int warningIcon=0x7f060045;
        public static final int warningNoTip=0x7f060046;
        public static final int warningConfirm=0x7f060047;
        public static final int warningLLight=0x7f060048;
        public static final int warningRLight=0x7f060049;
    }
    public static final class layout {
    	public static final int connecter=0x7f030000;
        public static final int home=0x7f030001;
        public static final int message=0x7f030002; 
        
        public static final int moukey=0x7f030003;
        public static final int moukey_modle_novel=0x7f030004;
		public static final int moukey_modle_ppt=0x7f030005;
        public static final int moukey_modle_video=0x7f030006;
        public static final int stick=0x7f030007;
        public static final int warning=0x7f030008;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int app_version=0x7f040001;
        public static final int send=0x7f040002;
        public static final int mouse=0x7f040003;
        public static final int ret=0x7f040004;
    }
   
}
