package com.er.tong.dongwu.h;

public final class R {

    public static final class anim {
        public static final int dialog_enter = 2130968576;
        public static final int dialog_exit = 2130968577;
        public static final int popup_enter = 2130968578;
        public static final int popup_exit = 2130968579;
        public static final int slide_in_right = 2130968580;
        public static final int welcome_alpha = 2130968581;
    }

    public static final class attr {
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int about = 2130837504;
        public static final int bg = 2130837505;
        public static final int btn_1_pass = 2130837506;
        public static final int btn_2_pass = 2130837507;
        public static final int btn_3_pass = 2130837508;
        public static final int btn_4_pass = 2130837509;
        public static final int btn_5_pass = 2130837510;
        public static final int btn_6_pass = 2130837511;
        public static final int btn_left = 2130837512;
        public static final int btn_right = 2130837513;
        public static final int btn_speaker = 2130837514;
        public static final int btn_test = 2130837515;
        public static final int btn_test_next = 2130837516;
        public static final int btn_test_normal = 2130837517;
        public static final int btn_test_pressed = 2130837518;
        public static final int btn_test_prev = 2130837519;
        public static final int btn_test_replay = 2130837520;
        public static final int dialog_bg = 2130837521;
        public static final int down = 2130837522;
        public static final int exit = 2130837523;
        public static final int ic_launcher = 2130837524;
        public static final int img_0 = 2130837525;
        public static final int img_1 = 2130837526;
        public static final int img_2 = 2130837527;
        public static final int img_3 = 2130837528;
        public static final int img_4 = 2130837529;
        public static final int img_5 = 2130837530;
        public static final int img_6 = 2130837531;
        public static final int img_7 = 2130837532;
        public static final int img_8 = 2130837533;
        public static final int img_9 = 2130837534;
        public static final int img_fail = 2130837535;
        public static final int img_win = 2130837536;
        public static final int ipage_1 = 2130837537;
        public static final int item_bg = 2130837538;
        public static final int left = 2130837539;
        public static final int left_pressed = 2130837540;
        public static final int memory = 2130837541;
        public static final int memory_pressed = 2130837542;
        public static final int memory_step = 2130837543;
        public static final int memory_time = 2130837544;
        public static final int menu_memory = 2130837545;
        public static final int menu_more = 2130837546;
        public static final int menu_study = 2130837547;
        public static final int menu_test = 2130837548;
        public static final int more = 2130837549;
        public static final int more_pressed = 2130837550;
        public static final int more_products_prompt = 2130837551;
        public static final int pass_1_normal = 2130837552;
        public static final int pass_1_pressed = 2130837553;
        public static final int pass_2_normal = 2130837554;
        public static final int pass_2_pressed = 2130837555;
        public static final int pass_3_normal = 2130837556;
        public static final int pass_3_pressed = 2130837557;
        public static final int pass_4_normal = 2130837558;
        public static final int pass_4_pressed = 2130837559;
        public static final int pass_5_normal = 2130837560;
        public static final int pass_5_pressed = 2130837561;
        public static final int pass_6_normal = 2130837562;
        public static final int pass_6_pressed = 2130837563;
        public static final int pic1 = 2130837564;
        public static final int prompt = 2130837565;
        public static final int result_right = 2130837566;
        public static final int result_wrong = 2130837567;
        public static final int right = 2130837568;
        public static final int right_pressed = 2130837569;
        public static final int share1 = 2130837570;
        public static final int share2 = 2130837571;
        public static final int share3 = 2130837572;
        public static final int share4 = 2130837573;
        public static final int sky_bg = 2130837574;
        public static final int speaker_third = 2130837575;
        public static final int speaker_third_pressed = 2130837576;
        public static final int study = 2130837577;
        public static final int study_pressed = 2130837578;
        public static final int tag_right = 2130837579;
        public static final int tag_wrong = 2130837580;
        public static final int test = 2130837581;
        public static final int test_next = 2130837582;
        public static final int test_next_pressed = 2130837583;
        public static final int test_pressed = 2130837584;
        public static final int test_prev = 2130837585;
        public static final int test_prev_pressed = 2130837586;
        public static final int test_replay = 2130837587;
        public static final int test_replay_pressed = 2130837588;
        public static final int time_0 = 2130837589;
        public static final int time_1 = 2130837590;
        public static final int time_2 = 2130837591;
        public static final int time_3 = 2130837592;
        public static final int time_4 = 2130837593;
        public static final int time_5 = 2130837594;
        public static final int time_6 = 2130837595;
        public static final int time_7 = 2130837596;
        public static final int time_8 = 2130837597;
        public static final int time_9 = 2130837598;
        public static final int time_colon = 2130837599;
        public static final int title = 2130837600;
        public static final int up = 2130837601;
        public static final int welcome = 2130837602;
    }

