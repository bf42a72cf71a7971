/*
 * Shows key previews and long-press key panels inside one overlay FrameLayout. Every entry point
 * uses slot 0: popupViews holds the text preview, keyboards holds the open panel, and dismissJobs
 * holds a pending delayed removal. actionHandler routes touch actions to showPopup,
 * showPopupKeyboard, panel highlighting, committing the selected panel entry, and dismissPopup.
 * Removed previews go to recycledPopups and are reused before new ones are built.
 */
package unnamed

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.valmetia.imemodule.data.theme.ThemeManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.mechdancer.dependency.Dependent
import org.mechdancer.dependency.UniqueComponent
import org.mechdancer.dependency.manager.ManagedHandler
import org.mechdancer.dependency.manager.managedHandler
import java.util.LinkedList

class PopupManager : UniqueComponent<PopupManager>(), Dependent, ManagedHandler by managedHandler(){
    companion object{
        var instance: PopupManager? = null
    }
    /**
     * Read from the preferences on first use only, so later changes to keyTextSize do not reach
     * previews or panels.
     */
    private val defaultTextSize: Float by lazy { loadDefaultTextSize() }
    fun loadDefaultTextSize() = ThemeManager.prefs.keyTextSize.value.toFloat()
    private val popupViews = HashMap<Int, ThemedTextPopup>()
    private val dismissJobs = HashMap<Int, Job>()
    /**
     * Minimum time in milliseconds that a preview stays visible.
     */
    private val displayDuration = 100L
    /**
     * Main dispatcher, so the delayed removals run on the thread that owns the views.
     */
    private val scope = MainScope()
    private val recycledPopups: LinkedList<ThemedTextPopup> = LinkedList<ThemedTextPopup>()

