/*
 * Shows a birthday wheel picker, keeps the chosen date, age and zodiac sign in fields, and passes
 * them on to CharactorTagActivity. onCreate limits the picker to dates from January 1 a hundred
 * years back up to today, seeds the fields from a fixed default date, and registers a listener
 * that recomputes them through updateAgeDisplay and calculateAgeAndZodiac on each selection. The
 * continue button copies the fields into the view model's userOption before navigating, while skip
 * navigates without storing them. isChinaFlavor picks both the date formatter and whether the sign
 * is returned in Chinese or English.
 */
package com.talvodex.aikeyboard.activity.birthday

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.blankj.utilcode.util.TimeUtils
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.activity.charactortag.CharactorTagActivity
import com.talvodex.aikeyboard.databinding.ActivityBirthdayBinding
import com.talvodex.common.extensions.logger.EventLogger
import com.talvodex.common.extensions.utils.isChinaFlavor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import unnamed.AppStartupViewModel
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter
import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter
import com.github.gzuliyujiang.wheelpicker.impl.SimpleDateFormatter
import unnamed.StatusBarHelper

class BirthdayActivity : BaseActivity<ActivityBirthdayBinding>() {

    /**
     * Obtained through viewModels in onCreate, so it is scoped to this activity.
     */
    lateinit var mainViewModel: AppStartupViewModel

    /**
     * These hold the latest selection as shown on screen: birthday as yyyy-MM-dd, age as a decimal
     * string, and zodiac, which is null when no English name matches.
     */
    var birthday = ""
    var zodiac : String? = ""
    var age = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setTransparentStatusBar(this)
        mainViewModel = viewModels<AppStartupViewModel>().value

        //获取当前年月日
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from 0 while the picker and the age math use 1-based months, hence
        // the +1.
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        // 设置日期选择器的属性
        binding.datePicker.setRange(
            DateEntity.target(currentYear - 100, 1, 1), // 将年份设置为 currentYear - 100
            DateEntity.target(currentYear, currentMonth, currentDay)
        )
        binding.datePicker.setDateMode(0)

        val dateFormatter: DateFormatter = if (isChinaFlavor)  UnitDateFormatter() else  SimpleDateFormatter()

        binding.datePicker.setDateFormatter(dateFormatter)

        /**
         * 滑动时监听当前选择的日期
         */
        binding.datePicker.setOnDateSelectedListener { year, month, day ->
            updateAgeDisplay(this, currentMonth, currentDay, currentYear, year, month, day)
        }

        // The picker opens on this fixed date, and the literal values used for the initial fields
        // below must stay in step with it.
        val date = DateEntity.target(2013, 8, 27)
        binding.datePicker.setDefaultValue(date)

        // The initial label, age and zodiac follow the 2013-08-27 default until the listener fires.
        val (initialAge, initialSign) = calculateAgeAndZodiac(currentMonth, 8, currentDay, 27, currentYear, 2013)
        age = "$initialAge"; zodiac = initialSign
        val date1 = Date(2013 - 1900, 8 - 1, 27)
        birthday = TimeUtils.date2String(date1, SimpleDateFormat("yyyy-MM-dd"))
        binding.tvAge.text =  "${getString(R.string.years_old, initialAge)}, ${initialSign}"

         binding.tvAction.setOnClickListener {
            // Disabling the button for 500 ms stops a quick double tap from starting
            // CharactorTagActivity twice.
            binding.tvAction.isClickable = false

            // Copies the last computed values, so the stored data matches the label the user is
            // looking at.
            mainViewModel.userOption.age = age
            mainViewModel.userOption.zodic = zodiac
            mainViewModel.userOption.birthday = birthday

            EventLogger.finishBirthday(age)

             // This activity is not finished, so going back from the tag screen returns here with
             // the selection kept.
             startActivity(Intent(this, CharactorTagActivity::class.java))

             binding.tvAction.postDelayed({ binding.tvAction.isClickable = true }, 500L)
        }

        binding.tvSkip.setOnClickListener {
            binding.tvSkip.isClickable = false
            EventLogger.clickSkip("birthday")
            startActivity(Intent(this, CharactorTagActivity::class.java))
            binding.tvSkip.postDelayed({ binding.tvSkip.isClickable = true }, 500L)
        }

        binding.ivBack.setOnClickListener {
            binding.ivBack.isClickable = false
            // Goes through the dispatcher so that any registered back callbacks run before the
            // activity closes.
            onBackPressedDispatcher.onBackPressed()
            binding.ivBack.postDelayed({ binding.ivBack.isClickable = true }, 500L)
        }
    }

    /**
     * 更新年龄显示
     */
    private fun updateAgeDisplay(
        activity: BirthdayActivity,
        currentMonth: Int, currentDay: Int, currentYear: Int,
        year: Int, month: Int, day: Int
    ) {
        val (age, zodiac) = activity.calculateAgeAndZodiac(
            currentMonth, month, currentDay,
            day, currentYear, year
        )
        activity.binding.tvAge.text = "${getString(R.string.years_old, age)}, ${zodiac}"
        activity.zodiac = zodiac
        activity.age = "${age}"
        // The deprecated Date constructor counts years from 1900 and months from 0: for 2013-08-27
        // it receives (113, 7, 27), which formats back to 2013-08-27.
        val date = Date(year - 1900, month - 1, day)
        activity.birthday = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
    }

    /**
     * 计算年龄和星座
     * @param currentMonth 当前月份
     * @param year 用户输入的年份
     * @param month 用户输入的月份（从1开始）
     * @param currentDay 当前日期
     * @param day 用户输入的日期
     * @param currentYear 当前年份
     * @return Pair<Int, String?> 年龄和星座
     */
    fun calculateAgeAndZodiac(currentMonth :Int,month: Int, currentDay :Int,day: Int, currentYear : Int,year: Int): Pair<Int, String?> {
        // 计算年龄
        var age = currentYear - year
        // Age drops by one while this year's birthday is still ahead. With today 2024-05-10, a
        // birth date of 2013-08-27 gives 11, then 10. A birth date of 2013-05-10 keeps 11 because
        // the day has arrived, and 2013-03-01 keeps 11 because its month has passed.
        if (currentMonth <= month && !(month == currentMonth && currentDay >= day)) {
            age--
        }
        // For a date later in the current year the step above yields -1, which is raised to 0
        // here.
        age = maxOf(0, age)
        // 获取星座
        val month1: Int = if (month - 1 == 0) 12 else month - 1
        val date = Date(year,month1,day)
        val zodiacSign = if (isChinaFlavor) {
            TimeUtils.getZodiac(date)
        }else{
            toEnglishZodiac(TimeUtils.getZodiac(date))
        }
        return Pair(age, zodiacSign)
    }

     fun toEnglishZodiac(zodiac: String): String? {
        val zodiacMap = mapOf(
            "白羊座" to "Aries",
            "金牛座" to "Taurus",
            "双子座" to "Gemini",
            "巨蟹座" to "Cancer",
            "狮子座" to "Leo",
            "处女座" to "Virgo",
            "天秤座" to "Libra",
            "天蝎座" to "Scorpio",
            "射手座" to "Sagittarius",
            "摩羯座" to "Capricorn",
            "水瓶座" to "Aquarius",
            "双鱼座" to "Pisces"
        )

        // Any input that is not one of the twelve keys yields null, which the age label then shows
        // as the text "null".
        return zodiacMap[zodiac]
    }
}