    public static final class id {
        public static final int Lin_img1 = 2131361816;
        public static final int Lin_selece_menu = 2131361799;
        public static final int about = 2131361826;
        public static final int action_settings = 2131361825;
        public static final int btn_pass_1 = 2131361807;
        public static final int btn_pass_2 = 2131361808;
        public static final int btn_pass_3 = 2131361809;
        public static final int btn_pass_4 = 2131361810;
        public static final int btn_pass_5 = 2131361811;
        public static final int btn_pass_6 = 2131361812;
        public static final int btn_test = 2131361795;
        public static final int cardScroll = 2131361798;
        public static final int content_main = 2131361792;
        public static final int contentpage_nav_bar = 2131361793;
        public static final int contentpager = 2131361800;
        public static final int dialog_title = 2131361819;
        public static final int exit = 2131361827;
        public static final int game_contine = 2131361813;
        public static final int game_menu_laoyout = 2131361814;
        public static final int gridview = 2131361817;
        public static final int img_next = 2131361803;
        public static final int img_prev = 2131361802;
        public static final int iv_gridview_item = 2131361804;
        public static final int lay_baidu = 2131361801;
        public static final int lin_prompt = 2131361794;
        public static final int mainmenu_lay = 2131361806;
        public static final int more_products_prompt = 2131361818;
        public static final int prompt = 2131361796;
        public static final int select_nemu = 2131361797;
        public static final int test_lay = 2131361823;
        public static final int test_next = 2131361822;
        public static final int test_prev = 2131361820;
        public static final int test_replay = 2131361821;
        public static final int title = 2131361815;
        public static final int tv_gridview_item = 2131361805;
        public static final int welcome_image_view = 2131361824;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int contentpage = 2130903041;
        public static final int grid_item = 2130903042;
        public static final int mainmenu = 2130903043;
        public static final int memory_pause_dialog = 2130903044;
        public static final int memorygame = 2130903045;
        public static final int moreproducts = 2130903046;
        public static final int result_dialog = 2130903047;
        public static final int test = 2130903048;
        public static final int welcome = 2130903049;
    }

    public static final class menu {
        public static final int main = 2131296256;
        public static final int shelfpagemenu = 2131296257;
    }

    public static final class raw {
        public static final int askani3 = 2131034112;
        public static final int bg_media = 2131034113;
        public static final int bg_media1 = 2131034114;
        public static final int clicked = 2131034115;
        public static final int failure = 2131034116;
        public static final int logo = 2131034117;
        public static final int studycard1 = 2131034118;
        public static final int studycard2 = 2131034119;
        public static final int winning = 2131034120;
        public static final int wrong = 2131034121;
        public static final int yes = 2131034122;
    }

    public static final class string {
        public static final int action_settings = 2131165185;
        public static final int app_name = 2131165184;
        public static final int hello_world = 2131165186;
        public static final int info = 2131165187;
        public static final int more_product1 = 2131165188;
        public static final int more_product2 = 2131165189;
        public static final int more_product3 = 2131165190;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230722;
        public static final int dialog = 2131230721;
        public static final int mystyle = 2131230723;
    }
}
