package com.talvodex.aikeyboard.activity.welcome

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.CommonApplication
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.birthday.BirthdayActivity
import com.talvodex.aikeyboard.activity.charactortag.CharactorTagActivity
import com.talvodex.aikeyboard.activity.gender.GenderActivity
import com.talvodex.aikeyboard.activity.main.MainActivity
import com.talvodex.aikeyboard.activity.setkeyboard.SetKeyboardActivity
import com.talvodex.aikeyboard.idleUntil
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.logger.EventLogger
import com.talvodex.common.extensions.network.TestBackend
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.alreadyAgreeTerms
import com.talvodex.common.extensions.sharePreference.completeWelcomeGuide
import com.valmetia.imemodule.ui.setup.SetupActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.AppStartupViewModel

/** The welcome guide MainActivity opens: Welcome, gender, birthday, tags, keyboard ready. */
@RunWith(RobolectricTestRunner::class)
class WelcomeGuideTest {
    /**
     * Used only to resolve the string resources that the assertions compare with.
     */
    private val app = ApplicationProvider.getApplicationContext<CommonApplication>()

    @Before
    fun backend() {
        TestBackend.backend
        BaseSharedPreference.alreadyAgreeTerms = true
        // No one signed in, as a new install finds it (AccountManager outlives a test)
        AccountManager.refreshUser(null)
    }

