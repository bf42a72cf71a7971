/*
 * Shows the welcome screen, whose action view logs a start click and opens GenderActivity. It then
 * stays unclickable for 500 ms so quick repeat taps can't launch it again. Pressing back does not
 * finish this screen. Instead it starts MainActivity with an isExit extra set to true.
 */
package com.talvodex.aikeyboard.activity.welcome

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.activity.gender.GenderActivity
import com.talvodex.aikeyboard.databinding.ActivityWelcomeBinding
import com.talvodex.common.extensions.logger.EventLogger
import unnamed.StatusBarHelper

class WelcomeActivity : BaseActivity<ActivityWelcomeBinding>() {


    override fun onBackPressed() {
        val mhomeIntent = Intent()
        // The target is given by class name as a string, so renaming MainActivity breaks this only
        // at run time.
        mhomeIntent.component = ComponentName(
            packageName, "com.talvodex.aikeyboard.activity.main.MainActivity"
        )
        mhomeIntent.putExtra("isExit", true)
        startActivity(mhomeIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setTransparentStatusBar(this)
        binding.tvAction.setOnClickListener(StartClickListener(binding.tvAction, 500L, this))
    }

    class StartClickListener(
        val targetView: View,
        val delay: Long,
        val activity: WelcomeActivity
    ) :
        View.OnClickListener {
        override fun onClick(v: View) {
            // Clicks stay disabled until EnableClickRunnable runs on the view's queue, delay ms
            // later.
            targetView.isClickable = false
            EventLogger.clickStart()
            val context: Context = activity
            context.startActivity(Intent(context, GenderActivity::class.java))
            targetView.postDelayed(EnableClickRunnable(targetView), delay)
        }

        class EnableClickRunnable(val view: View) : Runnable {
            override fun run() {
                view.isClickable = true
            }
        }
    }
}
