/*
 * Lets the user pick a gender, stores it in the startup view model's user options and opens the
 * birthday screen. selectGender shows one marker, sets the gender field and marks the action
 * button selected; the action handler treats that flag as proof a choice was made. Skip opens the
 * birthday screen without saving. Each button ignores taps for 500 ms after one.
 */
package com.talvodex.aikeyboard.activity.gender

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.activity.birthday.BirthdayActivity
import com.talvodex.aikeyboard.databinding.ActivityGenderBinding
import com.talvodex.common.extensions.logger.EventLogger
import unnamed.AppStartupViewModel
import unnamed.StatusBarHelper
import unnamed.showToast

class GenderActivity : BaseActivity<ActivityGenderBinding>() {
    lateinit var mainViewModel: AppStartupViewModel
    /**
     * 0 until a choice is made, then 1 for male or 2 for female; only selectGender changes it.
     */
    var gender = 0
        private set

    /**
     * 选择性别
     */
    fun selectGender(isMale: Boolean) {
        // Hides both markers first so only the chosen one stays visible after a switch.
        binding.male.visibility = View.INVISIBLE
        binding.female.visibility = View.INVISIBLE
        if (isMale) {
            binding.male.visibility = View.VISIBLE
            gender = 1
        } else {
            binding.female.visibility = View.VISIBLE
            gender = 2
        }
        binding.tvAction.isSelected = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setTransparentStatusBar(this)
        // Reading value creates or fetches the activity-scoped view model now rather than lazily.
        mainViewModel = viewModels<AppStartupViewModel>().value
        binding.ivMale.setOnClickListener {
            it.isClickable = false
            selectGender(true)
            it.postDelayed({ it.isClickable = true }, 500)
        }
        binding.ivFemale.setOnClickListener {
            it.isClickable = false
            selectGender(false)
            it.postDelayed({ it.isClickable = true }, 500)
        }
        binding.tvSkip.setOnClickListener {
            it.isClickable = false
            EventLogger.clickSkip("gender")
            startActivity(Intent(this@GenderActivity, BirthdayActivity::class.java))
            it.postDelayed({ it.isClickable = true }, 500)
        }
        binding.tvAction.setOnClickListener {
            it.isClickable = false
            if (binding.tvAction.isSelected) {
                // Saved to the shared view model before the birthday screen opens.
                mainViewModel.userOption.gender = gender
                // With isSelected set only by selectGender, gender here is 1 or 2, e.g. 2 logs
                // "female".
                val value = when (gender) {
                    1 -> "male"
                    2 -> "female"
                    else -> "other"
                }
                EventLogger.finishGender(value)
                startActivity(Intent(this@GenderActivity, BirthdayActivity::class.java))
            } else {
                val tip = getString(R.string.at_least_one)
                showToast(tip)
            }
            it.postDelayed({ it.isClickable = true }, 500)
        }
        binding.ivBack.setOnClickListener {
            it.isClickable = false
            onBackPressedDispatcher.onBackPressed()
            it.postDelayed({ it.isClickable = true }, 500)
        }
    }
}
