/*
 * Builds the profile and settings screen: it gives each settings row a click handler and redraws
 * the rows' visibility and text whenever the current user LiveData in AccountManager emits.
 * onViewCreated subscribes the observer first, then wires the handlers, then sets the version
 * label. refreshProfile chooses which rows to show from three inputs: the build flavor, the stored
 * AI-feature flag and the remaining VIP time. Confirming logout runs VisitorLoginAction, which
 * calls the visitor-login endpoint off the main thread and passes a successful response's data to
 * AccountManager.refreshUser.
 */
package com.talvodex.aikeyboard.activity.main.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.bumptech.glide.Glide
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.BaseFragment
import com.talvodex.aikeyboard.activity.contactus.ContactusActivity
import com.talvodex.aikeyboard.activity.destroyaccount.DestroyAccountActivity
import com.talvodex.aikeyboard.activity.feedback.FeedbackActivity
import com.talvodex.aikeyboard.activity.guidebook.GuideBookActivity
import com.talvodex.aikeyboard.activity.login.LoginActivity
import com.talvodex.aikeyboard.activity.purchase.PurchaseActivity
import com.talvodex.aikeyboard.databinding.FragmentProfileBinding
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.network.KeyboardApiClient
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.showAIFeature
import com.talvodex.common.extensions.utils.isChinaFlavor
import com.valmetia.imemodule.ui.activity.SettingsActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.openAppCollectPolicy
import unnamed.openAppStore
import unnamed.openPersonalInfo
import unnamed.openPrivacyPolicy
import unnamed.openTermsOfUse
import unnamed.runIfAlive
import unnamed.sendFeedbackEmail
import unnamed.showTwoButtonDialog

