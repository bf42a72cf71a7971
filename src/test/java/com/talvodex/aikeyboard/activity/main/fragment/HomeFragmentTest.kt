/*
 * Drives the Home tab through the real start and checks what it shows with the AI feature on and
 * off, and the try-it chat it opens. startHome builds Splash, then builds Main from the intent
 * Splash starts, and PicAnswerActivityTest calls it too. Each test reads TestBackend.backend
 * first. The AI-off case calls startHome inside TestBackend.whileStopped, so the config request
 * fails while Home is being built.
 */
package com.talvodex.aikeyboard.activity.main.fragment

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.android.exoplayer2.Player
import com.talvodex.aikeyboard.CommonApplication
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.main.MainActivity
import com.talvodex.aikeyboard.activity.splash.SplashActivity
import com.talvodex.aikeyboard.activity.trycase.TrycaseActivity
import com.talvodex.aikeyboard.awaitNextStartedActivity
import com.talvodex.common.extensions.network.TestBackend
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.alreadyAgreeTerms
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The Home tab as the start reaches it: Splash (terms already agreed, so no dialog), then Main. */
fun startHome(): HomeFragment {
    val app = ApplicationProvider.getApplicationContext<CommonApplication>()
    // Set before the splash is built so it takes the agreed path; otherwise the terms dialog would
    // need a tap first, as in ProfileFragmentTest.
    BaseSharedPreference.alreadyAgreeTerms = true
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    val next = awaitNextStartedActivity()
    val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
    // Empties the app's queue of started intents, such as any Main starts on creation, so a test's
    // next nextStartedActivity read returns the intent its own tap starts.
    shadowOf(app).clearNextStartedActivities()
    // Found by the tag homeTag, not by the container id; the cast throws if no HomeFragment
    // carries that tag.
    return main.supportFragmentManager.findFragmentByTag("homeTag") as HomeFragment
}

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<CommonApplication>()

    @Before
    fun backend() {
        // Only the read matters: it brings the shared test backend up before any screen calls it,
        // and its value is unused.
        TestBackend.backend
    }

    /**
     * The order is fixed, so the expected lists below compare by position: for example, the fifth
     * entry is always ivKeyboard.
     */
    private fun visibility(home: HomeFragment) = with(home.binding) {
        listOf(tvMore, llPic, llMode, cslPlayer, ivKeyboard).map { it.visibility }
    }

    @Test
    fun withTheAIFeatureOnTheGuideVideoLoopsAndTheEntriesShow() {
        val home = startHome()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), visibility(home))
        // The view must hold the same player object, and REPEAT_MODE_ALL is what makes the guide
        // video loop.
        assertEquals(home.exoPlayer, home.binding.playerView.player)
        assertEquals(Player.REPEAT_MODE_ALL, home.exoPlayer!!.repeatMode)
        assertEquals(app.getString(R.string.many_scenes), home.binding.tvBanner.text.toString())
    }

    @Test
    fun withTheAIFeatureOffOnlyTheKeyboardImageShows() {
        lateinit var home: HomeFragment
        // home is lateinit because it is assigned inside the lambda; building it with the backend
        // stopped makes the config request fail, which leaves the AI feature off.
        TestBackend.whileStopped { home = startHome() }
        // The entries become INVISIBLE and still take their space, while the player area is GONE
        // and the keyboard image shows.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.GONE, View.VISIBLE), visibility(home))
        assertEquals(null, home.exoPlayer)
    }

    @Test
    fun tryShowsTheUsersTextAndBothCannedReplies() {
        val home = startHome()
        home.binding.tvAction.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(TrycaseActivity::class.java.name, next.component!!.className)
        val trycase = Robolectric.buildActivity(TrycaseActivity::class.java, next).setup().get()
        trycase.findViewById<EditText>(R.id.editTextMessage).setText("明天见")
        trycase.findViewById<TextView>(R.id.buttonSend).performClick()
        val list = trycase.findViewById<RecyclerView>(R.id.recyclerView)
        // Without a layout pass the RecyclerView attaches no rows; a 1080 by 4000 box is tall
        // enough for all four.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        val texts = (0 until list.childCount).map {
            val row = list.getChildAt(it)
            row.findViewById<TextView>(R.id.textViewMessageRight).text.toString() to
                row.findViewById<TextView>(R.id.textViewMessageLeft).text.toString()
        }
        // Each pair is right text to left text. The guide sentence is on the left, then the typed
        // text on the right, then the two replies on the left, in that order.
        assertEquals(listOf("" to app.getString(R.string.guide_sentence), "明天见" to "",
            "" to app.getString(R.string.ai_try_reply_one), "" to app.getString(R.string.reply_content)), texts)
    }
}
