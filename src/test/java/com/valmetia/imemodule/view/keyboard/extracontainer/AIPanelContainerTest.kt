/*
 * Robolectric tests for the AI tab's panel, run with a visitor account and a test backend. start()
 * touches TestBackend.backend, opens the home screen until a user id exists, and resets
 * AiModeRepository's shared state so no test inherits another's. deliver() drains the main looper
 * afterwards. Frames go straight to a built ScreenCaptureService, which moves loadState through
 * PROCESSING while the panel shows replies. The tests cover typing a reply and reporting it to the
 * backend, a replaced input view no longer reacting, and the switch to PurchasePriceContainer when
 * free answers run out. They also cover the permission flow that starts the capture service.
 */
package com.valmetia.imemodule.view.keyboard.extracontainer

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.CommonApplication
import com.talvodex.aikeyboard.activity.main.fragment.startHome
import com.talvodex.aikeyboard.activity.permission.RequestPermissionActivity
import com.talvodex.aikeyboard.descendants
import com.talvodex.aikeyboard.idleUntil
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.network.TestBackend
import com.valmetia.imemodule.KeyboardHost
import com.valmetia.imemodule.R
import com.valmetia.imemodule.service.ScreenCaptureService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AiModeRepository
import unnamed.KeyboardSwitcher
import unnamed.LoadState

/** The AI tab's panel in the keyboard, for a user who has opened the app (a visitor account). */
@RunWith(RobolectricTestRunner::class)
class AIPanelContainerTest {
    private val app = ApplicationProvider.getApplicationContext<CommonApplication>()
    private val editor = EditText(app).apply { inputType = InputType.TYPE_CLASS_TEXT }
    private val host = KeyboardHost()

    @Before
    fun start() {
        // Read only for the effect of the access; the value is discarded.
        TestBackend.backend
        startHome()
        // Waits until AccountManager reports a non-empty user id.
        idleUntil { AccountManager.getUserId().isNotEmpty() }
        // The repository is a shared object, so its flag, cases and load state are reset before
        // every test.
        AiModeRepository.active = false
        AiModeRepository.cases = null
        AiModeRepository.loadState.value = LoadState.IDLE
    }

    /** Delivers what the repository posted: a post left pending for the next test's looper would never arrive. */
    @After
    fun deliver() = shadowOf(Looper.getMainLooper()).idle()

    /** Shows the keyboard and taps the candidates bar's AI tab. */
    private fun aiPanel(): AIPanelContainer {
        val root = host.show(editor)
        // The AI tab is found by its text anywhere under the root, hidden views included.
        root.descendants(visibleOnly = false).first { it is TextView && it.text == "AI" }.performClick()
        return KeyboardSwitcher.instance.currentContainer as AIPanelContainer
    }

    /** Plays the device's part: the frame the image reader would deliver, handed to the running service. */
    private fun frame(service: ScreenCaptureService) {
        val metrics = app.resources.displayMetrics
        // The bitmap is the size of the display in pixels.
        service.onFrame(Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888))
        // Waits until the repository leaves PROCESSING, whatever state it ends in.
        idleUntil { AiModeRepository.loadState.value != LoadState.PROCESSING }
    }

    @Test
    fun aFrameGivesTheStandInsRepliesAndTappingOneTypesAndReportsIt() {
        val panel = aiPanel()
        // Marks capture as active, as the permission grant in the last test does.
        AiModeRepository.active = true
        frame(Robolectric.buildService(ScreenCaptureService::class.java).create().get())
        val answers = panel.findViewById<LinearLayout>(R.id.ll_answers)
        val first = answers.getChildAt(0).findViewById<TextView>(R.id.tv_content).text.toString()
        // The first reply must contain 300x; the assertion message shows the reply if it does not.
        assertTrue(first, first.contains("300x"))
        answers.getChildAt(0).performClick()
        assertEquals(first, editor.text.toString())
        // Waits until the backend has received a callback whose text is the reply that was typed.
        idleUntil { TestBackend.backend.callbacks.any { it["text"] == first } }
    }

    @Test
    fun thePanelOfAReplacedInputViewNoLongerFollowsTheState() {
        // The loading view of the first panel is kept so it can be checked after the input view is
        // replaced.
        val loading = aiPanel().findViewById<View>(R.id.tv_loading)
        // The service builds its input view again, as on a configuration change
        host.service.setInputView(host.service.onCreateInputView())
        AiModeRepository.loadState.value = LoadState.PROCESSING
        // The old panel's loading view stays INVISIBLE, so it no longer follows loadState.
        assertEquals(View.INVISIBLE, loading.visibility)
    }

    @Test
    fun whenTheFreeAnswersAreUsedUpThePurchaseWithPricePanelOpens() {
        aiPanel()
        AiModeRepository.active = true
        val service = Robolectric.buildService(ScreenCaptureService::class.java).create().get()
        // Up to six frames are sent, each only while the AI panel is still current.
        for (i in 1..6) if (KeyboardSwitcher.instance.currentContainer is AIPanelContainer) frame(service)
        assertTrue(KeyboardSwitcher.instance.currentContainer is PurchasePriceContainer)
    }

    @Test
    fun withoutCaptureStartAsksPermissionAndAGrantStartsTheService() {
        aiPanel().findViewById<TextView>(R.id.tv_start_action).performClick()
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(RequestPermissionActivity::class.java.name, asked.component!!.className)
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue(asked.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val activity = Robolectric.buildActivity(RequestPermissionActivity::class.java, asked).setup().get()
        // On setup, the permission activity asks for a result, which the test then answers.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertFalse(AiModeRepository.active)
        // RESULT_OK with an empty intent plays the user's grant.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        assertTrue(AiModeRepository.active)
        assertEquals(ScreenCaptureService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // The permission activity finishes once the result is handled.
        assertTrue(activity.isFinishing)
    }
}
