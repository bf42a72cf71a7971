/*
 * Gives views ids on demand. Any id assigned here also turns off the view's state saving.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicInteger

private var nextGeneratedId = 0x00FFFFFE
private val idCounter = AtomicInteger(1)

fun View.ensureViewId(): Int {
    var id = this.id
    if (id == View.NO_ID) {
        id = assignViewId()
    }

    return id
}

fun View.assignViewId(): Int {
    val newId = generateId()
    id = newId
    isSaveEnabled = false
    return newId
}

fun generateId(): Int {
    // The main thread counts down its own ids; other threads use View.generateViewId().
    val id: Int
    if (MainThreadUtils.mainThread == Thread.currentThread()) {
        id = nextGeneratedId
        // Counts down by one per call; after 1 is handed out, the next id is 0x00FFFFFF - 1 =
        // 0x00FFFFFE again.
        nextGeneratedId = (if (id == 1) 0x00FFFFFF else id) - 1
    } else {
        id = View.generateViewId()
    }
    return id
}
