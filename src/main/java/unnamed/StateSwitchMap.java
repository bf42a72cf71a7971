package unnamed;

/**
 * Each table is indexed by enum ordinal and holds a case number. Entries left at 0 match no case,
 * so those values fall to default.
 */
public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$unnamed$mb2;

    static {
        int[] iArr = new int[InputModeEnum.values().length];
        try {
            iArr[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$mb2 = iArr;
        int[] iArr2 = new int[State.values().length];
        try {
            iArr2[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            State idle = State.STATE_IDLE;
            iArr2[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            State idle = State.STATE_IDLE;
            iArr2[3] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            State idle = State.STATE_IDLE;
            iArr2[2] = 4;
        } catch (NoSuchFieldError e4) {
        }
    }
}