    // The popup layer. The input method service lays it over the input view.
    val container: FrameLayout by lazy { createContainer() }
    /**
     * Layout direction is fixed to LTR so that Gravity.START plus leftMargin places popups at
     * rect.left in every locale.
     */
    private fun createContainer() = FrameLayout(AppContextHolder.context.wrapCtxIfNeeded(0)).apply {
        id = View.NO_ID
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

                // Does nothing while no panel is open in slot 0.
                val kb = keyboards[0]

                if (kb != null) {
                    kb as KeyPopupPanel
                    // 处理高亮
                    val localX = x - kb.leftOffset
                    val localY = y - kb.gridTopOffset
                    kb.containsPoint(localX, localY)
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

                // The popup table is chosen by input mode. A key with no entry returns from the
                // lambda, and nothing is shown.
                val keys = if (view?.mInputModeSwitcher?.isSecondaryMode() == true) {
                    KeyboardLayouts.secondaryPopupKeys[key]
                } else {
                    KeyboardLayouts.primaryPopupKeys[key]
                } ?: return@PopupActionListener

                val pop = popupViews[helperId]
                // An existing preview is blanked rather than dismissed so it stays under the
                // panel. Without one, an empty preview is shown at rect first.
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
                    // getOrNull yields null for an out-of-range selectedIndex. A null or empty
                    // result commits nothing, and the panel stays open.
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

    /**
     * A panel that dismisses itself goes through dismissPopup, which removes both the panel and
     * the preview in the slot.
     */
    private fun onPopupKeyboardDismissed(
        helperId: Int,
        keyboard: BaseDismissPopup
    ) {
        dismissPopup(helperId)
    }

    fun dismissPopup(helperId: Int) {
        val keyboard = keyboards[helperId]
        if (keyboard != null) {
            keyboards.remove(helperId)
            // The panel is removed at once. Only the preview waits for displayDuration.
            container.removeView((keyboard as KeyPopupPanel).rootLayout)
        }
        val popup = popupViews[helperId]
        if (popup != null) {
            // Cancels any earlier pending removal so only one job per slot is live.
            dismissJobs.remove(helperId)?.cancel()
            // shownAt holds the time in milliseconds at which the preview was last shown.
            val elapsed = System.currentTimeMillis() - popup.shownAt
            // For example, a preview shown 40 ms ago gets a job that waits 60 ms. At 100 ms or
            // more it is removed now.
            if (displayDuration - elapsed <= 0) {
                popupViews.remove(helperId)
                container.removeView(popup.root)
                recycledPopups.add(popup)
            } else {
                // A preview shown for less than displayDuration stays until it has been shown
                // that long.
                dismissJobs[helperId] = scope.launch {
                    delay(displayDuration - elapsed)
                    popupViews.remove(helperId)
                    container.removeView(popup.root)
                    recycledPopups.add(popup)
                    // The job clears its own entry once the preview has been recycled.
                    dismissJobs.remove(helperId)
                }
            }
        }
    }
    fun showPopup(text: String, rect: Rect) {
        val helperId = 0
        val existing = popupViews[helperId]
        if (existing != null) {
            // Cancels a pending removal so an older job cannot take away the preview that is being
            // reused. The entry stays in popupViews until that job runs, so it is still found
            // here.
            dismissJobs[helperId]?.let {
                dismissJobs.remove(helperId)?.cancel()
            }
            // Reusing the live preview restarts its timestamp and replaces its text; below it is
            // moved to rect.
        }

        // Order of choice: the live preview first, then a recycled one, then a new one.
        val popup = existing ?: recycledPopups.poll() ?: ThemedTextPopup(
            context = AppContextHolder.context,
            theme = ThemeManager.activeTheme,
            textSize = defaultTextSize
        )
        popup.shownAt = System.currentTimeMillis()
        popup.textView.text = text

        val config = KeyboardSizeConfig.instance
        // The offset is zero in landscape or when the preference says to ignore it; otherwise it
        // is the preference value.
        val popupBottomOffset = if (config.isLandscape || ThemeManager.prefs.ignoreBottomOffset.value) {
            0
        } else {
            // Throws if AppPreferences has no instance.
            AppPreferences.instance!!.keyboardSettings.bottomOffset.value
        }

        val view = popup.root
        val popupWidth = rect.width()
        val popupHeight = rect.height()

        val params = FrameLayout.LayoutParams(popupWidth, popupHeight).apply {
            // Measured up from the container bottom, so the preview's bottom meets the key's top,
            // e.g. offset 0, container height 800 and rect.top 100 give 700.
            gravity = Gravity.BOTTOM or Gravity.START
            bottomMargin = popupBottomOffset + container.height - rect.top
            leftMargin = rect.left
        }
        // A reused live preview is already in the container, so only its layout params change.
        // Recycled and new previews were detached and must be added.
        if (existing != null) view.layoutParams = params else container.addView(view, params)
        popupViews[helperId] = popup
    }

    fun showPopupKeyboard(
        keys: Array<String>,
        rect: Rect
    ){
        val helperId = 0
        // keyWidth is a tenth of the keyboard width, e.g. 1080 gives 108.
        val size = KeyboardSizeConfig.instance.skbWidth
        // Keys are a tenth of skbWidth wide and as tall as the pressed key, and the panel sits one
        // key height above rect.
        val popupKeyboard = KeyPopupPanel(
            ctx = AppContextHolder.context,
            theme = ThemeManager.activeTheme,
            bounds = rect,
            onDismissSelf = { onPopupKeyboardDismissed(helperId, it) },
            cornerRadius = defaultTextSize,
            keyWidth = size / 10,
            keyHeight = rect.height(),
            bottomOffset = rect.height(),
            keys = keys,
            labels = keys,
        )
        val config = KeyboardSizeConfig.instance

        val popupBottomOffset = if (config.isLandscape || ThemeManager.prefs.ignoreBottomOffset.value) { // 横屏
            0
        } else {
            AppPreferences.instance!!.keyboardSettings.bottomOffset.value
        }
        val view = popupKeyboard.rootLayout
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.BOTTOM or Gravity.START
            bottomMargin = popupBottomOffset + container.height - rect.top
            // Uses the same bottom anchoring as the preview. The horizontal position is shifted by
            // the panel's own leftOffset, which actionHandler also subtracts when highlighting.
            leftMargin = rect.left+ popupKeyboard.leftOffset
        }
        // The new panel is added before the previous one is taken out of keyboards.
        container.addView(view, params)
        // Only the previous panel is removed. The preview the long press just showed stays under
        // the new panel.
        keyboards.remove(helperId)?.let { container.removeView(it.root) }
        keyboards[helperId] = popupKeyboard
    }
}
