package com.valmetia.imemodule

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.WindowManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import com.talvodex.aikeyboard.descendants
import com.valmetia.imemodule.service.ImeService
import com.valmetia.imemodule.view.keyboard.TextKeyboard
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Plays the system's part for the keyboard: creates the service as Android does, starts input on
 * an editor through the service's InputMethod interface and shows the input view in the service's
 * window (Robolectric gives an input method's window no display, so an activity's window manager
 * attaches it; the view is laid out at the screen's width here).
 */
class KeyboardHost {
    val service: ImeService = Robolectric.buildService(ImeService::class.java).create().get()
    private var root: View? = null

    fun show(editor: EditText): View {
        val info = EditorInfo()
        val connection = editor.onCreateInputConnection(info)
        (service.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        val view = root ?: service.onCreateInputView().also {
            service.setInputView(it)
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            host.windowManager.addView(service.window.window!!.decorView, WindowManager.LayoutParams())
            shadowOf(Looper.getMainLooper()).idle()
            root = it
        }
        service.onStartInputView(info, false)
        layout()
        return view
    }

    /** Lays the input view out at the screen's width, again after the keyboard or the bar changed. */
    fun layout() {
        val view = root!!
        view.measure(View.MeasureSpec.makeMeasureSpec(service.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    fun keyboard(): TextKeyboard = root!!.descendants().filterIsInstance<TextKeyboard>().first()

    fun labels(): List<String> = keyboard().mSoftKeyboard!!.getRows().flatten().map { it.label }

    /** The key's bounds in the keyboard view's pixels. */
    fun keyBounds(label: String): Rect {
        val keyboard = keyboard()
        val grid = keyboard.mSoftKeyboard!!
        val key = grid.getRows().flatten().first { it.label == label }
        return Rect(key.left * keyboard.width / grid.getWidth(), key.top * keyboard.height / grid.getHeight(),
            key.right * keyboard.width / grid.getWidth(), key.bottom * keyboard.height / grid.getHeight())
    }

    private var downTime = 0L

    /** Touches the key's centre moved right by dx: down, move or up. */
    fun touch(action: Int, label: String, dx: Float = 0f) {
        val bounds = keyBounds(label)
        if (action == MotionEvent.ACTION_DOWN) downTime = SystemClock.uptimeMillis()
        keyboard().dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, bounds.exactCenterX() + dx, bounds.exactCenterY(), 0))
    }

    fun tap(vararg labels: String) = labels.forEach { touch(MotionEvent.ACTION_DOWN, it); touch(MotionEvent.ACTION_UP, it) }
}
