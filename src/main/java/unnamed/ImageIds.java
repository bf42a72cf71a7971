/*
 * Maps image names to fixed int values that other code reads by field name. The class is abstract
 * and has only static fields, so it is used without ever being instantiated. The fields are
 * public, static and not final, so they are not compile-time constants. Each use reads the current
 * value at run time, and any code can reassign one, changing it for every later reader. In the
 * shown list every value is distinct, and the values increase in declaration order.
 */
package unnamed;

public abstract class ImageIds {
    /**
     * Every field here is an int, so passing one where a string or another type is expected will
     * not compile.
     */
    public static int agree_first_login = 2131755008;
    public static int app_icon = 2131755009;
    public static int arrow_down = 2131755010;
    public static int arrow_right = 2131755011;
    public static int bg_home = 2131755012;
    /**
     * The values skip numbers here and in several later places, so a field's value cannot be
     * worked out from its position in the list. Look each one up by its name.
     */
    public static int bg_top = 2131755016;
    public static int bg_vip_area = 2131755017;
    public static int bg_vip_card = 2131755018;
    public static int bg_vip_selected = 2131755020;
    public static int dialog_close = 2131755025;
    public static int discount_label = 2131755026;
    public static int discount_ninty = 2131755027;
    public static int gender_female = 2131755028;
    public static int gender_male = 2131755029;
    public static int guide_ai_how_to_use = 2131755030;
    public static int guide_book_function_failed = 2131755031;
    public static int home_love = 2131755035;
    public static int icon_change_mode = 2131755046;
    public static int icon_check_normal = 2131755049;
    public static int icon_check_selected = 2131755050;
    public static int icon_close_grey = 2131755052;
    public static int icon_close_white = 2131755053;
    public static int icon_copy = 2131755054;
    public static int icon_feature_ai = 2131755057;
    public static int icon_feature_dot = 2131755058;
    public static int icon_feature_keyboard = 2131755059;
    public static int icon_feature_pic = 2131755060;
    public static int icon_profile = 2131755072;
    public static int icon_profile_selected = 2131755073;
    public static int icon_profile_vip = 2131755074;
    public static int icon_recognize = 2131755075;
    public static int icon_sender = 2131755078;
    public static int icon_setting_app_info = 2131755079;
    public static int icon_setting_assistance = 2131755080;
    public static int icon_setting_cancel_sub = 2131755081;
    public static int icon_setting_contact = 2131755082;
    /**
     * Long descriptive names such as this one are the only link between a value and its use, so
     * renaming a field means updating every reference to it.
     */
    public static int icon_setting_destroy_account = 2131755083;
    public static int icon_setting_guide = 2131755084;
    public static int icon_setting_keyboard = 2131755085;
    public static int icon_setting_loginout = 2131755086;
    public static int icon_setting_personal_info = 2131755087;
    public static int icon_setting_privacy = 2131755088;
    public static int icon_setting_rate_us = 2131755089;
    public static int icon_setting_report = 2131755090;
    public static int icon_setting_share = 2131755091;
    public static int icon_setting_terms = 2131755092;
    public static int icon_setting_third_party = 2131755093;
    public static int icon_splash = 2131755094;
    public static int icon_star_01 = 2131755095;
    public static int icon_star_02 = 2131755096;
    public static int icon_tab_home = 2131755097;
    public static int icon_tab_home_selected = 2131755098;
    public static int icon_warning = 2131755101;
    public static int keyboard_preview = 2131755104;
    public static int keyboard_ready = 2131755105;
    public static int loading_logo = 2131755107;
    public static int spot_line = 2131755110;
    public static int tag_mask = 2131755111;
    public static int tag_percent = 2131755112;
    public static int vip_top = 2131755113;
    /**
     * This field and the next have names that differ only in the order of two letters, yet they
     * hold different values. Code that reads one never gets the other's value.
     */
    public static int wechat_login_white = 2131755114;
    public static int wehcat_login_white = 2131755115;
}
