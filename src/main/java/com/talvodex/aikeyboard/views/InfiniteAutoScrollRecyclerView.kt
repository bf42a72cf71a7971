/*
 * Turns XML attributes into an auto-scrolling horizontal list or grid whose adapter it builds
 * itself. Each constructor passes its attributes to applyAttributes, which reads orientation,
 * layout type and four item margins before calling setupRecycler. That order matters because the
 * insets decoration reads the margin fields. setupRecycler then chooses the item layout, layout
 * manager and decoration from the same type and orientation pair.
 */
package com.talvodex.aikeyboard.views

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrotor.infinitescrollrecyclerview.layoutmanager.AutoScrollHorizontalListLayoutManager

import com.talvodex.aikeyboard.R
import io.cabriole.decorator.AbstractMarginDecoration
import unnamed.InfiniteScrollAdapter
import unnamed.createDefaultConfig
import unnamed.createInsetsConfig

class InfiniteAutoScrollRecyclerView : RecyclerView {

    /**
     * Assigned only in setupRecycler; with a null AttributeSet the constructors never call it, and
     * reading this field then throws UninitializedPropertyAccessException.
     */
    lateinit var infiniteAutoScrollAdapter: InfiniteScrollAdapter

    /**
     * Item margins handed to the insets decoration; XML values replace these defaults before the
     * decoration is built, with no unit conversion in this class.
     */
    var leftMargin = 12
    var rightMargin = 12
    var topMargin = 12
    var bottomMargin = 12

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.InfiniteAutoScrollRecyclerView
            )

            val scrollOrientation =
                typedArray.getInteger(R.styleable.InfiniteAutoScrollRecyclerView_scrollOrientation, RecyclerView.HORIZONTAL)

            val scrollLayoutType =
                typedArray.getInteger(R.styleable.InfiniteAutoScrollRecyclerView_scrollLayoutType, 2)


            leftMargin = typedArray.getInteger(R.styleable.InfiniteAutoScrollRecyclerView_itemLeftMargin, 12)
            topMargin = typedArray.getInteger(R.styleable.InfiniteAutoScrollRecyclerView_itemTopMargin, 12)
            rightMargin = typedArray.getInteger(R.styleable.InfiniteAutoScrollRecyclerView_itemRightMargin, 12)
            bottomMargin = typedArray.getInteger(R.styleable.InfiniteAutoScrollRecyclerView_itemBottomMargin, 12)

            setupRecycler(scrollOrientation, scrollLayoutType)
            typedArray.recycle()
        }
    }

    /**
     * Only horizontal orientation distinguishes the types; any other orientation, or any type
     * besides 2, falls back to the list item layout.
     */
    fun getItemLayout(scrollLayoutType: Int, scrollOrientation: Int): Int {

        return when {
            scrollLayoutType == 1
                    && scrollOrientation == RecyclerView.HORIZONTAL -> {
                R.layout.item_infinite_scroll_list_horizontal
            }

            scrollLayoutType == 2
                    && scrollOrientation == RecyclerView.HORIZONTAL -> {
                R.layout.item_infinite_scroll_grid_horizontal
            }

            else -> {
                R.layout.item_infinite_scroll_list_horizontal
            }
        }
    }

    /**
     * Type 1 horizontal gets insets built from the four margin fields; every other pair, grid
     * included, gets the default config.
     */
    fun getItemDecoration(scrollLayoutType: Int, scrollOrientation: Int): AbstractMarginDecoration {

        return when {
            scrollLayoutType == 1
                    && scrollOrientation == RecyclerView.HORIZONTAL -> {
                context.createInsetsConfig(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    bottomMargin,
                )
            }

            scrollLayoutType == 2
                    && scrollOrientation == RecyclerView.HORIZONTAL -> {
                context.createDefaultConfig()
            }

            else -> context.createDefaultConfig()
        }
    }

    /**
     * Orientation is not consulted here, so both managers are chosen by type alone. Type 2 gives
     * the four-span horizontal grid manager, where 35000 works out to about 73 ms per pixel at 480
     * dpi. Any other type throws, and since setupRecycler calls this from the constructor,
     * inflation fails.
     */
    fun createLayoutManager(scrollLayoutType: Int): LinearLayoutManager {
        return when (scrollLayoutType) {
            1 -> AutoScrollHorizontalListLayoutManager(context, 35000.0f)
            2 -> AutoScrollHorizontalGridLayoutManager(context, 35000.0f)
            else -> throw IllegalArgumentException("Illegal Scroll Type")
        }
    }

    /**
     * Each call adds another decoration on top of any added before, so calling this again stacks
     * the margins.
     */
    fun setupRecycler(scrollOrientation: Int, scrollLayoutType: Int) {
        val itemLayout = getItemLayout(scrollLayoutType, scrollOrientation)
        infiniteAutoScrollAdapter =
            InfiniteScrollAdapter(itemLayout)
        layoutManager = createLayoutManager(scrollLayoutType)
        adapter = infiniteAutoScrollAdapter
        val itemDecoration = getItemDecoration(scrollLayoutType, scrollOrientation)
        addItemDecoration(itemDecoration)
    }
}
