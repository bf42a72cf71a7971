/*
 * Inflates each generated view binding under AppTheme to catch layouts that no longer match their
 * bindings. A binding's inflate throws when the layout lacks an id the binding reads or has it as
 * a different view type. The profile test also checks the header layout that fragment_profile
 * includes: the nested binding must point to the same view objects that findViewById returns.
 */
package com.talvodex.aikeyboard.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.talvodex.aikeyboard.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Inflating through a ContextThemeWrapper gives the layouts AppTheme's attributes, which a
     * bare application context would not provide.
     */
    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    @Test
    fun everyBindingInflatesItsLayout() {
        // inflate throws when its layout lacks a view the binding looks up, or has it as another type.
        val bindings = listOf<Pair<String, (LayoutInflater) -> ViewBinding>>(
            "ActivityBirthday" to ActivityBirthdayBinding::inflate,
            "ActivityChangeMode" to ActivityChangeModeBinding::inflate,
            "ActivityCharactorTag" to ActivityCharactorTagBinding::inflate,
            "ActivityContactus" to ActivityContactusBinding::inflate,
            "ActivityDestroyAccount" to ActivityDestroyAccountBinding::inflate,
            "ActivityExit" to ActivityExitBinding::inflate,
            "ActivityFeedback" to ActivityFeedbackBinding::inflate,
            "ActivityGender" to ActivityGenderBinding::inflate,
            "ActivityGuideBook" to ActivityGuideBookBinding::inflate,
            "ActivityLogin" to ActivityLoginBinding::inflate,
            "ActivityMain" to ActivityMainBinding::inflate,
            "ActivityPicAnswer" to ActivityPicAnswerBinding::inflate,
            "ActivityPurchase" to ActivityPurchaseBinding::inflate,
            "ActivitySetKeyboard" to ActivitySetKeyboardBinding::inflate,
            "ActivitySplash" to ActivitySplashBinding::inflate,
            "ActivityTrycase" to ActivityTrycaseBinding::inflate,
            "ActivityWebviewctivity" to ActivityWebviewctivityBinding::inflate,
            "ActivityWelcome" to ActivityWelcomeBinding::inflate,
            "ActivityWxpayEntry" to ActivityWxpayEntryBinding::inflate,
            "DialogCommonOneButton" to DialogCommonOneButtonBinding::inflate,
            "DialogCommonTwoButton" to DialogCommonTwoButtonBinding::inflate,
            "DialogCostTime" to DialogCostTimeBinding::inflate,
            "DialogRateUs" to DialogRateUsBinding::inflate,
            "DialogTermsAndPrivacy" to DialogTermsAndPrivacyBinding::inflate,
            "FragmentHome" to FragmentHomeBinding::inflate,
            "FragmentProfile" to FragmentProfileBinding::inflate,
            "FragmentProfile2" to FragmentProfile2Binding::inflate,
            "ItemGuide" to ItemGuideBinding::inflate,
            "ItemInfiniteScrollGridHorizontal" to ItemInfiniteScrollGridHorizontalBinding::inflate,
            "ItemInfiniteScrollListHorizontal" to ItemInfiniteScrollListHorizontalBinding::inflate,
            "ItemMessage" to ItemMessageBinding::inflate,
            "ItemMessagePic" to ItemMessagePicBinding::inflate,
            "ItemTag" to ItemTagBinding::inflate,
            "KeyboardView" to KeyboardViewBinding::inflate,
            "ProfileHeader" to ProfileHeaderBinding::inflate,
            "ViewItemSetting" to ViewItemSettingBinding::inflate,
            "ViewPurchased" to ViewPurchasedBinding::inflate,
            "ViewPurchasedStyle4" to ViewPurchasedStyle4Binding::inflate,
        )
        // The pair's name is the assertion message, so a null root reports which binding failed;
        // an exception from inflate stops the loop at that binding.
        for ((name, inflate) in bindings) {
            // Uses the single-argument inflate, so each layout is built with no parent and
            // attached to nothing.
            assertNotNull(name, inflate(inflater).root)
        }
    }

    @Test
    fun profileBindingHoldsTheHeaderViewsProfileFragmentReads() {
        val binding = FragmentProfileBinding.inflate(inflater)
        // header is the binding nested for the included profile header layout.
        val header = binding.header
        // The included layout's root must be the view carrying id header in the outer layout;
        // otherwise the nested binding and the screen refer to different views.
        assertSame(binding.root.findViewById<View>(R.id.header), header.root)
        assertSame(header.root.findViewById<View>(R.id.iv_avatar), header.ivAvatar)
        assertSame(header.root.findViewById<View>(R.id.tv_name), header.tvName)
        assertSame(header.root.findViewById<View>(R.id.tv_user_id), header.tvUserId)
    }
}
