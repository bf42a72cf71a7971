// Stand-in for AndroidPicker's UnitDateFormatter (com.github.gzu-liyujiang.AndroidPicker:WheelPicker),
// which no registry here serves: numbers with the Chinese year, month and day units.
package com.github.gzuliyujiang.wheelpicker.impl

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter

class UnitDateFormatter : DateFormatter {
    override fun formatYear(year: Int) = "${year}年"
    override fun formatMonth(month: Int) = "${month}月"
    override fun formatDay(day: Int) = "${day}日"
}
