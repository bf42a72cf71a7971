package unnamed;

import com.talvodex.aikeyboard.R;

/**
 * The app's styleables (R.styleable), for the Java and Kotlin code that reads them by this name.
 */
public final class StyleableIds {
    public static final int[] SettingItem = R.styleable.SettingItem;
    public static final int SettingItem_settingIcon = R.styleable.SettingItem_settingIcon;
    public static final int SettingItem_supportArrow = R.styleable.SettingItem_supportArrow;
    public static final int SettingItem_supportSwitch = R.styleable.SettingItem_supportSwitch;
    public static final int SettingItem_title = R.styleable.SettingItem_title;
    public static final int[] InfiniteAutoScrollRecyclerView = R.styleable.InfiniteAutoScrollRecyclerView;
    public static final int InfiniteAutoScrollRecyclerView_itemBottomMargin = R.styleable.InfiniteAutoScrollRecyclerView_itemBottomMargin;
    public static final int InfiniteAutoScrollRecyclerView_itemLeftMargin = R.styleable.InfiniteAutoScrollRecyclerView_itemLeftMargin;
    public static final int InfiniteAutoScrollRecyclerView_itemRightMargin = R.styleable.InfiniteAutoScrollRecyclerView_itemRightMargin;
    public static final int InfiniteAutoScrollRecyclerView_itemTopMargin = R.styleable.InfiniteAutoScrollRecyclerView_itemTopMargin;
    public static final int InfiniteAutoScrollRecyclerView_scrollLayoutType = R.styleable.InfiniteAutoScrollRecyclerView_scrollLayoutType;
    public static final int InfiniteAutoScrollRecyclerView_scrollOrientation = R.styleable.InfiniteAutoScrollRecyclerView_scrollOrientation;
    public static final int[] ColorStateListItem = R.styleable.ColorStateListItem;
    public static final int ColorStateListItem_alpha = R.styleable.ColorStateListItem_alpha;
    public static final int ColorStateListItem_android_alpha = R.styleable.ColorStateListItem_android_alpha;
    public static final int ColorStateListItem_android_color = R.styleable.ColorStateListItem_android_color;
    public static final int ColorStateListItem_android_lStar = R.styleable.ColorStateListItem_android_lStar;
    public static final int ColorStateListItem_lStar = R.styleable.ColorStateListItem_lStar;
}
