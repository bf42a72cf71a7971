package com.talvodex.aikeyboard.views

import android.view.View.MeasureSpec
import com.talvodex.aikeyboard.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class InfiniteAutoScrollRecyclerViewTest {
    /** Inflates the view with the given attributes, lays it out and returns the first two items' (left, top, right, bottom) px. */
    private fun offsets(vararg attrs: Pair<Int, String>): List<List<Int>> {
        val set = Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build()
        val view = InfiniteAutoScrollRecyclerView(RuntimeEnvironment.getApplication(), set)
        view.infiniteAutoScrollAdapter.notifyData(listOf(R.drawable.icon_setting))
        view.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY))
        view.layout(0, 0, 1000, 1000)
        val lm = view.layoutManager!!
        return (0..1).map { lm.findViewByPosition(it)!! }.map {
            listOf(lm.getLeftDecorationWidth(it), lm.getTopDecorationHeight(it), lm.getRightDecorationWidth(it), lm.getBottomDecorationHeight(it))
        }
    }

    @Test
    fun horizontalListTakesEachMarginOnItsOwnSide() {
        // 5, 6, 7, 8 dp at xhdpi: the first item has the full left margin, inner edges get half.
        val items = offsets(
            R.attr.scrollLayoutType to "list", R.attr.itemLeftMargin to "5", R.attr.itemTopMargin to "6",
            R.attr.itemRightMargin to "7", R.attr.itemBottomMargin to "8"
        )
        assertEquals(listOf(listOf(10, 12, 7, 16), listOf(5, 12, 7, 16)), items)
    }

    @Test
    fun gridSpacesItsFourRowsByTwelveDp() {
        // Positions 0 and 1 fill the first column's top two spans: 24 px split across the spans.
        assertEquals(listOf(listOf(24, 24, 12, 6), listOf(24, 18, 12, 12)), offsets(R.attr.scrollLayoutType to "grid"))
    }
}
