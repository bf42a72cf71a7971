package unnamed;

public abstract class WheelAttrs2 {
    /**
     * With no initializer this index is 0, the first slot of WheelView.
     */
    public static int WheelView_wheel_atmosphericEnabled;
    public static int WheelView_wheel_curtainColor = 1;
    public static int WheelView_wheel_curtainEnabled = 2;
    public static int WheelView_wheel_curvedEnabled = 3;
    public static int WheelView_wheel_curvedMaxAngle = 4;
    public static int WheelView_wheel_cyclicEnabled = 5;
    public static int WheelView_wheel_indicatorColor = 6;
    public static int WheelView_wheel_indicatorEnabled = 7;
    public static int WheelView_wheel_indicatorSize = 8;
    public static int WheelView_wheel_itemSpace = 9;
    public static int WheelView_wheel_itemTextAlign = 10;
    public static int WheelView_wheel_itemTextColor = 11;
    public static int WheelView_wheel_itemTextColorSelected = 12;
    public static int WheelView_wheel_itemTextSize = 13;
    public static int WheelView_wheel_maxWidthText = 14;
    public static int WheelView_wheel_sameWidthEnabled = 15;
    public static int WheelView_wheel_visibleItemCount = 16;
    /**
     * Attribute ids in the order the index fields above refer to, with 17 entries for indices 0 to
     * 16. Reordering this array means renumbering every index field.
     */
    public static int[] WheelView = {2130970060, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970071, 2130970072, 2130970073, 2130970075, 2130970076, 2130970077, 2130970078, 2130970079, 2130970082, 2130970086, 2130970092};

}
