// Stand-in for AndroidPicker's DateFormatter and OnDateSelectedListener
// (com.github.gzu-liyujiang.AndroidPicker:WheelPicker), which no registry here serves.
package com.github.gzuliyujiang.wheelpicker.contract

/** Turns a wheel's number into the text it shows. */
interface DateFormatter {
    fun formatYear(year: Int): String
    fun formatMonth(month: Int): String
    fun formatDay(day: Int): String
}

/** Told the date each time the user turns a wheel. */
fun interface OnDateSelectedListener {
    fun onDateSelected(year: Int, month: Int, day: Int)
}
