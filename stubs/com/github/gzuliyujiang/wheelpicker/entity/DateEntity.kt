// Stand-in for AndroidPicker's DateEntity (com.github.gzu-liyujiang.AndroidPicker:WheelPicker),
// which no registry here serves. Called members only.
package com.github.gzuliyujiang.wheelpicker.entity

/** A date; month and day start at 1. */
class DateEntity(val year: Int, val month: Int, val day: Int) {
    companion object {
        @JvmStatic
        fun target(year: Int, month: Int, day: Int) = DateEntity(year, month, day)
    }
}
