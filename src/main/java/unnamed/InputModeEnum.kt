/*
 * Three input modes: Chinese, English and numbers.
 */
package unnamed

/** 输入模式 */
enum class InputModeEnum {
    CHINESE, ENGLISH, NUMBER
}
