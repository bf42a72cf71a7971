/*
 * Confirms account deletion: the agree icon's selected state acts as a checkbox, and the destroy
 * button calls the view model only while it is selected, otherwise showing a tip for three
 * seconds. Each button ignores taps for 500 ms after one. The view model's result either shows its
 * message as a toast or, for any non-zero code, closes the screen.
 */
package com.talvodex.aikeyboard.activity.destroyaccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.databinding.ActivityDestroyAccountBinding
import unnamed.DestroyAccountViewModel
import unnamed.StatusBarHelper
import unnamed.showToast

class DestroyAccountActivity : BaseActivity<ActivityDestroyAccountBinding>() {

    private val viewModel by viewModels<DestroyAccountViewModel>()

    /**
     * Kept as one instance so it can be removed before reposting, which restarts the three-second
     * hide on every new tap.
     */
    private val hideTipRunnable = Runnable {
        binding.ivTip.visibility = View.INVISIBLE
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DestroyAccountActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setTransparentStatusBar(this)
        initViews()
    }

    private fun initViews() {
        binding.ivArgee.setOnClickListener {
            // Disabled here and re-enabled 500 ms later, so rapid repeat taps are dropped.
            it.isClickable = false
            binding.ivTip.visibility = View.INVISIBLE
            it.isSelected = !it.isSelected
            it.postDelayed({
                it.isClickable = true
            }, 500)
        }

        binding.ivClose.setOnClickListener {
            it.isClickable = false
            onBackPressed()
            it.postDelayed({
                it.isClickable = true
            }, 500)
        }

        binding.tvDestroy.setOnClickListener {
            it.isClickable = false
            if (binding.ivArgee.isSelected) {
                viewModel.destroyAccount()
            } else {
                binding.ivTip.visibility = View.VISIBLE
                binding.ivTip.removeCallbacks(hideTipRunnable)
                binding.ivTip.postDelayed(hideTipRunnable, 3000)
            }
            it.postDelayed({
                it.isClickable = true
            }, 500)
        }

        // A first value of 0 shows second as a toast; any other value finishes the activity.
        viewModel.resultLiveData.observe(this) { data ->
            if (data.first == 0) {
                showToast(data.second)
            } else {
                finish()
            }
        }
    }

}
