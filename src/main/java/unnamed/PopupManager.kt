package unnamed

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valmetia.imemodule.data.theme.ThemeManager
import kotlinx.coroutines.Job
import org.mechdancer.dependency.Dependent
import org.mechdancer.dependency.UniqueComponent
import org.mechdancer.dependency.manager.ManagedHandler
import org.mechdancer.dependency.manager.managedHandler
import java.util.LinkedList

/**
 * Every popup uses helperId 0, so at most one preview and one key panel exist at a time.
 */
class PopupManager : UniqueComponent<PopupManager>(), Dependent, ManagedHandler by managedHandler(){
    companion object{
        var instance: PopupManager? = null
    }
    /**
     * The theme text size is read once, on first use. Later preference changes are not picked up.
     */
    private val defaultTextSize: Float by lazy { loadDefaultTextSize() }
    fun loadDefaultTextSize() = ThemeManager.prefs.keyTextSize.getValue().toFloat()
    private val popupViews = HashMap<Int, ThemedTextPopup>()
    private val dismissJobs = HashMap<Int, Job>()
    private val displayDuration = 100L
    private val recycledPopups: LinkedList<ThemedTextPopup> = LinkedList<ThemedTextPopup>()

    private val container: FrameLayout by lazy { createContainer() }
    /**
     * The container is forced to LTR so leftMargin always counts from the left edge, whatever the
     * locale.
     */
    private fun createContainer() = FrameLayout(wrapContextIfNeeded(AppContextHolder.context, 0)).apply {
        id = -1
        layoutDirection = View.LAYOUT_DIRECTION_LTR
        isClickable = false
        isFocusable = false
    }

    private val keyboards = HashMap<Int, BaseDismissPopup>()

    val actionHandler = PopupActionListener { action ->
        when (action) {
            is TouchMoveAction -> {
                val x = action.x
                val y = action.y

                val kb = keyboards[0]

                if (kb != null) {
                    // Only showPopupKeyboard stores into keyboards, and it stores only
                    // KeyPopupPanel instances, so the cast holds.
                    kb as KeyPopupPanel
                    // 处理高亮
                    val localX = x - kb.leftOffset
                    // Converts container coordinates to panel-local ones before hit-testing the
                    // highlight.
                    val localY = y - kb.gridTopOffset
                    kb.highlightAt(localX, localY)
                }
            }

            is DismissAction -> {
                dismissPopup(0) // helperId = 0
            }

            is ShowAction -> {
                showPopup(action.text, action.rect)
            }

            is KeyAction -> {
                val helperId = 0
                val key = action.key
                val view = action.inputView
                val rect = action.rect

                // A key with no entry in the active table ends handling without showing anything.
                val keys = if (view?.mInputModeSwitcher?.isSecondaryMode() == true) {
                    KeyboardLayouts.secondaryPopupKeys[key]
                } else {
                    KeyboardLayouts.primaryPopupKeys[key]
                } ?: return@PopupActionListener

                // A preview must exist at rect before the key panel is shown; an existing preview
                // is just cleared.
                val pop = popupViews[helperId]
                if (pop != null) {
                    pop.textView.text = ""
                } else {
                    showPopup("", rect)
                }

                showPopupKeyboard(keys, rect)
            }

            is TriggerAction -> {
                val helperId = 0
                val popupKeyboard= keyboards[helperId]

                // 从 KeyPopupPanel 中获取文本
                val text = if (popupKeyboard != null){
                    popupKeyboard as KeyPopupPanel
                    // getOrNull means an out-of-range selectedIndex commits nothing, and so does
                    // empty text.
                    popupKeyboard.keys.getOrNull(popupKeyboard.selectedIndex)
                }else{
                    null
                }

                val svc = action.service
                if (svc != null && !text.isNullOrEmpty()) {
                    svc.commitText(text)
                }
            }
        }
    }

    private fun onPopupKeyboardClick(
        helperId: Int,
        keyboard: BaseDismissPopup
    ) {
        dismissPopup(helperId)
    }