    /** Opens the activity [from] started, which must be of [type]. */
    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // nextStartedActivity takes the intent off the shadow's queue, so each started activity is
        // followed once; when none was started, next is null and the class-name check fails.
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next?.component?.className)
        // Building from the started intent keeps its extras, and setup runs the activity through
        // create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, next).setup().get()
    }

    private fun tapTag(tags: CharactorTagActivity, position: Int) {
        // Idling lets the RecyclerView lay out its rows first; otherwise
        // findViewHolderForAdapterPosition returns null and the !! throws.
        shadowOf(Looper.getMainLooper()).idle()
        tags.binding.rvTag.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.tv_tag).performClick()
    }

    @Test
    fun theWholeGuideSavesTheAnswersForTheUserAndReturnsToMain() {
        // The controller is kept so the finished guide's intent can later be delivered to this
        // same MainActivity instance.
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Main signs in a new visitor
        idleUntil { AccountManager.getUserId().isNotEmpty() }
        // Baseline count of tracked events; only the events after it are compared at the end, so
        // Main's own startup events do not count.
        val events = EventLogger.impl.thinkingAnalytics!!.trackedEvents.size
        val welcome = follow(mainController.get(), WelcomeActivity::class.java)
        welcome.binding.tvAction.performClick()

        val gender = follow(welcome, GenderActivity::class.java)
        gender.binding.ivFemale.performClick()
        gender.binding.tvAction.performClick()

        val birthday = follow(gender, BirthdayActivity::class.java)
        val wheel = birthday.binding.datePicker.yearWheel
        wheel.value = 2000
        // Setting value in code does not fire the picker's listener, so it is called by hand. The
        // old year is 2013, the untouched default shown in the next test, and the new year is
        // 2000, so 2013-08-27 becomes 2000-08-27.
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, 2013, 2000)
        assertTrue(birthday.binding.tvAge.text.endsWith("岁, 处女座"))
        birthday.binding.tvAction.performClick()

        val tags = follow(birthday, CharactorTagActivity::class.java)
        // Adapter positions 1 and 4 are expected to be saved as the tag string "2,5" below.
        tapTag(tags, 1)
        tapTag(tags, 4)
        tags.binding.tvAction.performClick()

        val ready = follow(tags, SetKeyboardActivity::class.java)
        val user = TestBackend.backend.users.getValue(AccountManager.getUserId())
        idleUntil { user.tags.isNotEmpty() }
        assertEquals("2000-08-27", user.birthday)
        assertEquals("2", user.sex)
        assertEquals("2,5", user.tags)
        // Advances the main looper's clock by 2 s; the action button is only expected to be
        // visible after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(View.VISIBLE, ready.binding.tvAction.visibility)
        ready.binding.tvAction.performClick()
        assertTrue(BaseSharedPreference.completeWelcomeGuide)

        // MainActivity is singleTask: the running one takes the intent and, the guide done, goes on to setup
        val back = shadowOf(ready).nextStartedActivity
        assertEquals(MainActivity::class.java.name, back.component!!.className)
        // Pausing, delivering the intent through onNewIntent and resuming mirrors how a singleTask
        // activity receives it.
        mainController.pause().newIntent(back).resume()
        assertTrue(!mainController.get().isFinishing)
        assertEquals(SetupActivity::class.java.name, shadowOf(mainController.get()).nextStartedActivity.component!!.className)
        val names = EventLogger.impl.thinkingAnalytics!!.trackedEvents.drop(events).map { it.key }
        // The names are compared in order and with repeats, so the two FinishTag events are both
        // part of the expected sequence.
        assertEquals(listOf("ClickStart", "FinishGender", "FinishBirthday", "FinishTag", "FinishTag", "ClickAddKeyboard"), names)
    }

    @Test
    fun theUntouchedDefaultDateIsStoredAsShown() {
        // Built with no intent and no earlier steps, so the date picker keeps its default.
        val birthday = Robolectric.buildActivity(BirthdayActivity::class.java).setup().get()
        birthday.binding.tvAction.performClick()
        val option = birthday.mainViewModel.userOption
        assertEquals("2013-08-27", option.birthday)
        // The age label must equal years_old formatted with the stored age, then ", " and the
        // stored zodiac, so the text shown and the text saved cannot drift apart.
        assertEquals("${app.getString(R.string.years_old, option.age?.toIntOrNull())}, ${option.zodic}", birthday.binding.tvAge.text.toString())
    }

    @Test
    fun backOnWelcomeClosesMain() {
        val mainController = Robolectric.buildActivity(MainActivity::class.java).setup()
        val welcome = follow(mainController.get(), WelcomeActivity::class.java)
        welcome.onBackPressed()
        // Back on Welcome starts an intent for Main; handing that intent to the paused Main is
        // what makes it finish, unlike the completed-guide intent above.
        mainController.pause().newIntent(shadowOf(welcome).nextStartedActivity)
        assertTrue(mainController.get().isFinishing)
    }

    @Test
    fun nextWithoutAGenderOrATagStaysWithTheToast() {
        val gender = Robolectric.buildActivity(GenderActivity::class.java).setup().get()
        gender.binding.tvAction.performClick()
        assertEquals(app.getString(R.string.at_least_one), ShadowToast.getTextOfLatestToast())
        // A null here means the click stayed on the screen instead of starting the next step.
        assertNull(shadowOf(gender).nextStartedActivity)

        // Clears the first toast, so the second check cannot pass on the gender screen's toast.
        ShadowToast.reset()
        val tags = Robolectric.buildActivity(CharactorTagActivity::class.java).setup().get()
        tags.binding.tvAction.performClick()
        assertEquals(app.getString(R.string.at_least_one), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(tags).nextStartedActivity)
    }

    @Test
    fun theRemoteTagsReplaceTheBuiltInOnes() {
        // The answer reaches the screen once it is started
        val controller = Robolectric.buildActivity(CharactorTagActivity::class.java).create()
        // Only create has run, so the adapter still holds the built-in list.
        val builtIn = controller.get().tagAdapter.tags
        assertEquals(20, builtIn.size)
        idleUntil { AppStartupViewModel.Shared.tags.value != null }
        controller.start()
        assertNotSame(builtIn, controller.get().tagAdapter.tags)
        // assertSame checks that the adapter takes the shared LiveData's list instance itself, not
        // a copy.
        assertSame(AppStartupViewModel.Shared.tags.value, controller.get().tagAdapter.tags)
    }
}
