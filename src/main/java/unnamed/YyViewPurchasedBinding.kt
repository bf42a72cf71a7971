/*
 * Holds views that are already inflated and inflates nothing itself; getRoot returns the
 * ConstraintLayout passed in.
 */
package unnamed

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * 键盘价格卡片 yy_view_purchased 的视图绑定
 */
class YyViewPurchasedBinding(
    private val rootView: ConstraintLayout,
    val tvName: TextView,
    val tvPrice: TextView,
    val tvTotalPrice: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
