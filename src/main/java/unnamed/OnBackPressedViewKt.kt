package unnamed

import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.R

// 查找 View 树中的 OnBackPressedDispatcherOwner
fun View.findOnBackPressedDispatcherOwner(): OnBackPressedDispatcherOwner? {
    // 遍历父 View，查找 OnBackPressedDispatcherOwner
    return generateSequence(this, ParentViewMapper)
        .mapNotNull(DispatcherOwnerTagMapper)
        .firstOrNull() // 返回第一个找到的 OnBackPressedDispatcherOwner
}

// 设置 View 的 OnBackPressedDispatcherOwner
fun View.setOnBackPressedDispatcherOwner(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner) {
    // 设置 View 的标签，标识它的 OnBackPressedDispatcherOwner
    setTag(R.id.view_tree_on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
}
