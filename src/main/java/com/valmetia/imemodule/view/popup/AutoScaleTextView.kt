/*
 * TextView that, in Proportional mode, shrinks its drawing uniformly about its centre when the
 * text plus horizontal padding is wider than the view. Every other mode draws normally.
 */
package com.valmetia.imemodule.view.popup

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.TextView
import unnamed.ScaleMode

/**
 * 文字比视图宽时按比例缩小绘制的 TextView
 */
@SuppressLint("AppCompatCustomView")
class AutoScaleTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    private var scaleMode = ScaleMode.None

    fun setScaleMode(mode: ScaleMode) {
        scaleMode = mode
        // Redraws so the new mode applies at once.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // The whole text is measured as one line, so multi-line text is compared by its total
        // width.
        val need = paint.measureText(text.toString()) + paddingLeft + paddingRight
        if (scaleMode == ScaleMode.Proportional && need > width && width > 0) {
            // Example: need 200 in width 150 scales by 0.75. Width 0 is skipped so the text is not
            // scaled to nothing.
            canvas.scale(width / need, width / need, width / 2f, height / 2f)
        }
        super.onDraw(canvas)
    }
}
