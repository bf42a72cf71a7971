package com.valmetia.imemodule.view.keyboard.container

import android.content.ClipData
import android.content.ClipboardManager
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.valmetia.imemodule.KeyboardHost
import com.valmetia.imemodule.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.KeyboardSwitcher

@RunWith(RobolectricTestRunner::class)
class ClipBoardContainerTest {
    private val editor = EditText(ApplicationProvider.getApplicationContext()).apply { inputType = InputType.TYPE_CLASS_TEXT }
    private lateinit var root: View

    private fun copy(vararg texts: String) = texts.forEach {
        editor.context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", it))
    }

    // The visible views under a view, after laying the keyboard out again
    private fun shown(view: View = root): List<View> {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        return walk(view)
    }

    private fun walk(v: View): List<View> = if (v.visibility != View.VISIBLE) emptyList()
        else listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { walk(v.getChildAt(it)) } else emptyList()

    private fun clipboardIcon() = shown(root.findViewById(R.id.candidates_bar)).filterIsInstance<ImageView>().last()

    private fun open(): List<String> {
        root = KeyboardHost().show(editor)
        clipboardIcon().performClick()
        return entries()
    }

    private fun entries() = shown().filter { it.id == R.id.clipboard_adapter_content }.map { (it as TextView).text.toString() }

    private fun delete(entry: String) = shown().first { it.id == R.id.clipboard_adapter_content && (it as TextView).text == entry }
        .let { (it.parent as View).findViewById<View>(R.id.clipboard_adapter_delete).performClick() }

    @Test
    fun theIconOpensThePanelWithTheCopiedTextAndClosesIt() {
        root = KeyboardHost().show(editor)
        copy("hello")
        clipboardIcon().performClick()
        assertTrue(KeyboardSwitcher.instance.currentContainer is ClipBoardContainer)
        assertEquals(1, clipboardIcon().drawable.level)
        assertEquals(listOf("hello"), entries())
        clipboardIcon().performClick()
        assertFalse(KeyboardSwitcher.instance.currentContainer is ClipBoardContainer)
        assertEquals(0, clipboardIcon().drawable.level)
    }

    @Test
    fun tappingAnEntryCommitsIt() {
        root = KeyboardHost().show(editor)
        copy("hello")
        clipboardIcon().performClick()
        shown().first { it.id == R.id.clipboard_adapter_content }.performClick()
        assertEquals("hello", editor.text.toString())
    }

    @Test
    fun deletingTwoEntriesInARowRemovesExactlyThose() {
        root = KeyboardHost().show(editor)
        copy("one", "two", "three")
        assertEquals(listOf("three", "two", "one"), open())
        // Detached from any window, the list's removal animations never start
        shown().filterIsInstance<RecyclerView>().single().itemAnimator = null
        delete("three")
        delete("two")
        assertEquals(listOf("one"), entries())
        assertEquals(listOf("one"), open())
    }
}
