/*
 * Feedback screen with a light status bar, a back button and the app's version name shown through
 * a formatted string resource; start launches it from a given Context.
 */
package com.talvodex.aikeyboard.activity.feedback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.databinding.ActivityFeedbackBinding
import unnamed.StatusBarHelper

/**
 * 反馈界面
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(this, true)
        binding.ivBack.setOnClickListener {
            // Disables the button for 500 ms after a tap so quick repeat taps cannot trigger back
            // twice.
            it.isClickable = false
            onBackPressed()
            it.postDelayed({ it.isClickable = true }, 500)
        }
        binding.tvAppVersion.text = getString(R.string.version_number, AppUtils.getAppVersionName())
    }

    companion object {
        /**
         * Plain launch with no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, FeedbackActivity::class.java))
        }
    }
}
