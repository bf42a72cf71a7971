/*
 * Login screen, launched for a result through start, which passes whether back is allowed and
 * whether phone binding is needed. The login button does nothing until the agreement box is
 * selected. Until then, each tap shows a tip that hides itself after 3 seconds. Once the box is
 * selected, a tap registers the WX app and starts PhoneBindFlow. Each onResume checks the WX login
 * state and finishes when logged in, returning RESULT_OK only when phone binding was requested.
 */
package com.talvodex.aikeyboard.activity.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talvodex.aikeyboard.AppInitializer
import com.talvodex.aikeyboard.PhoneBindFlow
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.databinding.ActivityLoginBinding
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.showAIFeature
import unnamed.openPrivacyPolicy
import unnamed.openTermsOfUse

class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * Defaults match the intent defaults read in onCreate.
     */
    private var canBack = true
    private var needBindPhone = false

    /**
     * Kept as one instance so removeCallbacks can cancel a pending hide: taps at 0 s and 2 s hide
     * the tip at 5 s, not 3 s.
     */
    private val hideTipRunnable = Runnable {
        binding.ivTip.visibility = View.INVISIBLE
    }

    companion object {
        val KEY_CAN_BACK = "key_can_back"
        val KEY_NEED_BIND_PHONE = "key_need_bind_phone"

        /**
         * The caller receives the outcome in onActivityResult under requestCode, which is 20000
         * unless given.
         */
        fun start(context: Activity, canBack: Boolean = true, needBindPhone: Boolean = false, requestCode: Int = 20000) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(KEY_CAN_BACK, canBack)
            intent.putExtra(KEY_NEED_BIND_PHONE, needBindPhone)

            context.startActivityForResult(intent, requestCode)
        }
    }

    private fun bindClickListeners() {
        binding.tvLogin.setOnClickListener {
            binding.tvLogin.isClickable = false
            // The agreement flag is the selected state of ivArgee, toggled by its own listener.
            if (binding.ivArgee.isSelected) {
                AppInitializer.registerWxApp()
                PhoneBindFlow.start()
            } else {
                binding.ivTip.visibility = View.VISIBLE
                binding.ivTip.removeCallbacks(hideTipRunnable)
                binding.ivTip.postDelayed(hideTipRunnable, 3000)
            }
            // Re-enabled after 500 ms in both branches.
            binding.tvLogin.postDelayed({
                binding.tvLogin.isClickable = true
            }, 500)
        }

        binding.tvAgreeTermAct.setOnClickListener {
            binding.tvAgreeTermAct.isClickable = false
            openTermsOfUse(this)
            binding.tvAgreeTermAct.postDelayed({
                binding.tvAgreeTermAct.isClickable = true
            }, 500)
        }
        binding.tvAgreePrivacyAct.setOnClickListener {
            binding.tvAgreePrivacyAct.isClickable = false
            openPrivacyPolicy(this)
            binding.tvAgreePrivacyAct.postDelayed({
                binding.tvAgreePrivacyAct.isClickable = true
            }, 500)
        }


        binding.ivArgee.setOnClickListener {
            binding.ivArgee.isClickable = false
            // Any toggle hides the tip at once; a hide still pending just sets INVISIBLE again.
            binding.ivTip.visibility = View.INVISIBLE
            it.isSelected = !it.isSelected
            binding.ivArgee.postDelayed({
                binding.ivArgee.isClickable = true
            }, 500)
        }

        binding.ivClose.setOnClickListener {
            binding.ivClose.isClickable = false
            // Goes through the override below, so the close button does nothing when canBack is
            // false.
            onBackPressed()
            binding.ivClose.postDelayed({
                binding.ivClose.isClickable = true
            }, 500)
        }
    }

    override fun onBackPressed() {
        // With canBack false, back presses are ignored entirely.
        if (canBack) {
            super.onBackPressed()
            setResult(Activity.RESULT_CANCELED)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindClickListeners()

        // Same defaults as start, so an intent without these extras allows back and skips phone
        // binding.
        canBack = intent.getBooleanExtra(KEY_CAN_BACK, true)
        needBindPhone = intent.getBooleanExtra(KEY_NEED_BIND_PHONE, false)
        if (!BaseSharedPreference.showAIFeature) {
            binding.tvLoginSubTitle.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on first display and again on return from the login flow; when already logged in,
        // the screen closes at once.
        if (AccountManager.isWXLogin()) {
            if (needBindPhone) {
                // Without needBindPhone, no result is set here, so the caller sees the default
                // RESULT_CANCELED.
                setResult(Activity.RESULT_OK)
            }
            finish()
        }
    }
}
