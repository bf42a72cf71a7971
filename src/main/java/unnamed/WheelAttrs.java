/*
 * Pairs seven int arrays with index constants whose prefix names the array they point into. To
 * read an attribute, take the array with that prefix and use the constant as the position in it.
 * Each array lists its values in ascending order, and each group's constants run from 0 to that
 * array's length minus one with no gaps or repeats. A value recurs across arrays at different
 * positions, so a constant is only meaningful against its own array. Nothing is computed; every
 * member is a static field set when the class loads.
 */
package unnamed;

/**
 * Styleable attribute arrays of the wheel picker views and the index of each attribute within them.
 */
public abstract class WheelAttrs {
    /**
     * Option indexes, 0x0 to 0x11, for the 18-entry OptionWheelLayout array. Positions 0x0 to 0x5
     * name the same six attributes in every group. From 0x6 on, positions shift with each group's
     * extra attributes; for example itemTextAlign is 0xa here but 0xc in the Linkage and Date
     * groups.
     */
    public static int OptionWheelLayout_wheel_atmosphericEnabled = 0x0;
    public static int OptionWheelLayout_wheel_curtainColor = 0x1;
    public static int OptionWheelLayout_wheel_curtainEnabled = 0x2;
    public static int OptionWheelLayout_wheel_curvedEnabled = 0x3;
    public static int OptionWheelLayout_wheel_curvedMaxAngle = 0x4;
    public static int OptionWheelLayout_wheel_cyclicEnabled = 0x5;
    public static int OptionWheelLayout_wheel_indicatorColor = 0x6;
    public static int OptionWheelLayout_wheel_indicatorEnabled = 0x7;
    public static int OptionWheelLayout_wheel_indicatorSize = 0x8;
    public static int OptionWheelLayout_wheel_itemSpace = 0x9;
    public static int OptionWheelLayout_wheel_itemTextAlign = 0xa;
    public static int OptionWheelLayout_wheel_itemTextColor = 0xb;
    public static int OptionWheelLayout_wheel_itemTextColorSelected = 0xc;
    public static int OptionWheelLayout_wheel_itemTextSize = 0xd;
    /**
     * OptionWheelLayout[0xe] is 0x7f0405e0, the value NumberWheelLayout holds at its label index
     * 0xf. The Number group has one extra attribute before label, isDecimal, which pushes label up
     * by one there.
     */
    public static int OptionWheelLayout_wheel_label = 0xe;
    public static int OptionWheelLayout_wheel_maxWidthText = 0xf;
    public static int OptionWheelLayout_wheel_sameWidthEnabled = 0x10;
    public static int OptionWheelLayout_wheel_visibleItemCount = 0x11;
    /**
     * Linkage indexes, 0x0 to 0x15, for the 22-entry LinkageWheelLayout array. In place of the
     * single label it has firstLabel, secondLabel and thirdLabel, plus firstVisible and
     * thirdVisible.
     */
    public static int LinkageWheelLayout_wheel_atmosphericEnabled = 0x0;
    public static int LinkageWheelLayout_wheel_curtainColor = 0x1;
    public static int LinkageWheelLayout_wheel_curtainEnabled = 0x2;
    public static int LinkageWheelLayout_wheel_curvedEnabled = 0x3;
    public static int LinkageWheelLayout_wheel_curvedMaxAngle = 0x4;
    public static int LinkageWheelLayout_wheel_cyclicEnabled = 0x5;
    /**
     * firstLabel and firstVisible take 0x6 and 0x7, ahead of the indicator attributes, so
     * indicatorColor sits at 0x8 here against 0x6 in the Option group.
     */
    public static int LinkageWheelLayout_wheel_firstLabel = 0x6;
    public static int LinkageWheelLayout_wheel_firstVisible = 0x7;
    public static int LinkageWheelLayout_wheel_indicatorColor = 0x8;
    public static int LinkageWheelLayout_wheel_indicatorEnabled = 0x9;
    public static int LinkageWheelLayout_wheel_indicatorSize = 0xa;
    public static int LinkageWheelLayout_wheel_itemSpace = 0xb;
    public static int LinkageWheelLayout_wheel_itemTextAlign = 0xc;
    public static int LinkageWheelLayout_wheel_itemTextColor = 0xd;
    public static int LinkageWheelLayout_wheel_itemTextColorSelected = 0xe;
    public static int LinkageWheelLayout_wheel_itemTextSize = 0xf;
    public static int LinkageWheelLayout_wheel_maxWidthText = 0x10;
    public static int LinkageWheelLayout_wheel_sameWidthEnabled = 0x11;
    /**
     * LinkageWheelLayout[0x12] is 0x7f0405e7, the same value DatimeWheelLayout keeps at its
     * secondLabel index 0x15 and TimeWheelLayout at 0x12.
     */
    public static int LinkageWheelLayout_wheel_secondLabel = 0x12;
    public static int LinkageWheelLayout_wheel_thirdLabel = 0x13;
    public static int LinkageWheelLayout_wheel_thirdVisible = 0x14;
    public static int LinkageWheelLayout_wheel_visibleItemCount = 0x15;
    /**
     * Number indexes, 0x0 to 0x15, for the 22-entry NumberWheelLayout array. It adds isDecimal,
     * maxNumber, minNumber and stepNumber to the attributes of the Option group.
     */
    public static int NumberWheelLayout_wheel_atmosphericEnabled = 0x0;
    public static int NumberWheelLayout_wheel_curtainColor = 0x1;
    public static int NumberWheelLayout_wheel_curtainEnabled = 0x2;
    public static int NumberWheelLayout_wheel_curvedEnabled = 0x3;
    public static int NumberWheelLayout_wheel_curvedMaxAngle = 0x4;
    public static int NumberWheelLayout_wheel_cyclicEnabled = 0x5;
    public static int NumberWheelLayout_wheel_indicatorColor = 0x6;
    public static int NumberWheelLayout_wheel_indicatorEnabled = 0x7;
    public static int NumberWheelLayout_wheel_indicatorSize = 0x8;
    public static int NumberWheelLayout_wheel_isDecimal = 0x9;
    public static int NumberWheelLayout_wheel_itemSpace = 0xa;
    public static int NumberWheelLayout_wheel_itemTextAlign = 0xb;
    public static int NumberWheelLayout_wheel_itemTextColor = 0xc;
    public static int NumberWheelLayout_wheel_itemTextColorSelected = 0xd;
    public static int NumberWheelLayout_wheel_itemTextSize = 0xe;
    public static int NumberWheelLayout_wheel_label = 0xf;
    /**
     * Indexes follow the alphabetical order of the attribute names, so maxWidthText falls between
     * maxNumber and minNumber. NumberWheelLayout holds 0x7f0405e1, 0x7f0405e2 and 0x7f0405e3 at
     * 0x10, 0x11 and 0x12.
     */
    public static int NumberWheelLayout_wheel_maxNumber = 0x10;
    public static int NumberWheelLayout_wheel_maxWidthText = 0x11;
    public static int NumberWheelLayout_wheel_minNumber = 0x12;
    public static int NumberWheelLayout_wheel_sameWidthEnabled = 0x13;
    public static int NumberWheelLayout_wheel_stepNumber = 0x14;
    public static int NumberWheelLayout_wheel_visibleItemCount = 0x15;
    /**
     * Datime indexes, 0x0 to 0x18, for the 25-entry DatimeWheelLayout array, the largest here. It
     * carries the date attributes (dateMode and the year, month and day labels) and the time ones
     * (timeMode and the hour, minute and second labels) together.
     */
    public static int DatimeWheelLayout_wheel_atmosphericEnabled = 0x0;
    public static int DatimeWheelLayout_wheel_curtainColor = 0x1;
    public static int DatimeWheelLayout_wheel_curtainEnabled = 0x2;
    public static int DatimeWheelLayout_wheel_curvedEnabled = 0x3;
    public static int DatimeWheelLayout_wheel_curvedMaxAngle = 0x4;
    public static int DatimeWheelLayout_wheel_cyclicEnabled = 0x5;
    public static int DatimeWheelLayout_wheel_dateMode = 0x6;
    public static int DatimeWheelLayout_wheel_dayLabel = 0x7;
    /**
     * DatimeWheelLayout[0x8] is 0x7f0405d6, which TimeWheelLayout holds at its hourLabel index
     * 0x6. Here dateMode and dayLabel come before hourLabel, which shifts it up by two.
     */
    public static int DatimeWheelLayout_wheel_hourLabel = 0x8;
    public static int DatimeWheelLayout_wheel_indicatorColor = 0x9;
    public static int DatimeWheelLayout_wheel_indicatorEnabled = 0xa;
    public static int DatimeWheelLayout_wheel_indicatorSize = 0xb;
    public static int DatimeWheelLayout_wheel_itemSpace = 0xc;
    public static int DatimeWheelLayout_wheel_itemTextAlign = 0xd;
    public static int DatimeWheelLayout_wheel_itemTextColor = 0xe;
    public static int DatimeWheelLayout_wheel_itemTextColorSelected = 0xf;
    public static int DatimeWheelLayout_wheel_itemTextSize = 0x10;
    public static int DatimeWheelLayout_wheel_maxWidthText = 0x11;
    public static int DatimeWheelLayout_wheel_minuteLabel = 0x12;
    public static int DatimeWheelLayout_wheel_monthLabel = 0x13;
    public static int DatimeWheelLayout_wheel_sameWidthEnabled = 0x14;
    public static int DatimeWheelLayout_wheel_secondLabel = 0x15;
    public static int DatimeWheelLayout_wheel_timeMode = 0x16;
    public static int DatimeWheelLayout_wheel_visibleItemCount = 0x17;
    /**
     * yearLabel sorts after visibleItemCount, so it takes the last slot, 0x18, which is
     * DatimeWheelLayout's length of 25 minus one.
     */
    public static int DatimeWheelLayout_wheel_yearLabel = 0x18;
    /**
     * Date indexes, 0x0 to 0x14, for the 21-entry DateWheelLayout array. The Date and Time
     * constants below are declared interleaved. Only the values matter, not the declaration order,
     * and each group keeps its own unbroken sequence.
     */
    public static int DateWheelLayout_wheel_atmosphericEnabled = 0x0;
    public static int DateWheelLayout_wheel_curtainColor = 0x1;
    public static int DateWheelLayout_wheel_curtainEnabled = 0x2;
    public static int DateWheelLayout_wheel_curvedEnabled = 0x3;
    public static int DateWheelLayout_wheel_curvedMaxAngle = 0x4;
    public static int DateWheelLayout_wheel_cyclicEnabled = 0x5;
    /**
     * The Time indexes start here and run 0x0 to 0x14 for the 21-entry TimeWheelLayout array,
     * mixed in among the remaining Date constants.
     */
    public static int TimeWheelLayout_wheel_atmosphericEnabled = 0x0;
    /**
     * DateWheelLayout[0x6] is 0x7f0405d2, the same value DatimeWheelLayout keeps at its dateMode
     * index 0x6. Both groups put dateMode right after the six shared attributes.
     */
    public static int DateWheelLayout_wheel_dateMode = 0x6;
    public static int TimeWheelLayout_wheel_curtainColor = 0x1;
    public static int TimeWheelLayout_wheel_curtainEnabled = 0x2;
    public static int TimeWheelLayout_wheel_curvedEnabled = 0x3;
    public static int TimeWheelLayout_wheel_curvedMaxAngle = 0x4;
    public static int TimeWheelLayout_wheel_cyclicEnabled = 0x5;
    public static int TimeWheelLayout_wheel_hourLabel = 0x6;
    public static int TimeWheelLayout_wheel_indicatorColor = 0x7;
    public static int TimeWheelLayout_wheel_indicatorEnabled = 0x8;
    public static int TimeWheelLayout_wheel_indicatorSize = 0x9;
    public static int TimeWheelLayout_wheel_itemSpace = 0xa;
    /**
     * dayLabel sorts right after dateMode, so both DateWheelLayout[0x7] and DatimeWheelLayout[0x7]
     * are 0x7f0405d3.
     */
    public static int DateWheelLayout_wheel_dayLabel = 0x7;
    public static int TimeWheelLayout_wheel_itemTextAlign = 0xb;
    public static int TimeWheelLayout_wheel_itemTextColor = 0xc;
    public static int TimeWheelLayout_wheel_itemTextColorSelected = 0xd;
    public static int TimeWheelLayout_wheel_itemTextSize = 0xe;
    public static int TimeWheelLayout_wheel_maxWidthText = 0xf;
    public static int TimeWheelLayout_wheel_minuteLabel = 0x10;
    public static int TimeWheelLayout_wheel_sameWidthEnabled = 0x11;
    public static int TimeWheelLayout_wheel_secondLabel = 0x12;
    /**
     * timeMode is 0x13 here and 0x16 in the Datime group. They are three apart because Datime also
     * holds dateMode, dayLabel and monthLabel ahead of it.
     */
    public static int TimeWheelLayout_wheel_timeMode = 0x13;
    public static int TimeWheelLayout_wheel_visibleItemCount = 0x14;
    /**
     * The indicator attributes start at 0x8 in the Date group, two above WheelView's 0x6, because
     * dateMode and dayLabel come before them.
     */
    public static int DateWheelLayout_wheel_indicatorColor = 0x8;
    public static int DateWheelLayout_wheel_indicatorEnabled = 0x9;
    public static int DateWheelLayout_wheel_indicatorSize = 0xa;
    public static int DateWheelLayout_wheel_itemSpace = 0xb;
    public static int DateWheelLayout_wheel_itemTextAlign = 0xc;
    public static int DateWheelLayout_wheel_itemTextColor = 0xd;
    public static int DateWheelLayout_wheel_itemTextColorSelected = 0xe;
    /**
     * WheelView indexes, 0x0 to 0x10, for the 17-entry WheelView array. Its attribute set is the
     * one all seven groups share, and each other array is these 17 values plus that group's
     * extras.
     */
    public static int WheelView_wheel_atmosphericEnabled = 0x0;
    public static int DateWheelLayout_wheel_itemTextSize = 0xf;
    public static int DateWheelLayout_wheel_maxWidthText = 0x10;
    /**
     * monthLabel sorts between maxWidthText and sameWidthEnabled, so DateWheelLayout[0x11] is
     * 0x7f0405e5.
     */
    public static int DateWheelLayout_wheel_monthLabel = 0x11;
    public static int WheelView_wheel_curtainColor = 0x1;
    public static int WheelView_wheel_curtainEnabled = 0x2;
    public static int WheelView_wheel_curvedEnabled = 0x3;
    public static int WheelView_wheel_curvedMaxAngle = 0x4;
    public static int WheelView_wheel_cyclicEnabled = 0x5;
    public static int WheelView_wheel_indicatorColor = 0x6;
    public static int WheelView_wheel_indicatorEnabled = 0x7;
    public static int WheelView_wheel_indicatorSize = 0x8;
    public static int WheelView_wheel_itemSpace = 0x9;
    public static int WheelView_wheel_itemTextAlign = 0xa;
    public static int WheelView_wheel_itemTextColor = 0xb;
    public static int WheelView_wheel_itemTextColorSelected = 0xc;
    public static int WheelView_wheel_itemTextSize = 0xd;
    public static int WheelView_wheel_maxWidthText = 0xe;
    public static int WheelView_wheel_sameWidthEnabled = 0xf;
    public static int WheelView_wheel_visibleItemCount = 0x10;
    public static int DateWheelLayout_wheel_sameWidthEnabled = 0x12;
    public static int DateWheelLayout_wheel_visibleItemCount = 0x13;
    /**
     * 21 ascending values. Compared with the WheelView array, the Date-only entries are 0x7f0405d2
     * and 0x7f0405d3 at 0x6 and 0x7, and 0x7f0405e5 and 0x7f0405ed at 0x11 and 0x14.
     */
    public static int[] DateWheelLayout = new int[]{
            0x7f0405cc,
            0x7f0405cd,
            0x7f0405ce,
            0x7f0405cf,
            0x7f0405d0,
            0x7f0405d1,
            0x7f0405d2,
            0x7f0405d3,
            0x7f0405d7,
            0x7f0405d8,
            0x7f0405d9,
            0x7f0405db,
            0x7f0405dc,
            0x7f0405dd,
            0x7f0405de,
            0x7f0405df,
            0x7f0405e2,
            0x7f0405e5,
            0x7f0405e6,
            0x7f0405ec,
            0x7f0405ed
    };
    /**
     * yearLabel takes DateWheelLayout's last slot, 0x14, which holds 0x7f0405ed. Declaring it
     * after the array changes nothing, because no initializer here reads another field.
     */
    public static int DateWheelLayout_wheel_yearLabel = 0x14;
    /**
     * The values of DateWheelLayout and TimeWheelLayout merged in ascending order without
     * duplicates, which gives 25 entries. For example, 0x7f0405d2 and 0x7f0405d3 come from the
     * Date side and 0x7f0405d6 from the Time side.
     */
    public static int[] DatimeWheelLayout = new int[]{
            0x7f0405cc,
            0x7f0405cd,
            0x7f0405ce,
            0x7f0405cf,
            0x7f0405d0,
            0x7f0405d1,
            0x7f0405d2,
            0x7f0405d3,
            0x7f0405d6,
            0x7f0405d7,
            0x7f0405d8,
            0x7f0405d9,
            0x7f0405db,
            0x7f0405dc,
            0x7f0405dd,
            0x7f0405de,
            0x7f0405df,
            0x7f0405e2,
            0x7f0405e4,
            0x7f0405e5,
            0x7f0405e6,
            0x7f0405e7,
            0x7f0405eb,
            0x7f0405ec,
            0x7f0405ed
    };
    /**
     * 22 values. 0x7f0405d4 and 0x7f0405d5 at 0x6 and 0x7, and 0x7f0405e9 and 0x7f0405ea at 0x13
     * and 0x14, appear in no other array here.
     */
    public static int[] LinkageWheelLayout = new int[]{
            0x7f0405cc,
            0x7f0405cd,
            0x7f0405ce,
            0x7f0405cf,
            0x7f0405d0,
            0x7f0405d1,
            0x7f0405d4,
            0x7f0405d5,
            0x7f0405d7,
            0x7f0405d8,
            0x7f0405d9,
            0x7f0405db,
            0x7f0405dc,
            0x7f0405dd,
            0x7f0405de,
            0x7f0405df,
            0x7f0405e2,
            0x7f0405e6,
            0x7f0405e7,
            0x7f0405e9,
            0x7f0405ea,
            0x7f0405ec
    };
    /**
     * 22 values. 0x7f0405da, 0x7f0405e1, 0x7f0405e3 and 0x7f0405e8 appear only here, at the
     * isDecimal, maxNumber, minNumber and stepNumber positions 0x9, 0x10, 0x12 and 0x14.
     */
    public static int[] NumberWheelLayout = new int[]{
            0x7f0405cc,
            0x7f0405cd,
            0x7f0405ce,
            0x7f0405cf,
            0x7f0405d0,
            0x7f0405d1,
            0x7f0405d7,
            0x7f0405d8,
            0x7f0405d9,
            0x7f0405da,
            0x7f0405db,
            0x7f0405dc,
            0x7f0405dd,
            0x7f0405de,
            0x7f0405df,
            0x7f0405e0,
            0x7f0405e1,
            0x7f0405e2,
            0x7f0405e3,
            0x7f0405e6,
            0x7f0405e8,
            0x7f0405ec
    };
    /**
     * 18 values: the WheelView array plus 0x7f0405e0 at position 0xe, a value it shares with
     * NumberWheelLayout's label slot.
     */
    public static int[] OptionWheelLayout = new int[]{
            0x7f0405cc,
            0x7f0405cd,
            0x7f0405ce,
            0x7f0405cf,
            0x7f0405d0,
            0x7f0405d1,
            0x7f0405d7,
            0x7f0405d8,
            0x7f0405d9,
            0x7f0405db,
            0x7f0405dc,
            0x7f0405dd,
            0x7f0405de,
            0x7f0405df,
            0x7f0405e0,
            0x7f0405e2,
            0x7f0405e6,
            0x7f0405ec
    };
    /**
     * 21 values. Besides the 17 WheelView values it holds 0x7f0405d6, 0x7f0405e4, 0x7f0405e7 and
     * 0x7f0405eb at hourLabel 0x6, minuteLabel 0x10, secondLabel 0x12 and timeMode 0x13.
     */
    public static int[] TimeWheelLayout = new int[]{
            0x7f0405cc,
            0x7f0405cd,
            0x7f0405ce,
            0x7f0405cf,
            0x7f0405d0,
            0x7f0405d1,
            0x7f0405d6,
            0x7f0405d7,
            0x7f0405d8,
            0x7f0405d9,
            0x7f0405db,
            0x7f0405dc,
            0x7f0405dd,
            0x7f0405de,
            0x7f0405df,
            0x7f0405e2,
            0x7f0405e4,
            0x7f0405e6,
            0x7f0405e7,
            0x7f0405eb,
            0x7f0405ec
    };
    /**
     * The 17 values found in all seven arrays. The index constants are fixed numbers, so inserting
     * or removing an entry in any array shifts every later position, and each constant past that
     * point must be renumbered to match.
     */
    public static int[] WheelView = new int[]{
            0x7f0405cc,
            0x7f0405cd,
            0x7f0405ce,
            0x7f0405cf,
            0x7f0405d0,
            0x7f0405d1,
            0x7f0405d7,
            0x7f0405d8,
            0x7f0405d9,
            0x7f0405db,
            0x7f0405dc,
            0x7f0405dd,
            0x7f0405de,
            0x7f0405df,
            0x7f0405e2,
            0x7f0405e6,
            0x7f0405ec
    };
}
