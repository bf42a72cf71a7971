/*
 * Lists saved clips in a list as tall as the keyboard. The clips are loaded from the clipboard DAO
 * when the container is built and again each time it becomes visible. Tapping a clip commits its
 * text through InputView.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.view.keyboard.InputView
import unnamed.ClipItem
import unnamed.ClipboardAdapter
import unnamed.DictionaryStore
import unnamed.KeyboardSizeConfig

/**
 * 剪切板面板：列出复制过的文字（新的在前），点一条即上屏，删除键从记录里删掉
 */
@SuppressLint("ViewConstructor")
class ClipBoardContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {
    private val items = mutableListOf<ClipItem>()
    private val adapter = ClipboardAdapter(context, items)

    override fun initialize() {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        // A clip whose text is null commits nothing.
        adapter.setOnItemClickListener { _, _, position -> items[position].text?.let { inputView.commitText(it) } }
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, KeyboardSizeConfig.instance.skbHeight))
        reload()
    }

    // 每次打开时重新读出记录
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Only this view's own visibility counts, not changes on its ancestors.
        if (changedView === this && visibility == VISIBLE) reload()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun reload() {
        // The list given to the adapter is refilled in place; when there is no DAO, it stays
        // empty.
        items.clear()
        DictionaryStore.getInstance().clipboardDao?.dao?.getClips()?.let { items.addAll(it) }
        adapter.notifyDataSetChanged()
    }
}
