/*
 * Sends the user's birthday, gender and selected tag ids to saveUserCharacter when the screen is
 * created, without waiting on the result. A keyboard-ready image loads through Glide, and the
 * action button fades in two seconds later. Both the back press and a tap on the action button set
 * completeWelcomeGuide before starting MainActivity.
 */
package com.talvodex.aikeyboard.activity.setkeyboard

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.activity.viewModels
import com.bumptech.glide.Glide
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.activity.main.MainActivity
import com.talvodex.aikeyboard.databinding.ActivitySetKeyboardBinding
import com.talvodex.common.extensions.logger.EventLogger
import com.talvodex.common.extensions.network.KeyboardApiClient
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.completeWelcomeGuide
import unnamed.AppStartupViewModel
import unnamed.StatusBarHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SetKeyboardActivity : BaseActivity<ActivitySetKeyboardBinding>() {

    lateinit var mainViewModel: AppStartupViewModel

    /**
     * super is not called, so back does not finish this activity; MainActivity is started on top
     * of it instead.
     */
    override fun onBackPressed() {
        BaseSharedPreference.completeWelcomeGuide = true
        startActivity(Intent(this, MainActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setTransparentStatusBar(this)

        mainViewModel = viewModels<AppStartupViewModel>().value
        binding.ivReady.apply {
            Glide.with(this).load(R.drawable.keyboard_ready).into(this)
        }

        // Fade the action button in after a short delay
        Handler().postDelayed({
            binding.tvAction.apply {
                // Alpha is zeroed before the view is made visible, so the button appears
                // transparent and then fades to full opacity rather than popping in.
                alpha = 0f
                visibility = View.VISIBLE
                animate().alpha(1f)
            }
        }, 2000)

        // Joins tag ids with commas: ids 3 and 7 give "3,7," and the removeSuffix below trims it
        // to "3,7"; null or empty tags yield an empty string.
        val builder = StringBuilder()
        mainViewModel.userOption.tags?.forEach {
            builder.append(it.id).append(",")
        }

        val tags = builder.removeSuffix(",")

        // All three callbacks are empty, so neither success nor failure changes the screen, and
        // navigation never depends on this call.
        KeyboardApiClient.apiInstance.saveUserCharacter(mutableMapOf(
            "birthday" to mainViewModel.userOption.birthday,
            "sex" to mainViewModel.userOption.gender,
            "tags" to tags.toString()
        )).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        }, {
        }, {
        })

        binding.tvAction.apply {
            setOnClickListener {
                // Blocks repeat taps for 500 ms so a double tap does not start MainActivity twice;
                // the view's own postDelayed restores it.
                isClickable = false
                BaseSharedPreference.completeWelcomeGuide = true
                EventLogger.clickAddKeyboard()
                startActivity(Intent(this@SetKeyboardActivity, MainActivity::class.java))
                postDelayed({
                    isClickable = true
                }, 500)
            }
        }
    }
}
