package org.teltenix;

/* AUTO-GENERATED FILE.  DO NOT MODIFY.
 *
 * It should not be modified by hand.
 */

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int backgroundcolor=0x7f040009;
        public static final int bgblue=0x7f04000a;
        public static final int black=0x7f040005;
        public static final int divider_color=0x7f040002;
        public static final int gray=0x7f04000b;
        public static final int list_select_color=0x7f040006;
        public static final int more_color=0x7f04000c;
        public static final int more_divider=0x7f040004;
        public static final int more_text_color=0x7f040003;
        public static final int red=0x7f040000;
        public static final int text_hint_color=0x7f04000d;
        public static final int white=0x7f040001;
        public static final int write_color=0x7f040007;
        public static final int write_hint_color=0x7f040008;
    }
    public static final class drawable {
        public static final int advance=0x7f020000;
        public static final int bj=0x7f020001;
        public static final int btn_back_normal=0x7f020002;
        public static final int btn_back_pressed=0x7f020003;
        public static final int button_change=0x7f020004;
        public static final int button_change_n=0x7f020005;
        public static final int button_change_s=0x7f020006;
        public static final int clear=0x7f020007;
        public static final int fm=0x7f020008;
        public static final int home_bt_like=0x7f020009;
        public static final int home_bt_like_on=0x7f02000a;
        public static final int home_bt_mark=0x7f02000b;
        public static final int home_bt_mark_on=0x7f02000c;
        public static final int home_topbar_bg=0x7f02000d;
        public static final int home_topbar_bt=0x7f02000e;
        public static final int ic_launcher=0x7f02000f;
        public static final int icon_1_n=0x7f020010;
        public static final int icon_1_s=0x7f020011;
        public static final int icon_2_n=0x7f020012;
        public static final int icon_2_s=0x7f020013;
        public static final int icon_3_n=0x7f020014;
        public static final int icon_3_s=0x7f020015;
        public static final int icon_4_n=0x7f020016;
        public static final int icon_4_s=0x7f020017;
        public static final int list_divider=0x7f020018;
        public static final int list_select=0x7f020019;
        public static final int list_selector=0x7f02001a;
        public static final int loading=0x7f02001b;
        public static final int maintab_toolbar_bg=0x7f02001c;
        public static final int message_tips=0x7f02001d;
        public static final int ous=0x7f02001e;
        public static final int person_photo=0x7f02001f;
        public static final int person_photo_bg=0x7f020020;
        public static final int person_refresh=0x7f020021;
        public static final int person_refresh_n=0x7f020022;
        public static final int person_refresh_s=0x7f020023;
        public static final int ping=0x7f020024;
        public static final int progressbar=0x7f020025;
        public static final int radius=0x7f020026;
        public static final int select_btn_back=0x7f020027;
        public static final int share=0x7f020028;
        public static final int tabs_btn_bg=0x7f020029;
        public static final int tabs_btn_bg_d=0x7f02002a;
        public static final int tabs_home=0x7f02002b;
        public static final int tabs_more=0x7f02002c;
        public static final int tabs_search=0x7f02002d;
        public static final int tabs_sort=0x7f02002e;
        public static final int title_back=0x7f02002f;
        public static final int title_back_n=0x7f020030;
        public static final int title_back_s=0x7f020031;
        public static final int title_bg=0x7f020032;
        public static final int title_home=0x7f020033;
        public static final int title_home_n=0x7f020034;
        public static final int title_home_s=0x7f020035;
    }
    public static final class id {
        public static final int LinearLayout_Homeinfo=0x7f070004;
        public static final int btn_feedback=0x7f070005;
        public static final int details_relative1=0x7f070000;
        public static final int details_relative2=0x7f070003;
        public static final int details_webview=0x7f070002;
        public static final int headTitle=0x7f070007;
        public static final int img_about=0x7f070019;
        public static final int img_clearapk=0x7f07001b;
        public static final int img_feedback=0x7f070015;
        public static final int img_share=0x7f070017;
        public static final int ll_main=0x7f07001e;
        public static final int main_radio=0x7f070009;
        public static final int mention=0x7f070010;
        public static final int mention_content=0x7f070011;
        public static final int mention_layout_bar=0x7f070006;
        public static final int mention_lv_replyme=0x7f070012;
        public static final int mention_progress_replyme=0x7f070013;
        public static final int message_mention=0x7f07000e;
        public static final int message_person=0x7f07000f;
        public static final int news_tv=0x7f070001;
        public static final int pbar_web=0x7f07001c;
        public static final int radio_home=0x7f07000a;
        public static final int radio_mention=0x7f07000b;
        public static final int radio_more=0x7f07000d;
        public static final int radio_person_info=0x7f07000c;
        public static final int rl_about=0x7f070018;
        public static final int rl_clearApk=0x7f07001a;
        public static final int rl_feedback=0x7f070014;
        public static final int rl_share=0x7f070016;
        public static final int tv_cataloguetitle=0x7f070008;
        public static final int webview=0x7f07001d;
    }
    public static final class layout {
        public static final int activity_details=0x7f030000;
        public static final int feedback=0x7f030001;
        public static final int head=0x7f030002;
        public static final int home_activity=0x7f030003;
        public static final int item=0x7f030004;
        public static final int maintabs_activity=0x7f030005;
        public static final int mention_activity=0x7f030006;
        public static final int more_activity=0x7f030007;
        public static final int personalinfo_activity=0x7f030008;
        public static final int welcome=0x7f030009;
    }
    public static final class string {
        public static final int DownUrl=0x7f050011;
        public static final int alerm_title=0x7f050007;
        public static final int alert_no_button=0x7f05000a;
        public static final int alert_quit_confirm=0x7f050008;
        public static final int alert_yes_button=0x7f050009;
        public static final int app_name=0x7f050000;
        public static final int defaultScore=0x7f05000e;
        public static final int dianleId=0x7f05000f;
        public static final int discuzUrl=0x7f05000c;
        public static final int dydcpid=0x7f050010;
        public static final int home=0x7f050001;
        public static final int info=0x7f050005;
        public static final int key_word=0x7f05000b;
        public static final int more=0x7f050006;
        public static final int myBar=0x7f050003;
        public static final int panduanurl=0x7f05000d;
        public static final int recommend=0x7f050004;
        public static final int strategy=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int comm_controls=0x7f060003;
        public static final int main_tab_bottom=0x7f060002;
        public static final int noTitledialog=0x7f060004;
        public static final int noTitledialog1=0x7f060005;
    }
}
