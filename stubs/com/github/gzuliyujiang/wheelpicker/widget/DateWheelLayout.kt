// Stand-in for AndroidPicker's DateWheelLayout (com.github.gzu-liyujiang.AndroidPicker:WheelPicker),
// which no registry here serves: three wheels (year, month, day) built on NumberPicker, with the
// members the app calls.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.NumberPicker
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import java.util.Calendar

/**
 * Three NumberPicker wheels side by side. Every turn of a wheel, and every call to setRange or
 * setDefaultValue, runs applyRange. applyRange limits the month wheel at the range's first and
 * last years. It limits the day wheel to the month's length and to the range ends. After a turn,
 * the listener is told the date; setDefaultValue does not tell it.
 */
class DateWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val yearWheel = NumberPicker(context)
    val monthWheel = NumberPicker(context)
    val dayWheel = NumberPicker(context)
    private var start = DateEntity.target(1900, 1, 1)
    private var end = DateEntity.target(2100, 12, 31)
    private var listener: OnDateSelectedListener? = null

    init {
        orientation = HORIZONTAL
        for (wheel in listOf(yearWheel, monthWheel, dayWheel)) {
            wheel.wrapSelectorWheel = false
            wheel.setOnValueChangedListener { _, _, _ ->
                applyRange()
                listener?.onDateSelected(yearWheel.value, monthWheel.value, dayWheel.value)
            }
            addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        applyRange()
    }

    fun setRange(startValue: DateEntity, endValue: DateEntity) {
        start = startValue
        end = endValue
        applyRange()
    }

    /** 0: year, month and day; 1: year and month; 2: month and day. */
    fun setDateMode(dateMode: Int) {
        yearWheel.visibility = if (dateMode == 2) GONE else VISIBLE
        dayWheel.visibility = if (dateMode == 1) GONE else VISIBLE
    }

    fun setDateFormatter(dateFormatter: DateFormatter) {
        yearWheel.setFormatter { dateFormatter.formatYear(it) }
        monthWheel.setFormatter { dateFormatter.formatMonth(it) }
        dayWheel.setFormatter { dateFormatter.formatDay(it) }
    }

    fun setOnDateSelectedListener(onDateSelectedListener: OnDateSelectedListener) {
        listener = onDateSelectedListener
    }

    /** Selects the date without telling the listener. */
    fun setDefaultValue(date: DateEntity) {
        yearWheel.value = date.year
        applyRange()
        monthWheel.value = date.month
        applyRange()
        dayWheel.value = date.day
    }

    /** Keeps each wheel within the range and the chosen month's length. */
    private fun applyRange() {
        setBounds(yearWheel, start.year, end.year)
        val year = yearWheel.value
        setBounds(monthWheel, if (year == start.year) start.month else 1,
            if (year == end.year) end.month else 12)
        val month = monthWheel.value
        val length = Calendar.getInstance().apply { set(year, month - 1, 1) }
            .getActualMaximum(Calendar.DAY_OF_MONTH)
        setBounds(dayWheel, if (year == start.year && month == start.month) start.day else 1,
            if (year == end.year && month == end.month) minOf(end.day, length) else length)
    }

    private fun setBounds(wheel: NumberPicker, min: Int, max: Int) {
        wheel.minValue = minOf(min, wheel.maxValue)
        wheel.maxValue = max
        wheel.minValue = min
    }
}
