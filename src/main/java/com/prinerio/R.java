package com.prinerio;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class anim {
        public static final int my_scale_alpha=0x7f040000;
    }
    public static final class attr {
        public static final int mlpb_inner_radius=0x7f010000;
        public static final int mlpb_background_color=0x7f010001;
        public static final int mlpb_progress_color=0x7f010002;
        public static final int mlpb_progress_stoke_width=0x7f010003;
        public static final int mlpb_show_arrow=0x7f010004;
        public static final int mlpb_enable_circle_background=0x7f010005;
        public static final int mlpb_arrow_width=0x7f010006;
        public static final int mlpb_arrow_height=0x7f010007;
        public static final int mlpb_progress=0x7f010008;
        public static final int mlpb_max=0x7f010009;
        public static final int mlpb_progress_text_size=0x7f01000a;
        public static final int mlpb_progress_text_color=0x7f01000b;
        public static final int mlpb_progress_text_visibility=0x7f01000c;
    }
    public static final class color {
        public static final int black=0x7f070007;
        public static final int black1=0x7f070008;
        public static final int changing_text1=0x7f07000d;
        public static final int changing_text2=0x7f07000e;
        public static final int changing_text3=0x7f07000f;
        public static final int curruent_text=0x7f07000c;
        public static final int gray=0x7f070010;
        public static final int green=0x7f070001;
        public static final int imgbtn_bg=0x7f07000a;
        public static final int listbg=0x7f070002;
        public static final int pressed=0x7f070004;
        public static final int red=0x7f070006;
        public static final int selected=0x7f070005;
        public static final int transparent_background=0x7f07000b;
        public static final int unfocused=0x7f070003;
        public static final int white=0x7f070000;
        public static final int yellow=0x7f070009;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f080000;
        public static final int activity_vertical_margin=0x7f080001;
        public static final int btn_demo_margin_h=0x7f080002;
        public static final int btn_demo_margin_r=0x7f080004;
        public static final int btn_demo_padding=0x7f080003;
        public static final int common_margn_20=0x7f080007;
        public static final int common_view_margin=0x7f080005;
        public static final int text_introduction_size=0x7f080006;
    }
    public static final class drawable {
        public static final int capture=0x7f020000;
        public static final int common_share_bg=0x7f020001;
        public static final int dialog_bg=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int icon_old=0x7f020004;
        public static final int progress_bg=0x7f020005;
        public static final int qr_scan_cancel=0x7f020006;
        public static final int scan_line=0x7f020007;
        public static final int scan_mask=0x7f020008;
        public static final int share_qq_icon=0x7f020009;
        public static final int share_report_icon=0x7f02000a;
        public static final int share_sina_icon=0x7f02000b;
        public static final int share_wechat_collect_icon=0x7f02000c;
        public static final int share_wechat_friend_icon=0x7f02000d;
        public static final int share_wechat_icon=0x7f02000e;
        public static final int welcome=0x7f02000f;
        public static final int welcome_b=0x7f020010;
    }
    public static final class id {
        public static final int auto_focus=0x7f060002;
        public static final int bottom_mask=0x7f060016;
        public static final int capture_cancle=0x7f06001a;
        public static final int capture_containter=0x7f060011;
        public static final int capture_crop_layout=0x7f060014;
        public static final int capture_image=0x7f06000d;
        public static final int capture_preview=0x7f060012;
        public static final int capture_scan_line=0x7f060015;
        public static final int capture_text=0x7f060019;
        public static final int current_auth_info=0x7f06000f;
        public static final int current_version=0x7f060010;
        public static final int decode=0x7f060003;
        public static final int decode_failed=0x7f060004;
        public static final int decode_succeeded=0x7f060005;
        public static final int gridview=0x7f06001c;
        public static final int has_camcard_support_openapi=0x7f06000b;
        public static final int install_camcard_lite_test=0x7f06000a;
        public static final int invisible=0x7f060001;
        public static final int layout=0x7f060009;
        public static final int left_mask=0x7f060017;
        public static final int ll_share=0x7f06001f;
        public static final int menu_settings=0x7f060023;
        public static final int pb=0x7f060022;
        public static final int progressWithoutBg=0x7f06001e;
        public static final int quit=0x7f060007;
        public static final int recognize_setting=0x7f06000e;
        public static final int restart_preview=0x7f060006;
        public static final int right_mask=0x7f060018;
        public static final int rl_share=0x7f06001b;
        public static final int send_image=0x7f06000c;
        public static final int share_iv=0x7f060020;
        public static final int share_tv=0x7f060021;
        public static final int textView1=0x7f060008;
        public static final int top_mask=0x7f060013;
        public static final int visible=0x7f060000;
        public static final int webView=0x7f06001d;
    }
    public static final class layout {
        public static final int activity_base=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int activity_qr_scan=0x7f030002;
        public static final int common_share_dialog=0x7f030003;
        public static final int ev123=0x7f030004;
        public static final int mdialog=0x7f030005;
        public static final int share_item=0x7f030006;
        public static final int web=0x7f030007;
        public static final int welcome=0x7f030008;
    }
    public static final class menu {
        public static final int activity_main=0x7f0b0000;
    }
    public static final class raw {
        public static final int beep=0x7f050000;
    }
    public static final class string {
        public static final int app_name=0x7f090001;
        public static final int hello=0x7f090000;
        public static final int scan_tips=0x7f090002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        public static final int AppTheme=0x7f0a0001;
        public static final int MainButtonStyle=0x7f0a0002;
        public static final int Transparent=0x7f0a0003;
        public static final int im_share_dialog=0x7f0a0004;
    }
    public static final class styleable {
        public static final int[] CircleProgressBar = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c
        };
        public static final int CircleProgressBar_mlpb_arrow_height = 7;
        public static final int CircleProgressBar_mlpb_arrow_width = 6;
        public static final int CircleProgressBar_mlpb_background_color = 1;
        public static final int CircleProgressBar_mlpb_enable_circle_background = 5;
        public static final int CircleProgressBar_mlpb_inner_radius = 0;
        public static final int CircleProgressBar_mlpb_max = 9;
        public static final int CircleProgressBar_mlpb_progress = 8;
        public static final int CircleProgressBar_mlpb_progress_color = 2;
        public static final int CircleProgressBar_mlpb_progress_stoke_width = 3;
        public static final int CircleProgressBar_mlpb_progress_text_color = 11;
        public static final int CircleProgressBar_mlpb_progress_text_size = 10;
        public static final int CircleProgressBar_mlpb_progress_text_visibility = 12;
        public static final int CircleProgressBar_mlpb_show_arrow = 4;
    };
}
