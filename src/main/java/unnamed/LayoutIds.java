package unnamed;

import com.talvodex.aikeyboard.R;

/**
 * The app's layout ids (R.layout), for the Java and Kotlin code that reads them by this name.
 */
public final class LayoutIds {
    public static final int activity_birthday = R.layout.activity_birthday;
    public static final int activity_change_mode = R.layout.activity_change_mode;
    public static final int activity_charactor_tag = R.layout.activity_charactor_tag;
    public static final int activity_contactus = R.layout.activity_contactus;
    public static final int activity_destroy_account = R.layout.activity_destroy_account;
    public static final int activity_exit = R.layout.activity_exit;
    public static final int activity_feedback = R.layout.activity_feedback;
    public static final int activity_gender = R.layout.activity_gender;
    public static final int activity_guide_book = R.layout.activity_guide_book;
    public static final int activity_login = R.layout.activity_login;
    public static final int activity_main = R.layout.activity_main;
    public static final int activity_pic_answer = R.layout.activity_pic_answer;
    public static final int activity_purchase = R.layout.activity_purchase;
    public static final int activity_set_keyboard = R.layout.activity_set_keyboard;
    public static final int activity_splash = R.layout.activity_splash;
    public static final int activity_trycase = R.layout.activity_trycase;
    public static final int activity_webviewctivity = R.layout.activity_webviewctivity;
    public static final int activity_welcome = R.layout.activity_welcome;
    public static final int activity_wxpay_entry = R.layout.activity_wxpay_entry;
    public static final int dialog_common_one_button = R.layout.dialog_common_one_button;
    public static final int dialog_common_two_button = R.layout.dialog_common_two_button;
    public static final int dialog_cost_time = R.layout.dialog_cost_time;
    public static final int dialog_rate_us = R.layout.dialog_rate_us;
    public static final int dialog_terms_and_privacy = R.layout.dialog_terms_and_privacy;
    public static final int fragment_home = R.layout.fragment_home;
    public static final int fragment_profile = R.layout.fragment_profile;
    public static final int fragment_profile2 = R.layout.fragment_profile2;
    public static final int item_guide = R.layout.item_guide;
    public static final int item_infinite_scroll_grid_horizontal = R.layout.item_infinite_scroll_grid_horizontal;
    public static final int item_infinite_scroll_list_horizontal = R.layout.item_infinite_scroll_list_horizontal;
    public static final int item_message = R.layout.item_message;
    public static final int item_message_pic = R.layout.item_message_pic;
    public static final int item_tag = R.layout.item_tag;
    public static final int keyboard_view = R.layout.keyboard_view;
    public static final int profile_header = R.layout.profile_header;
    public static final int sdk_item_list_alpha_symbol_noraml = R.layout.sdk_item_list_alpha_symbol_noraml;
    public static final int view_item_setting = R.layout.view_item_setting;
    public static final int view_purchased = R.layout.view_purchased;
    public static final int view_purchased_style4 = R.layout.view_purchased_style4;
}
