/*
 * Exercises the screenshot-answer screen from Home's Pic entry. pickImage fakes the photo picker's
 * result with a real PNG behind a content uri, and replies waits for the analysis to end and reads
 * the rows. The tests cover the replies and copying one, running out of free answers, and a
 * network error followed by a retry. Every wait treats a selected tvAction as the end of an
 * analysis.
 */
package com.talvodex.aikeyboard.activity.picanswer

import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Html
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.CommonApplication
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.activity.main.fragment.startHome
import com.talvodex.aikeyboard.activity.purchase.PurchaseActivity
import com.talvodex.aikeyboard.idleUntil
import com.talvodex.common.extensions.network.TestBackend
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.vipFromWhere
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The screenshot answer, reached as a user reaches it: Home's Pic entry and the photo picker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PicAnswerActivityTest {
    private val app = ApplicationProvider.getApplicationContext<CommonApplication>()

    @Before
    fun backend() {
        TestBackend.backend
    }

    /** Taps Pic and hands the picker's result back as the system would: a content uri of a 1200x900 PNG. */
    private fun pickImage(main: Activity = startHome().requireActivity()): PicAnswerActivity {
        // The default argument runs startHome at call time; a caller can instead pass an activity
        // it built earlier.
        main.findViewById<android.view.View>(R.id.ll_pic).performClick()
        // The Pic tap starts the picker for a result, and its request intent is needed to route
        // the answer back.
        val picker = shadowOf(main).nextStartedActivityForResult
        val uri = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1")
        // Native graphics mode makes this a real, decodable 1200 by 900 PNG; the tests expect
        // replies naming 300x225, which is a quarter of each side.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(1200, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The content resolver returns these bytes when the screen opens this uri.
        shadowOf(app.contentResolver).registerInputStream(uri, png.toByteArray().inputStream())
        // After the result is delivered, the activity starts PicAnswerActivity, and that intent is
        // read next.
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        val next = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(PicAnswerActivity::class.java, next).setup().get()
    }

    /** Waits for the analysis to end, then returns the replies the list shows (laid out to have rows). */
    private fun replies(pic: PicAnswerActivity): List<String> {
        // Reading the rows before the analysis ends could see an empty or partial list.
        idleUntil { pic.binding.tvAction.isSelected }
        val list = pic.binding.recyclerView
        // Rows are attached only after a layout pass.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textViewMessageRight).text.toString() }
    }

    @Test
    fun aPickedImageGetsTheStandInsRepliesAndATapCopiesOne() {
        val pic = pickImage()
        val shown = replies(pic)
        // Three of the replies name the image size.
        assertEquals(3, shown.count { it.contains("300x225") })
        val first = shown.first()
        pic.binding.recyclerView.getChildAt(0).performClick()
        // Tapping a row copies its text exactly and shows the saved toast.
        assertEquals(first, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        assertEquals(app.getString(R.string.already_save_to_clipboard), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun whenTheFreeAnswersAreUsedUpGetVipOpensThePurchaseScreen() {
        val pic = pickImage()
        idleUntil { pic.binding.tvAction.isSelected }
        // The stand-in's free answers run out within a few more
        for (i in 1..6) if (pic.binding.tvAction.text.toString() != app.getString(R.string.get_vip)) {
            pic.binding.tvAction.performClick()
            idleUntil { pic.binding.tvAction.isSelected }
        }
        assertEquals(app.getString(R.string.trail_used_out_get_vip), pic.binding.tvError.text.toString())
        // Clears earlier intents so the read returns the purchase screen.
        shadowOf(app).clearNextStartedActivities()
        pic.binding.tvAction.performClick()
        assertEquals(PurchaseActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals("Pic", BaseSharedPreference.vipFromWhere)
    }

    @Test
    fun aNetworkErrorOffersOneMoreWhichAnswersOnceTheBackendIsBack() {
        // Home is started before the backend stops, so its config request succeeds; only the
        // picking and the analysis run while the backend is stopped.
        val main = startHome().requireActivity()
        lateinit var pic: PicAnswerActivity
        TestBackend.whileStopped {
            pic = pickImage(main)
            idleUntil { pic.binding.tvAction.isSelected }
        }
        // The error string holds markup, so the expected text is that HTML rendered to plain text.
        assertEquals(Html.fromHtml(app.getString(R.string.network_error)).toString(), pic.binding.tvError.text.toString())
        assertEquals(app.getString(R.string.onemore_answer), pic.binding.tvAction.text.toString())
        pic.binding.tvAction.performClick()
        // With the backend running again, one more answer succeeds.
        assertTrue(replies(pic).first().contains("300x225"))
    }
}
