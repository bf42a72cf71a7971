/*
 * Hosts the two-tab main screen and sends the user to the welcome or setup screen when the stored
 * preference flags call for it. onCreate styles the status bar and then runs initialize.
 * initialize may start SetupActivity on a launcher start, picks a login call on the startup view
 * model, attaches the home and profile fragments, and opens the home tab by simulating a click.
 * onResume checks the same flags on every return, so the welcome or setup screen keeps coming back
 * until the flags change.
 */
package com.talvodex.aikeyboard.activity.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.aikeyboard.activity.main.fragment.HomeFragment
import com.talvodex.aikeyboard.activity.main.fragment.ProfileFragment
import com.talvodex.aikeyboard.activity.welcome.WelcomeActivity
import com.talvodex.aikeyboard.databinding.ActivityMainBinding
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.alreadyAgreeTerms
import com.talvodex.common.extensions.sharePreference.completeWelcomeGuide
import com.talvodex.common.extensions.sharePreference.showAIFeature
import com.talvodex.common.extensions.utils.isChinaFlavor
import com.valmetia.imemodule.ui.setup.SetupActivity
import unnamed.AiModeRepository
import unnamed.AppStartupViewModel
import unnamed.StatusBarHelper
import unnamed.showPrivacyDialog

class MainActivity : BaseActivity<ActivityMainBinding>() {
    /**
     * Assigned in onCreate before initialize reads it. It is the activity-scoped instance, the
     * same one HomeFragment gets through requireActivity().viewModels.
     */
    lateinit var mainViewModel: AppStartupViewModel
    /**
     * Set only by setupFragments, with either new instances or the ones the fragment manager
     * restored under their tags. The tab listeners read these fields, so setupFragments must run
     * before any tab click.
     */
    private lateinit var homeFragment: HomeFragment
    private lateinit var profileFragment: ProfileFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the lazy delegate's value right away creates the view model before initialize
        // uses it.
        mainViewModel = viewModels<AppStartupViewModel>().value
        StatusBarHelper.setLightStatusBar(this, true)
        StatusBarHelper.setTransparentStatusBar(this)
        initialize()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // While terms are not yet agreed, each re-delivered intent shows the privacy dialog again.
        // Its callback is empty, so closing the dialog triggers nothing here.
        var alreadyAgreeTerms = BaseSharedPreference.alreadyAgreeTerms
        if (!alreadyAgreeTerms) {
            showPrivacyDialog(this@MainActivity) {}
        }
        // An intent carrying isExit=true closes the activity, but only after the terms check above
        // has run.
        if (intent.getBooleanExtra("isExit", false)) finish()
    }

    override fun onResume() {
        super.onResume()
        var sharedPreference = BaseSharedPreference
        val completeWelcomeGuide = sharedPreference.completeWelcomeGuide
        // The welcome screen takes priority and opens on every resume while the guide is
        // incomplete and the AI feature is on. Setup is considered only when that does not apply.
        if (!completeWelcomeGuide && sharedPreference.showAIFeature) {
            val intent = Intent(this@MainActivity, WelcomeActivity::class.java)
            startActivity(intent)
        } else {
            val alreadyAgreeTerms = sharedPreference.alreadyAgreeTerms
            // In China flavors, setup waits until terms are agreed; in other flavors only
            // needsSetup decides. Because this runs on every resume, the user is sent back to
            // setup until needsSetup returns false.
            if ((alreadyAgreeTerms || !isChinaFlavor) && SetupActivity.needsSetup()) {
                // Single top: a setup screen that the launcher start already opened takes this one.
                val intent = Intent(this@MainActivity, SetupActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }
        }
    }

    /**
     * Clears both tabs and then selects the given view. Passing any other view leaves no tab
     * selected.
     */
    fun updateTab(view: View) {
        binding.cslHome.isSelected = false
        binding.cslProfile.isSelected = false
        view.isSelected = true
    }

    fun initialize() {
        AiModeRepository.modeList

        val intent = getIntent()
        if (intent != null) {
            // Only a launcher start (ACTION_MAIN) routes to setup from here, once terms are agreed
            // (or in non-China flavors), as onResume does; onResume's start then finds it on top.
            if (Intent.ACTION_MAIN == intent.getAction() && (BaseSharedPreference.alreadyAgreeTerms || !isChinaFlavor) && SetupActivity.needsSetup()) {
                val intent = Intent(this@MainActivity, SetupActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
            }
        }

        // When isWXLogin() holds in a China flavor, activity is reported. In every other case the
        // user is logged in as a visitor. refreshAfterLogin follows either call.
        if (AccountManager.isWXLogin() && isChinaFlavor) {
            mainViewModel.reportActiveAsync()
        } else {
            mainViewModel.visitorLogin()
        }
        mainViewModel.refreshAfterLogin()

        setupFragments()
        binding.cslProfile.setOnClickListener { view: View? ->
            replaceFragment(R.id.container, this@MainActivity.profileFragment)
            this@MainActivity.updateTab(this@MainActivity.binding.cslProfile)
        }
        binding.cslHome.setOnClickListener { view: View? ->
            replaceFragment(R.id.container, this@MainActivity.homeFragment)
            this@MainActivity.updateTab(this@MainActivity.binding.cslHome)
        }
        // This simulated click runs the home listener, which shows HomeFragment and marks its tab
        // selected. That is how the screen opens on home.
        binding.cslHome.performClick()
    }

    /**
     * Looks up each fragment by tag, so a recreated activity reuses the restored fragments instead
     * of adding duplicates to R.id.container. Only missing fragments are created and added. Each
     * cast assumes the tag holds its own fragment type.
     */
    fun setupFragments() {
        val fragmentManager = supportFragmentManager
        val existingHomeFragment = fragmentManager.findFragmentByTag("homeTag")
        if (existingHomeFragment == null) {
            homeFragment = HomeFragment()
            addFragment(homeFragment, "homeTag", R.id.container)
        } else {
            homeFragment = existingHomeFragment as HomeFragment
        }
        val existingProfileFragment = fragmentManager.findFragmentByTag("profileTag")
        if (existingProfileFragment == null) {
            profileFragment = ProfileFragment()
            addFragment(profileFragment, "profileTag", R.id.container)
        } else {
            profileFragment = existingProfileFragment as ProfileFragment
        }
    }

    companion object {
        /**
         * The intent carries no action or extras. That makes initialize's ACTION_MAIN check false,
         * so only onResume can route to setup.
         */
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            context.startActivity(intent)
        }
    }
}
