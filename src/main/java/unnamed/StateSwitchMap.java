/*
 * Builds a table at class load, sized by InputModeEnum's value count, in which slot 2 holds case 1
 * and every other slot stays 0. A State table is filled the same way, with slots 0, 1, 3 and 2 set
 * to 1, 2, 3 and 4.
 */
package unnamed;

public abstract class StateSwitchMap {
    public static final int[] $SwitchMap$unnamed$InputModeEnum;

    static {
        int[] inputModeCases = new int[InputModeEnum.values().length];
        try {
            inputModeCases[2] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$InputModeEnum = inputModeCases;
        int[] stateCases = new int[State.values().length];
        try {
            stateCases[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateCases[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateCases[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            stateCases[2] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
