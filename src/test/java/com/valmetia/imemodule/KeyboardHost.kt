package com.valmetia.imemodule

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethod
import android.widget.EditText
import com.valmetia.imemodule.service.ImeService
import com.valmetia.imemodule.view.keyboard.TextKeyboard
import org.robolectric.Robolectric

/**
 * Plays the system's part for the keyboard: creates the service as Android does, starts input on
 * an editor through the service's InputMethod interface and shows the input view (Robolectric has
 * no window for an input method, so the view is laid out at the screen's width here).
 */
class KeyboardHost {
    val service: ImeService = Robolectric.buildService(ImeService::class.java).create().get()
    private var root: View? = null

    fun show(editor: EditText): View {
        val info = EditorInfo()
        val connection = editor.onCreateInputConnection(info)
        (service.onCreateInputMethodInterface() as InputMethod).startInput(connection, info)
        val view = root ?: service.onCreateInputView().also { service.setInputView(it); root = it }
        service.onStartInputView(info, false)
        val width = service.resources.displayMetrics.widthPixels
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    fun keyboard(): TextKeyboard = find(root!!)!!

    fun labels(): List<String> = keyboard().mSoftKeyboard!!.getRows().flatten().map { it.label }

    fun tap(vararg labels: String) {
        val keyboard = keyboard()
        val grid = keyboard.mSoftKeyboard!!
        for (label in labels) {
            val key = grid.getRows().flatten().first { it.label == label }
            val x = (key.left + key.right) / 2f * keyboard.width / grid.getWidth()
            val y = (key.top + key.bottom) / 2f * keyboard.height / grid.getHeight()
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                keyboard.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
            }
        }
    }

    private fun find(view: View): TextKeyboard? = when {
        view.visibility != View.VISIBLE -> null
        view is TextKeyboard -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
}