class ProfileFragment : BaseFragment<FragmentProfileBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // never touches the binding afterwards. LiveData also delivers an already-set value when
        // the view starts, so refreshProfile runs once even if the user never changes.
        AccountManager.currentUser.observe(viewLifecycleOwner) {
            refreshProfile()
        }
        initClickListeners()
        // In debug builds "Debug" is placed directly in front of the formatted version string,
        // with no separator between them.
        val debugTitle = if (AppUtils.isAppDebug()) "Debug" else ""
        binding.tvVersion.text =
            debugTitle + getString(R.string.version_number, AppUtils.getAppVersionName())
    }

    /**
     * Each handler first clears isClickable and restores it 500 ms later through postDelayed on
     * the same view. Double taps inside that window are ignored, so two copies of an activity or
     * dialog cannot open.
     */
    fun initClickListeners() {
        // Each item ignores further taps for 500 ms after a click
        val ivAvatar = binding.header.ivAvatar
        ivAvatar.setOnClickListener {
            ivAvatar.isClickable = false
            // The login screen opens only for users not logged in through WX. For a logged-in user
            // the tap only triggers the 500 ms lock.
            if (!AccountManager.isWXLogin()) {
                LoginActivity.start(requireActivity(), true, false)
            }
            ivAvatar.postDelayed({ ivAvatar.isClickable = true }, 500L)
        }

        val siLoginOut = binding.siLoginOut
        siLoginOut.setOnClickListener {
            siLoginOut.isClickable = false
            // The confirm action is the VisitorLoginAction object, a Function0<Unit>. It fills the
            // same last parameter that the destroy row fills with a trailing lambda.
            showTwoButtonDialog(
                requireContext(),
                getString(R.string.title_login_out),
                getString(R.string.login_out_des),
                getString(R.string.cancel),
                getString(R.string.confirm),
                VisitorLoginAction,
            )
            siLoginOut.postDelayed({ siLoginOut.isClickable = true }, 500L)
        }
        val siDestroyAccount = binding.siDestroyAccount
        siDestroyAccount.setOnClickListener {
            siDestroyAccount.isClickable = false
            showTwoButtonDialog(
                requireContext(),
                getString(R.string.title_destroy),
                getString(R.string.destroy_content),
                getString(R.string.cancel),
                getString(R.string.confirm)
            ) {
                // The destroy screen opens only from the dialog callback, never straight from the
                // row tap.
                DestroyAccountActivity.start(requireActivity())
            }
            siDestroyAccount.postDelayed({ siDestroyAccount.isClickable = true }, 500L)
        }

        val siKeyboard = binding.siKeyboard
        siKeyboard.setOnClickListener {
            siKeyboard.isClickable = false
            // The keyboard row opens SettingsActivity from the IME module, not a screen in this
            // app module.
            val intent = Intent(requireActivity(), SettingsActivity::class.java)
            startActivity(intent)
            siKeyboard.postDelayed({ siKeyboard.isClickable = true }, 500L)
        }
        val siRate = binding.siRate
        siRate.setOnClickListener {
            siRate.isClickable = false
            openAppStore(requireContext())
            siRate.postDelayed({ siRate.isClickable = true }, 500L)
        }
        val siAssitance = binding.siAssitance
        siAssitance.setOnClickListener {
            siAssitance.isClickable = false
            val intent = Intent(requireContext(), ContactusActivity::class.java)
            requireContext().startActivity(intent)
            siAssitance.postDelayed({ siAssitance.isClickable = true }, 500L)
        }
        val siPrivacy = binding.siPrivacy
        siPrivacy.setOnClickListener {
            siPrivacy.isClickable = false
            openPrivacyPolicy(requireContext())
            siPrivacy.postDelayed({ siPrivacy.isClickable = true }, 500L)
        }
        val siTerms = binding.siTerms
        siTerms.setOnClickListener {
            siTerms.isClickable = false
            openTermsOfUse(requireContext())
            siTerms.postDelayed({ siTerms.isClickable = true }, 500L)
        }
        val siThirdParty = binding.siThirdParty
        siThirdParty.setOnClickListener {
            siThirdParty.isClickable = false
            openAppCollectPolicy(requireContext())
            siThirdParty.postDelayed({ siThirdParty.isClickable = true }, 500L)
        }
        val siPersonalInfo = binding.siPersonalInfo
        siPersonalInfo.setOnClickListener {
            siPersonalInfo.isClickable = false
            openPersonalInfo(requireContext())
            siPersonalInfo.postDelayed({ siPersonalInfo.isClickable = true }, 500L)
        }
        val siAboutUs = binding.siAboutUs
        siAboutUs.setOnClickListener {
            siAboutUs.isClickable = false
            // Despite the row's name, this opens FeedbackActivity.
            FeedbackActivity.start(requireActivity())
            siAboutUs.postDelayed({ siAboutUs.isClickable = true }, 500L)
        }
        val llVipCard = binding.llVipCard
        llVipCard.setOnClickListener {
            llVipCard.isClickable = false
            // The purchase screen opens only when the remaining VIP time is zero or negative. With
            // a positive value such as 3600, the tap does nothing beyond the click lock.
            if (AccountManager.getVIPRemainTime() <= 0) {
                PurchaseActivity.start(requireActivity(), "Setting")
            }
            llVipCard.postDelayed({ llVipCard.isClickable = true }, 500L)
        }
        val siGuide = binding.siGuide
        siGuide.setOnClickListener {
            siGuide.isClickable = false
            val intent = Intent(requireContext(), GuideBookActivity::class.java)
            requireContext().startActivity(intent)
            siGuide.postDelayed({ siGuide.isClickable = true }, 500L)
        }

        val siCancelSubscribe = binding.siCancelSubscribe
        siCancelSubscribe.setOnClickListener {
            siCancelSubscribe.isClickable = false
            // ACTION_VIEW throws ActivityNotFoundException when no app can handle the URI. The
            // catch swallows it, so on such a device the tap has no visible effect.
            try {
                val playStoreUri =
                    Uri.parse("https://support.google.com/googleplay/answer/7018481")
                val intent = Intent(Intent.ACTION_VIEW, playStoreUri)
                startActivity(intent)
            } catch (ignored: Exception) {

            }
            // This line sits after the try/catch, so the row is re-enabled whether or not the
            // intent started.
            siCancelSubscribe.postDelayed({ siCancelSubscribe.isClickable = true }, 500L)
        }

        val siContactUs = binding.siContactUs
        siContactUs.setOnClickListener {
            siContactUs.isClickable = false
            // This row sends an email, unlike siAssitance, which opens ContactusActivity.
            sendFeedbackEmail(requireContext())
            siContactUs.postDelayed({ siContactUs.isClickable = true }, 500L)
        }
    }

    /**
     * Runs on every user emission. The AI rows, siReport and siShare are only ever set to GONE
     * here and never made visible again, so once hidden they stay hidden for the life of this
     * view.
     */
    fun refreshProfile() {
        // Hide platform-specific items based on flavor
        val isChinaVersion = isChinaFlavor

        val showAIFeature = BaseSharedPreference.showAIFeature
        if (!showAIFeature) {
            binding.llVipCard.visibility = View.GONE
            binding.ivCrown.visibility = View.GONE
            binding.siGuide.visibility = View.GONE
        }
        binding.siReport.visibility = View.GONE
        binding.siShare.visibility = View.GONE

        if (isChinaVersion) {
            // China version: Hide Google Play specific items
            binding.siCancelSubscribe.visibility = View.GONE
            
            // Show China-specific items
            if (AccountManager.isWXLogin()) {
                // The avatar field of the current user model decides whether to load an image. The
                // URL actually loaded comes from AccountManager.getUserAvatar(). When the field is
                // null or empty, ivAvatar keeps whatever image it already showed.
                val userModel = AccountManager.currentUser.value
                val avatarUrl = userModel?.user_info?.avatar
                if (!avatarUrl.isNullOrEmpty()) {
                    runIfAlive(requireContext()) {
                        // Glide.with(this) ties the request to this fragment's lifecycle, so Glide
                        // stops loads for a destroyed fragment.
                        Glide.with(this)
                            .load(AccountManager.getUserAvatar())
                            .into(binding.header.ivAvatar)
                    }
                }
                binding.header.tvUserId.visibility = View.VISIBLE
                binding.header.tvName.visibility = View.VISIBLE
                binding.header.tvName.text = AccountManager.getUserName()
                // The label prefix is hard-coded in the source rather than taken from a string
                // resource.
                binding.header.tvUserId.text = "用户ID: ${AccountManager.getUserId()}"
                binding.siLoginOut.visibility = View.VISIBLE

                binding.siDestroyAccount.visibility = View.VISIBLE
            } else {
                binding.siLoginOut.visibility = View.GONE
                binding.siDestroyAccount.visibility = View.GONE

                binding.header.tvUserId.visibility = View.VISIBLE
                binding.header.tvName.visibility = View.VISIBLE
                binding.header.tvName.text = getString(R.string.click_avatar_to_login)
                binding.header.tvUserId.text = "游客ID: ${AccountManager.getUserId()}"
                // Resetting to the default drawable stops the avatar of a user who just logged out
                // from staying on screen.
                binding.header.ivAvatar.setImageResource(R.drawable.icon_female)
            }
        } else {
            // Global version: Hide China-specific items
            binding.siAssitance.visibility = View.GONE
            // INVISIBLE keeps the ICP text's space in the layout, while the other global-only
            // hides use GONE and collapse.
            binding.tvIcp.visibility = View.INVISIBLE
            binding.siLoginOut.visibility = View.GONE
            binding.siDestroyAccount.visibility = View.GONE
            binding.siPersonalInfo.visibility = View.GONE
            binding.siThirdParty.visibility = View.GONE
            binding.siAboutUs.visibility = View.GONE
            
            // Show Google Play specific items
            binding.siCancelSubscribe.visibility = View.VISIBLE
            // The whole header is hidden in the global flavor, so the avatar login handler cannot
            // be reached there.
            binding.header.root.visibility = View.GONE
        }
        // Remaining time decides the VIP card text. A positive value shows the already-VIP state.
        // Zero or below shows the unlock action with become_vip_des, the same threshold the card's
        // click handler uses.
        if (AccountManager.getVIPRemainTime() > 0) {
            binding.tvUnlockAction.visibility = View.INVISIBLE
            binding.tvAlreadyVip.visibility = View.VISIBLE
            binding.tvUnlock.text = getString(R.string.already_vip)
        } else {
            binding.tvUnlockAction.visibility = View.VISIBLE
            binding.tvAlreadyVip.visibility = View.INVISIBLE
            binding.tvUnlock.text = getString(R.string.become_vip_des)
        }
    }

    /**
     * A stateless singleton that implements Function0<Unit> so it can be passed wherever a () ->
     * Unit callback is expected.
     */
    private object VisitorLoginAction : Function0<Unit> {
        override fun invoke() {
            requestVisitorLogin()
        }

        private fun requestVisitorLogin() {
            // The visitor login is sent with an empty parameter map.
            val data = mutableMapOf<String, Any>()
            // The request runs on the IO scheduler and its result is observed on the main thread,
            // so refreshUser runs on the UI thread. The user is refreshed only when
            // response.success() is true. The error and completion handlers are empty, so a failed
            // call leaves the account unchanged and shows nothing.
            KeyboardApiClient.apiInstance.visitorLogin(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                    if (response.success()) AccountManager.refreshUser(response.data)
                }, { _ ->
                }, {
                })
        }
    }
}
