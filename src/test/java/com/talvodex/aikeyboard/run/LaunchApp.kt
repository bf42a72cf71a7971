package com.talvodex.aikeyboard.run

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.awaitNextStartedActivity
import com.talvodex.common.extensions.network.TestBackend
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Not a test: the README's start command. With the backend stand-in on loopback, it starts the app
 * as Android does (the application, then the launcher intent, then each activity that one starts),
 * lets the main looper run, agrees to the privacy dialog when one shows (printing it first), prints
 * the activity on top with the texts it shows, and saves a screenshot as target/screenshots/app.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {
    @Test
    fun launch() {
        TestBackend.backend
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var top: Activity? = null
        while (intent != null) {
            val name = intent.component!!.className
            val type = runCatching { Class.forName(name) }.getOrNull()
            if (type == null) {
                println("The activity $name is not built yet.")
                break
            }
            @Suppress("UNCHECKED_CAST")
            top = Robolectric.buildActivity(type as Class<Activity>, intent).setup().get()
            println("Started: $name")
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
                texts(dialog).forEach { println("  dialog: $it") }
                dialog.findViewById<View>(R.id.tv_agree)?.performClick()?.also { println("  tapped: agree") }
            }
            // The next screen may wait on the stand-in's answer; none within 3 s means this one stays on top.
            intent = runCatching { awaitNextStartedActivity(3000) }.getOrNull()
        }
        val activity = top ?: return
        println("On top: ${activity.javaClass.name}")
        val root = activity.window.decorView
        texts(root).forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/app.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
