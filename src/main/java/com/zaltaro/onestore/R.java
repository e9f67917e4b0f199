package com.zaltaro.onestore;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int list_loading = 0x7f01002f;
  }

  public static final class color {
    private color() {}

    public static final int about_page = 0x7f050019;

    public static final int black = 0x7f05002f;

    public static final int deepseek = 0x7f05004c;

    public static final int dkplayer_theme_color = 0x7f05007d;

    public static final int dkplayer_theme_color_translucent = 0x7f05007e;

    public static final int fragment_bc = 0x7f050084;

    public static final int ic_launcher_background = 0x7f050089;

    public static final int list_divider = 0x7f05008c;

    public static final int list_item_click = 0x7f05008d;

    public static final int list_play = 0x7f05008e;

    public static final int navigation_color = 0x7f0502ff;

    public static final int navigation_color_red = 0x7f050300;

    public static final int new_year = 0x7f050301;

    public static final int purple_200 = 0x7f05030c;

    public static final int purple_500 = 0x7f05030d;

    public static final int purple_700 = 0x7f05030e;

    public static final int splash_bc = 0x7f050315;

    public static final int splash_bottom_bc = 0x7f050316;

    public static final int teal_200 = 0x7f05031d;

    public static final int teal_700 = 0x7f05031e;

    public static final int white = 0x7f050321;
  }

  public static final class drawable {
    private drawable() {}

    public static final int about_logo_bc = 0x7f070078;

    public static final int bofang = 0x7f070091;

    public static final int close = 0x7f07009c;

    public static final int detail_list = 0x7f0700a2;

    public static final int detail_list_item_click = 0x7f0700a3;

    public static final int developer_avatar = 0x7f0700a4;

    public static final int edittext_bc = 0x7f0700cc;

    public static final int edittext_bc_deepseek = 0x7f0700cd;

    public static final int face1 = 0x7f0700ce;

    public static final int face2 = 0x7f0700cf;

    public static final int face3 = 0x7f0700d0;

    public static final int face4 = 0x7f0700d1;

    public static final int forum_add = 0x7f0700d2;

    public static final int forum_comment = 0x7f0700d3;

    public static final int forum_praise = 0x7f0700d4;

    public static final int forum_praise_clicked = 0x7f0700d5;

    public static final int fragment_title_bc = 0x7f0700d6;

    public static final int fragment_title_bc_deepseek = 0x7f0700d7;

    public static final int fragment_title_bc_red = 0x7f0700d8;

    public static final int home_list_play = 0x7f0700d9;

    public static final int ic_launcher_background = 0x7f0700de;

    public static final int ic_launcher_foreground = 0x7f0700df;

    public static final int img_return = 0x7f0700e8;

    public static final int item_deepseek_selected = 0x7f0700e9;

    public static final int item_deepseek_unselect = 0x7f0700ea;

    public static final int item_forum_selected = 0x7f0700eb;

    public static final int item_forum_selected_red = 0x7f0700ec;

    public static final int item_forum_unselect = 0x7f0700ed;

    public static final int item_home_selected = 0x7f0700ee;

    public static final int item_home_selected_red = 0x7f0700ef;

    public static final int item_home_unselect = 0x7f0700f0;

    public static final int item_mine_selected = 0x7f0700f1;

    public static final int item_mine_selected_red = 0x7f0700f2;

    public static final int item_mine_unselect = 0x7f0700f3;

    public static final int item_music_selected = 0x7f0700f4;

    public static final int item_music_selected_red = 0x7f0700f5;

    public static final int item_music_unselect = 0x7f0700f6;

    public static final int item_search_selected = 0x7f0700f7;

    public static final int item_search_selected_red = 0x7f0700f8;

    public static final int item_search_unselect = 0x7f0700f9;

    public static final int item_tool_selected = 0x7f0700fa;

    public static final int item_tool_selected_red = 0x7f0700fb;

    public static final int item_tool_unselect = 0x7f0700fc;

    public static final int lianghui = 0x7f0700fe;

    public static final int line_img = 0x7f0700ff;

    public static final int list_background = 0x7f070100;

    public static final int list_background_history = 0x7f070101;

    public static final int list_divider = 0x7f070102;

    public static final int list_item_click = 0x7f070103;

    public static final int list_item_click_history = 0x7f070104;

    public static final int loading = 0x7f070105;

    public static final int login_background = 0x7f070106;

    public static final int login_btn = 0x7f070107;

    public static final int login_img_password = 0x7f070108;

    public static final int login_welcome = 0x7f070109;

    public static final int menu_badge_bc = 0x7f070120;

    public static final int mine_about = 0x7f070121;

    public static final int mine_about_red = 0x7f070122;

    public static final int mine_btn = 0x7f070123;

    public static final int mine_details_btn = 0x7f070124;

    public static final int mine_feedback = 0x7f070125;

    public static final int mine_history = 0x7f070126;

    public static final int mine_history_red = 0x7f070127;

    public static final int mine_image_avatar = 0x7f070128;

    public static final int mine_password = 0x7f070129;

    public static final int mine_right = 0x7f07012a;

    public static final int mine_update = 0x7f07012b;

    public static final int music_console = 0x7f070151;

    public static final int music_island = 0x7f070152;

    public static final int music_pause = 0x7f070153;

    public static final int music_play = 0x7f070154;

    public static final int navigation_bc = 0x7f070155;

    public static final int new_year_avatar = 0x7f070157;

    public static final int publish_delete = 0x7f070164;

    public static final int publish_upload = 0x7f070165;

    public static final int round_right_fill = 0x7f070178;

    public static final int search = 0x7f070179;

    public static final int search_red = 0x7f07017a;

    public static final int splash_bottom_bc = 0x7f07017d;

    public static final int splash_btn = 0x7f07017e;

    public static final int splash_top_bc = 0x7f07017f;

    public static final int welcome_btn = 0x7f070184;

    public static final int welcome_img_email = 0x7f070185;

    public static final int welcome_img_google = 0x7f070186;
  }

  public static final class font {
    private font() {}

    public static final int dingtalk = 0x7f080000;
  }

  public static final class id {
    private id() {}

    public static final int about_icon = 0x7f09000f;

    public static final int about_version = 0x7f090010;

    public static final int banner = 0x7f09005e;

    public static final int blurView = 0x7f090069;

    public static final int bottomNavigationView = 0x7f090072;

    public static final int comment_content = 0x7f0900a1;

    public static final int comment_date = 0x7f0900a2;

    public static final int comment_number = 0x7f0900a3;

    public static final int comment_uname = 0x7f0900a4;

    public static final int comment_uportrait = 0x7f0900a5;

    public static final int content = 0x7f0900ab;

    public static final int date = 0x7f0900b8;

    public static final int deepseek_editText = 0x7f0900bd;

    public static final int deepseek_linearLayout = 0x7f0900be;

    public static final int deepseek_linearLayout_content = 0x7f0900bf;

    public static final int deepseek_linearLayout_content_bc = 0x7f0900c0;

    public static final int deepseek_linearLayout_loading = 0x7f0900c1;

    public static final int deepseek_linearLayout_title = 0x7f0900c2;

    public static final int deepseek_textView = 0x7f0900c3;

    public static final int detail_listView = 0x7f0900ce;

    public static final int detail_lottieAnimationView = 0x7f0900cf;

    public static final int detail_textView = 0x7f0900d0;

    public static final int feedback_editText = 0x7f0900f5;

    public static final int feedback_editText_issue = 0x7f0900f6;

    public static final int feedback_linearLayout = 0x7f0900f7;

    public static final int floatingActionButton = 0x7f090104;

    public static final int forgot_password_editText = 0x7f090106;

    public static final int forgot_password_editText_old = 0x7f090107;

    public static final int forgot_password_linearLayout = 0x7f090108;

    public static final int forum_comment = 0x7f090109;

    public static final int forum_editText = 0x7f09010a;

    public static final int forum_linearLayout_default = 0x7f09010b;

    public static final int forum_listView = 0x7f09010c;

    public static final int forum_lottieAnimationView = 0x7f09010d;

    public static final int forum_praise = 0x7f09010e;

    public static final int forum_relativeLayout_title = 0x7f09010f;

    public static final int frameLayout = 0x7f090111;

    public static final int history_empty = 0x7f090125;

    public static final int history_listView = 0x7f090126;

    public static final int history_list_subtitle = 0x7f090127;

    public static final int history_loading = 0x7f090128;

    public static final int home = 0x7f090129;

    public static final int home_linearLayout_title = 0x7f09012b;

    public static final int home_listView = 0x7f09012c;

    public static final int home_lottieAnimationView = 0x7f09012d;

    public static final int home_relativeLayout_banner = 0x7f09012e;

    public static final int home_relativeLayout_textView = 0x7f09012f;

    public static final int imageView = 0x7f090139;

    public static final int imageView_return = 0x7f09013a;

    public static final int img = 0x7f09013b;

    public static final int linearLayout_account = 0x7f090159;

    public static final int list_author = 0x7f09015d;

    public static final int list_image = 0x7f09015e;

    public static final int list_play = 0x7f090160;

    public static final int list_title = 0x7f090161;

    public static final int log_time = 0x7f090164;

    public static final int login_cardView = 0x7f090165;

    public static final int login_editText_password = 0x7f090166;

    public static final int login_editText_username = 0x7f090167;

    public static final int login_linearLayout = 0x7f090168;

    public static final int login_linearLayout1 = 0x7f090169;

    public static final int login_relativeLayout1 = 0x7f09016a;

    public static final int login_relativeLayout2 = 0x7f09016b;

    public static final int login_relativeLayout3 = 0x7f09016c;

    public static final int login_relativeLayout_main = 0x7f09016d;

    public static final int mine = 0x7f09018b;

    public static final int mine_ImageView_about = 0x7f09018c;

    public static final int mine_ImageView_feedback = 0x7f09018d;

    public static final int mine_ImageView_history = 0x7f09018e;

    public static final int mine_ImageView_setting = 0x7f09018f;

    public static final int mine_ImageView_update = 0x7f090190;

    public static final int mine_LinearLayout_avatar = 0x7f090191;

    public static final int mine_LinearLayout_details = 0x7f090192;

    public static final int mine_RelativeLayout_about = 0x7f090193;

    public static final int mine_RelativeLayout_feedback = 0x7f090194;

    public static final int mine_RelativeLayout_history = 0x7f090195;

    public static final int mine_RelativeLayout_information = 0x7f090196;

    public static final int mine_RelativeLayout_setting = 0x7f090197;

    public static final int mine_RelativeLayout_update = 0x7f090198;

    public static final int mine_details = 0x7f090199;

    public static final int mine_details_imageView = 0x7f09019a;

    public static final int mine_details_name = 0x7f09019b;

    public static final int mine_details_portrait = 0x7f09019c;

    public static final int mine_linearLayout_title = 0x7f09019d;

    public static final int mine_portrait = 0x7f09019e;

    public static final int mine_textView = 0x7f09019f;

    public static final int mine_textView1 = 0x7f0901a0;

    public static final int music_console = 0x7f0901c1;

    public static final int music_editText = 0x7f0901c2;

    public static final int music_island = 0x7f0901c3;

    public static final int music_island_textView = 0x7f0901c4;

    public static final int music_linearLayout = 0x7f0901c5;

    public static final int music_linearLayout_default = 0x7f0901c6;

    public static final int music_listView = 0x7f0901c7;

    public static final int music_lottieAnimationView = 0x7f0901c8;

    public static final int music_lottieAnimationView_title = 0x7f0901c9;

    public static final int music_pause = 0x7f0901ca;

    public static final int music_play = 0x7f0901cb;

    public static final int music_relativeLayout = 0x7f0901cc;

    public static final int music_relativeLayout_title = 0x7f0901cd;

    public static final int name = 0x7f0901ce;

    public static final int player = 0x7f090204;

    public static final int portrait = 0x7f090205;

    public static final int portrait_imageView = 0x7f090206;

    public static final int portrait_imageView1 = 0x7f090207;

    public static final int portrait_linearLayout = 0x7f090208;

    public static final int portrait_upload = 0x7f090209;

    public static final int praise_number = 0x7f09020c;

    public static final int publish_editText = 0x7f090215;

    public static final int publish_editText_content = 0x7f090216;

    public static final int publish_imageView = 0x7f090217;

    public static final int publish_imageView1 = 0x7f090218;

    public static final int publish_linearLayout = 0x7f090219;

    public static final int publish_upload = 0x7f09021a;

    public static final int register_editText_password = 0x7f090222;

    public static final int register_editText_username = 0x7f090223;

    public static final int register_linearLayout = 0x7f090224;

    public static final int register_relativeLayout1 = 0x7f090225;

    public static final int register_relativeLayout2 = 0x7f090226;

    public static final int register_relativeLayout3 = 0x7f090227;

    public static final int scrollView = 0x7f09023b;

    public static final int search = 0x7f09023d;

    public static final int search_editText = 0x7f090242;

    public static final int search_linearLayout = 0x7f090245;

    public static final int search_linearLayout_default = 0x7f090246;

    public static final int search_linearLayout_title = 0x7f090247;

    public static final int search_listView = 0x7f090248;

    public static final int search_lottieAnimationView = 0x7f090249;

    public static final int search_relativeLayout = 0x7f09024c;

    public static final int see_number = 0x7f09024f;

    public static final int set_name_editText = 0x7f090254;

    public static final int set_name_linearLayout = 0x7f090255;

    public static final int splash_btn = 0x7f09026f;

    public static final int textView_login = 0x7f0902a0;

    public static final int textView_register = 0x7f0902a1;

    public static final int textView_returnlogin = 0x7f0902a2;

    public static final int title = 0x7f0902b0;

    public static final int tool = 0x7f0902b6;

    public static final int tool_deepseek = 0x7f0902b7;

    public static final int tool_linearLayout_title = 0x7f0902b8;

    public static final int tool_music = 0x7f0902b9;

    public static final int tool_relativeLayout_banner = 0x7f0902ba;

    public static final int tool_spilt = 0x7f0902bb;

    public static final int uname = 0x7f0902da;

    public static final int uportrait = 0x7f0902df;

    public static final int user = 0x7f0902e1;

    public static final int vindivate_comment_list = 0x7f0902eb;

    public static final int welcome_relativeLayout = 0x7f0902ef;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_about = 0x7f0c0024;

    public static final int activity_deepseek = 0x7f0c0026;

    public static final int activity_detail = 0x7f0c0027;

    public static final int activity_feedback = 0x7f0c0028;

    public static final int activity_forgotpassword = 0x7f0c0029;

    public static final int activity_forum_comment = 0x7f0c002a;

    public static final int activity_history = 0x7f0c002b;

    public static final int activity_login = 0x7f0c002c;

    public static final int activity_main = 0x7f0c002d;

    public static final int activity_mine_details = 0x7f0c002e;

    public static final int activity_music = 0x7f0c002f;

    public static final int activity_play = 0x7f0c0030;

    public static final int activity_publish = 0x7f0c0031;

    public static final int activity_register = 0x7f0c0032;

    public static final int activity_splash = 0x7f0c0034;

    public static final int activity_welcome = 0x7f0c0035;

    public static final int banner_image = 0x7f0c0036;

    public static final int detail_list_item = 0x7f0c0048;

    public static final int forum_comment_list_item = 0x7f0c0052;

    public static final int forum_list_item = 0x7f0c0053;

    public static final int fragment_forum = 0x7f0c0054;

    public static final int fragment_home = 0x7f0c0055;

    public static final int fragment_mine = 0x7f0c0056;

    public static final int fragment_search = 0x7f0c0057;

    public static final int fragment_tool = 0x7f0c0058;

    public static final int history_list_item = 0x7f0c0059;

    public static final int home_list_item = 0x7f0c005a;

    public static final int menu_badge = 0x7f0c007f;

    public static final int music_list_item = 0x7f0c00a0;

    public static final int set_name = 0x7f0c00ab;

    public static final int upload_portrait = 0x7f0c00ad;
  }

  public static final class menu {
    private menu() {}

    public static final int menu = 0x7f0e0000;

    public static final int menu_red = 0x7f0e0001;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0f0004;

    public static final int ic_launcher_foreground = 0x7f0f0005;

    public static final int ic_launcher_round = 0x7f0f0006;
  }

  public static final class raw {
    private raw() {}

    public static final int autumn = 0x7f110000;

    public static final int birthday_1 = 0x7f110001;

    public static final int birthday_2 = 0x7f110002;

    public static final int birthday_3 = 0x7f110003;

    public static final int birthday_4 = 0x7f110004;

    public static final int birthday_5 = 0x7f110005;

    public static final int birthday_6 = 0x7f110006;

    public static final int cute_little_panda_sleeping = 0x7f110007;

    public static final int empty_box = 0x7f110008;

    public static final int empty_status = 0x7f110009;

    public static final int list_loading = 0x7f11000a;

    public static final int music_bar = 0x7f11000b;

    public static final int welcome = 0x7f11000c;
  }

  public static final class string {
    private string() {}

    public static final int Last_logon_time = 0x7f12000e;

    public static final int about_bottom_information = 0x7f12002a;

    public static final int about_title1 = 0x7f12002d;

    public static final int about_title2 = 0x7f12002e;

    public static final int about_title2_desc = 0x7f12002f;

    public static final int about_title3 = 0x7f120030;

    public static final int about_title4 = 0x7f120031;

    public static final int about_version = 0x7f120032;

    public static final int account = 0x7f120033;

    public static final int agree = 0x7f120034;

    public static final int app_name = 0x7f120036;

    public static final int avatar = 0x7f120038;

    public static final int blank_hint = 0x7f12003a;

    public static final int cancel = 0x7f12004f;

    public static final int comment_hint = 0x7f120054;

    public static final int deepseek_edittext_hint = 0x7f120055;

    public static final int deepseek_hint = 0x7f120056;

    public static final int deepseek_loading = 0x7f120057;

    public static final int developer = 0x7f120058;

    public static final int disagree = 0x7f120059;

    public static final int feedback_button = 0x7f120067;

    public static final int feedback_context = 0x7f120068;

    public static final int feedback_title1 = 0x7f120069;

    public static final int feedback_title1_hint = 0x7f12006a;

    public static final int feedback_title2 = 0x7f12006b;

    public static final int feedback_title2_hint = 0x7f12006c;

    public static final int forgot_password_button = 0x7f12006d;

    public static final int forgot_password_context = 0x7f12006e;

    public static final int forgot_password_new = 0x7f12006f;

    public static final int forgot_password_old = 0x7f120070;

    public static final int forum_comment = 0x7f120071;

    public static final int history_continue = 0x7f120073;

    public static final int home_list_hint = 0x7f120074;

    public static final int item_deepseek = 0x7f120077;

    public static final int item_forum = 0x7f120078;

    public static final int item_home = 0x7f120079;

    public static final int item_mine = 0x7f12007a;

    public static final int item_music = 0x7f12007b;

    public static final int item_search = 0x7f12007c;

    public static final int item_tool = 0x7f12007d;

    public static final int login_account_hint = 0x7f12007f;

    public static final int login_context = 0x7f120080;

    public static final int login_password = 0x7f120081;

    public static final int login_password_forgot = 0x7f120082;

    public static final int login_password_hint = 0x7f120083;

    public static final int login_user = 0x7f120084;

    public static final int login_user_hint = 0x7f120085;

    public static final int mine_about = 0x7f1200ac;

    public static final int mine_about_acknowledgement = 0x7f1200ad;

    public static final int mine_feedback = 0x7f1200ae;

    public static final int mine_history = 0x7f1200af;

    public static final int mine_setting = 0x7f1200b0;

    public static final int mine_update = 0x7f1200b1;

    public static final int nickname = 0x7f1200f0;

    public static final int no_comment = 0x7f1200f1;

    public static final int no_history = 0x7f1200f2;

    public static final int play_start = 0x7f1200f8;

    public static final int privacy_policy = 0x7f1200f9;

    public static final int privacy_policy_content = 0x7f1200fa;

    public static final int publish = 0x7f1200fb;

    public static final int publish_content = 0x7f1200fc;

    public static final int publish_content_hint = 0x7f1200fd;

    public static final int publish_title = 0x7f1200fe;

    public static final int publish_title_hint = 0x7f1200ff;

    public static final int publish_upload = 0x7f120100;

    public static final int register = 0x7f120103;

    public static final int register_context = 0x7f120104;

    public static final int register_hint = 0x7f120105;

    public static final int search_hint = 0x7f120106;

    public static final int set_name_hint = 0x7f12010b;

    public static final int splash_button = 0x7f12010e;

    public static final int splash_context = 0x7f12010f;

    public static final int splash_title = 0x7f120110;

    public static final int tool_hint = 0x7f120113;

    public static final int update = 0x7f120114;

    public static final int website = 0x7f120115;

    public static final int welcome_btn_account = 0x7f120116;

    public static final int welcome_btn_google = 0x7f120117;

    public static final int welcome_context = 0x7f120118;

    public static final int welcome_context_small = 0x7f120119;

    public static final int welcome_hint = 0x7f12011a;

    public static final int welcome_hint_login = 0x7f12011b;

    public static final int welcome_title = 0x7f12011c;
  }

  public static final class style {
    private style() {}

    public static final int Theme_OneStore = 0x7f13028a;

    public static final int Theme_PlayActivity = 0x7f13028b;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f150000;

    public static final int data_extraction_rules = 0x7f150001;
  }
}
