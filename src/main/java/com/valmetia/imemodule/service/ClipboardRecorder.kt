/*
 * Registers itself as a primary-clip listener between start and stop, and records the first clip
 * item as text.
 */
package com.valmetia.imemodule.service

import android.content.ClipboardManager
import android.content.Context
import unnamed.DictionaryStore

/**
 * 监听系统剪贴板：每条新复制的文字记进剪贴板表（user_clipboard_table）
 */
class ClipboardRecorder(private val context: Context) : ClipboardManager.OnPrimaryClipChangedListener {
    private val clipboard = context.getSystemService(ClipboardManager::class.java)

    fun start() = clipboard.addPrimaryClipChangedListener(this)

    fun stop() = clipboard.removePrimaryClipChangedListener(this)

    override fun onPrimaryClipChanged() {
        val clip = clipboard.primaryClip ?: return
        // Only the first item is read. coerceToText turns non-text items into text where it can,
        // and blank results, such as only spaces, are skipped.
        if (clip.itemCount == 0) return
        val text = clip.getItemAt(0).coerceToText(context).toString()
        if (text.isNotBlank()) {
            DictionaryStore.getInstance().clipboardDao?.dao?.record(text)
        }
    }
}
