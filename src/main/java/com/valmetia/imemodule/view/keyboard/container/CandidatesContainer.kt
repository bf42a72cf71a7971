/*
 * Shows the decoder's candidates in a four-column grid as tall as the keyboard. A tap passes the
 * adapter position to InputView.onCandidateSelected, which commits that candidate and returns to
 * the main keyboard.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valmetia.imemodule.view.keyboard.InputView
import unnamed.CandidateAdapter
import unnamed.KeyboardSizeConfig

/**
 * 展开的候选词面板：在键盘区里列出全部候选，点一个即上屏
 */
@SuppressLint("ViewConstructor")
class CandidatesContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {
    private val adapter = CandidateAdapter(context, inputView.mDecInfo, 0)

    override fun initialize() {
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, 4)
        adapter.setOnItemClickListener { _, _, position -> inputView.onCandidateSelected(position) }
        list.adapter = adapter
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, KeyboardSizeConfig.instance.skbHeight))
    }

    // 候选变了以后重新列出
    fun showCandidates() {
        // Redraws every cell; the adapter was built around InputView's decoder.
        adapter.notifyDataSetChanged()
    }
}
