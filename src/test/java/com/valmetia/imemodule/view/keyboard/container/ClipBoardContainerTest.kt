/*
 * Robolectric tests for the clipboard panel, opened from the last ImageView of the candidates bar.
 * Copied texts are listed newest first and a tapped entry is committed to the editor. The icon's
 * drawable level follows whether the panel is open, and deleting entries removes exactly those.
 * Copies go through the system ClipboardManager. open() shows a fresh KeyboardHost, so the list it
 * returns comes from a new panel. Every lookup lays the keyboard out again first, so that views
 * added by a switch are measured and counted as visible.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.content.ClipData
import android.content.ClipboardManager
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.talvodex.aikeyboard.descendants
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
    private lateinit var host: KeyboardHost

    /**
     * Each text becomes the primary clip in turn; the panel later lists all of them with the last
     * one copied first.
     */
    private fun copy(vararg texts: String) = texts.forEach {
        editor.context.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("", it))
    }

    // The visible views under a view, after laying the keyboard out again
    private fun shown(view: View = root): List<View> {
        host.layout()
        return view.descendants()
    }

    /**
     * Depends on the clipboard icon being the last ImageView in the bar.
     */
    private fun clipboardIcon() = shown(root.findViewById(R.id.candidates_bar)).filterIsInstance<ImageView>().last()

    /**
     * Reassigns root and host, so later lookups search the new keyboard.
     */
    private fun open(): List<String> {
        root = KeyboardHost().also { host = it }.show(editor)
        clipboardIcon().performClick()
        return entries()
    }

    /**
     * Entries are found by their content id anywhere under the root, in tree order.
     */
    private fun entries() = shown().filter { it.id == R.id.clipboard_adapter_content }.map { (it as TextView).text.toString() }

    /**
     * Clicks the delete view in the same row as the matching content view, which is reached
     * through its parent.
     */
    private fun delete(entry: String) = shown().first { it.id == R.id.clipboard_adapter_content && (it as TextView).text == entry }
        .let { (it.parent as View).findViewById<View>(R.id.clipboard_adapter_delete).performClick() }

    @Test
    fun theIconOpensThePanelWithTheCopiedTextAndClosesIt() {
        root = KeyboardHost().also { host = it }.show(editor)
        copy("hello")
        clipboardIcon().performClick()
        assertTrue(KeyboardSwitcher.instance.currentContainer is ClipBoardContainer)
        // Level 1 while the panel is open, and level 0 after it closes.
        assertEquals(1, clipboardIcon().drawable.level)
        assertEquals(listOf("hello"), entries())
        clipboardIcon().performClick()
        assertFalse(KeyboardSwitcher.instance.currentContainer is ClipBoardContainer)
        assertEquals(0, clipboardIcon().drawable.level)
    }

    @Test
    fun tappingAnEntryCommitsIt() {
        root = KeyboardHost().also { host = it }.show(editor)
        copy("hello")
        clipboardIcon().performClick()
        shown().first { it.id == R.id.clipboard_adapter_content }.performClick()
        assertEquals("hello", editor.text.toString())
    }

    @Test
    fun deletingTwoEntriesInARowRemovesExactlyThose() {
        root = KeyboardHost().also { host = it }.show(editor)
        copy("one", "two", "three")
        // Newest first: three, copied last, is listed first.
        assertEquals(listOf("three", "two", "one"), open())
        // Detached from any window, the list's removal animations never start
        shown().filterIsInstance<RecyclerView>().single().itemAnimator = null
        delete("three")
        delete("two")
        // Only the entry that was not deleted remains.
        assertEquals(listOf("one"), entries())
        // A tap after the deletes commits the entry tapped
        shown().first { it.id == R.id.clipboard_adapter_content }.performClick()
        // The tap must commit the entry that is now first, not one shifted by the removals.
        assertEquals("one", editor.text.toString())
        // A new host shows the same single entry, so the deletions outlast the panel.
        assertEquals(listOf("one"), open())
    }
}
