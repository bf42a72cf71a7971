package com.valmetia.imemodule.run

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.InputType
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.valmetia.imemodule.KeyboardHost
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: the README's keyboard start command. It creates the input method service as Android
 * does, shows its input view for an email text field, prints the keys shown row by row and saves a
 * screenshot as target/screenshots/keyboard.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class LaunchKeyboard {
    @Test
    fun launch() {
        val field = EditText(ApplicationProvider.getApplicationContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        val host = KeyboardHost()
        val view = host.show(field)
        println("Keyboard: ${host.keyboard().javaClass.simpleName} in ${host.keyboard().parent.javaClass.simpleName}")
        host.keyboard().mSoftKeyboard!!.getRows().forEach { row -> println("  keys: " + row.joinToString(" ") { it.label }) }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/keyboard.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
