/*
 * Root layout of the input view. Any child added without its own layout params gets full width and
 * wrapped height, and sits below the view with id candidates_bar.
 */
package com.valmetia.imemodule.view.keyboard.container

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.valmetia.imemodule.R

/**
 * 输入视图的根：放候选栏、输入视图与各键盘容器，容器在候选栏之下，一次只显示一个容器
 */
class InputViewParent(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    /**
     * Caller-maintained reference to the container currently shown; nothing in this class reads or
     * writes it.
     */
    var visibleContainer: BaseContainer? = null

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(BELOW, R.id.candidates_bar)
        }
}
