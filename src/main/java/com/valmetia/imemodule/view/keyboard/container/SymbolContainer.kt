/*
 * Symbol panel with a tab row above a six-column grid that shows one category at a time. Tab index
 * i maps to category i - 1, where -1 is the recent list, and show swaps in a new adapter for each
 * category. A click commits the symbol through inputView and records its use in one of three DAOs,
 * chosen by the category the adapter was built for. Recent is reloaded each time the panel becomes
 * visible.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.common.extensions.utils.isChinaFlavor
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.keyboard.InputView
import unnamed.DictionaryStore
import unnamed.KeyboardSizeConfig
import unnamed.SymbolListAdapter
import unnamed.SymbolManager

/**
 * 符号面板：“常用”列出最近用过的字，其余分类与 SymbolManager 的分类下标一一对应；
 * Emoji 与笑颜分类把最近用过的排在前面。点一个符号即上屏，并记入对应的常用记录
 */
@SuppressLint("ViewConstructor")
class SymbolContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {
    /**
     * Titles differ per flavour, so category indices shift: in the China flavour Emoji is 4 and
     * the last title is 5; otherwise they are 3 and 4.
     */
    private val titles = if (isChinaFlavor) listOf("中文", "英文", "数学", "特殊", "Emoji", "笑颜")
    else listOf("English", "Math", "Special", "Emoji", "Smile")
    private val emojiIndex = titles.indexOf("Emoji")
    /**
     * The last title is treated as the smiley category in both flavours.
     */
    private val smileIndex = titles.size - 1
    /**
     * One grid is reused for every category; show only replaces its adapter.
     */
    private val list = RecyclerView(context)

    override fun initialize() {
        val tabs = LinearLayout(context)
        tabs.id = generateViewId()
        (listOf(if (isChinaFlavor) "常用" else "Recent") + titles + (if (isChinaFlavor) "返回" else "Back"))
            .forEachIndexed { i, title ->
                val tab = TextView(context)
                tab.text = title
                tab.gravity = Gravity.CENTER
                tab.setTextColor(ThemeManager.activeTheme.keyTextColor)
                tab.setPadding(0, 24, 0, 24)
                // Tab 0 is Recent (category -1), tabs 1 to titles.size are the categories, and the
                // one after them is Back. Example, China flavour with 6 titles: tab 5 shows
                // category 4 (Emoji), and tab 7 is greater than 6, so it goes back.
                tab.setOnClickListener { if (i > titles.size) inputView.onBackRequested() else show(i - 1) }
                tabs.addView(tab, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        addView(tabs, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        list.layoutManager = GridLayoutManager(context, 6)
        // The grid has a fixed height equal to the configured keyboard height. It is placed below
        // the tab row through the generated id, which is why the tabs need an id.
        addView(list, LayoutParams(LayoutParams.MATCH_PARENT, KeyboardSizeConfig.instance.skbHeight).apply {
            addRule(BELOW, tabs.id)
        })
        // The panel opens on Recent.
        show(-1)
    }

    // 每次打开时重新读出“常用”
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This callback also fires when an ancestor's visibility changes. Only a change of this
        // view itself reloads Recent.
        if (changedView === this && visibility == VISIBLE) show(-1)
    }

    // -1 为“常用”
    private fun show(category: Int) {
        // Throws if SymbolManager has not been set up.
        val manager = SymbolManager.instance!!
        val symbols = when (category) {
            -1 -> manager.getSymbols(0)
            // The list from getSymbols is placed ahead of the cached symbols, and distinct keeps
            // first occurrences, so a recent symbol appears once, in its earlier place. Example:
            // [a, b] plus [b, c] gives [a, b, c].
            emojiIndex -> (manager.getSymbols(4) + manager.getCachedSymbols(category)).distinct().toTypedArray()
            smileIndex -> (manager.getSymbols(5) + manager.getCachedSymbols(category)).distinct().toTypedArray()
            else -> manager.getCachedSymbols(category)
        }
        val adapter = SymbolListAdapter(context, symbols)
        // The click reads from the same adapter that is shown, and its category is fixed when the
        // adapter is built, which decides where the usage is recorded.
        adapter.setOnItemClickListener { _, _, position -> onSymbolClick(category, adapter.getItem(position)) }
        list.adapter = adapter
    }

    private fun onSymbolClick(category: Int, symbol: String) {
        // The symbol is committed before its usage is recorded.
        inputView.commitText(symbol)
        val store = DictionaryStore.getInstance()
        val time = System.currentTimeMillis()
        // Recent (-1) and the text categories both record to characterDao; a missing DAO throws.
        when (category) {
            emojiIndex -> store.emojiDao!!.recordUsage(symbol, time)
            smileIndex -> store.emoticonDao!!.recordUsage(symbol, time)
            else -> store.characterDao!!.recordUsage(symbol, time)
        }
    }
}
