// Stand-in for AndroidPicker's SimpleDateFormatter (com.github.gzu-liyujiang.AndroidPicker:WheelPicker),
// which no registry here serves: the year as is, month and day with two digits.
package com.github.gzuliyujiang.wheelpicker.impl

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter

class SimpleDateFormatter : DateFormatter {
    override fun formatYear(year: Int) = year.toString()
    override fun formatMonth(month: Int) = month.toString().padStart(2, '0')
    override fun formatDay(day: Int) = day.toString().padStart(2, '0')
}