    /**
     * The key panel is removed first, then the preview is detached and pooled so showPopup can
     * reuse it.
     */
    fun dismissPopup(helperId: Int) {
        val keyboard = keyboards[helperId]
        if (keyboard != null) {
            keyboards.remove(helperId)
            container.removeView((keyboard as KeyPopupPanel).rootLayout)
        }
        val popup = popupViews[helperId]
        if (popup != null) {
            // anchorId holds the time in milliseconds at which the preview was last shown.
            val elapsed = System.currentTimeMillis() - popup.anchorId
            if (displayDuration - elapsed <= 0) {
                popupViews.remove(helperId)
                container.removeView(popup.root)
                recycledPopups.add(popup)
            } else {
                popupViews.remove(helperId)
                container.removeView(popup.root)
                recycledPopups.add(popup)
                dismissJobs.remove(helperId)
            }
        }
    }
    fun showPopup(text: String, rect: Rect) {
        val helperId = 0
        val existing = popupViews[helperId]
        if (existing != null) {
            dismissJobs[helperId]?.let {
                dismissJobs.remove(helperId)?.cancel()
            }
            // Reusing the live preview restarts its timestamp and replaces its text; rect is not
            // applied, so it keeps its earlier position.
            existing.anchorId = System.currentTimeMillis()
            existing.textView.text = text

            return
        }

        // A pooled preview is taken before a new one is built.
        val popup =  recycledPopups.poll() ?: ThemedTextPopup(
            context = AppContextHolder.context,
            theme = ThemeManager.activeTheme,
            textSize = defaultTextSize
        )
        popup.anchorId = System.currentTimeMillis()
        popup.textView.text = text

        val config = KeyboardSizeConfig.instance ?: KeyboardSizeConfig().also {
            KeyboardSizeConfig.instance = it
        }
        // The offset is zero in landscape or when the preference says to ignore it; otherwise it
        // is the preference value plus screenWidth.
        val popupBottomOffset = if (config.isLandscape || ThemeManager.prefs.ignoreBottomOffset.getValue()) {
            0
        } else {
            AppPreferences.instance!!.keyboard.bottomOffset.getValue() + config.screenWidth
        }

        val view = popup.root
        val popupWidth = rect.width()
        val popupHeight = rect.height()

        val params = FrameLayout.LayoutParams(popupWidth, popupHeight).apply {
            // -1: no explicit gravity
            gravity = -1
            // Measured up from the container bottom, e.g. offset 0, keyboardWidth 800 and rect.top
            // 100 give 700.
            bottomMargin = popupBottomOffset + config.keyboardWidth - rect.top
            leftMargin = rect.left
        }
        container.addView(view, params)
        popupViews[helperId] = popup
    }

    fun showPopupKeyboard(
        keys: Array<String>,
        rect: Rect
    ){
        val helperId = 0
        // keyWidth is a tenth of inputViewWidth, e.g. 1080 gives 108.
        val size = LayoutConfig.current().inputViewWidth
        val popupKeyboard = KeyPopupPanel(
            context = AppContextHolder.context,
            theme = ThemeManager.activeTheme,
            anchorRect = rect,
            onDismiss = { onPopupKeyboardClick(helperId, it) },
            textSize = defaultTextSize,
            keyWidth = size / 10,
            keyboardHeight = rect.height(),
            keyHeight = rect.height(),
            chars1 = keys,
            chars2 = keys,
        )
        val config = LayoutConfig.current()

        val popupBottomOffset = if (LayoutConfig.current().isLandscape || ThemeManager.prefs.ignoreBottomOffset.getValue()) { // 横屏
            0
        } else {
            AppPreferences.instance!!.keyboard.bottomOffset.getValue() + LayoutConfig.current().screenWidth
        }
        val view = popupKeyboard.rootLayout
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // -1: no explicit gravity
            gravity = -1
            bottomMargin = popupBottomOffset+ config.keyboardWidth - rect.top
            leftMargin = rect.left+ popupKeyboard.leftOffset
        }
        container.addView(view, params)
        // This runs before the new panel is stored, so it removes only the previous panel and
        // preview. Storing first would dismiss the new panel at once.
        dismissPopup(helperId)
        keyboards[helperId] = popupKeyboard
    }
}
