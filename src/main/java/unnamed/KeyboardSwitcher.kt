/*
 * Shows one keyboard container at a time inside the root view, building each kind of container
 * once per PurchaseType and reusing it from a cache. Both mKeyboardRootView and mInputView must be
 * assigned before any switch: without the root view switchKeyboard does nothing, and creating a
 * container reads mInputView. Each switch reapplies the mode switcher's saved key states to text
 * keyboards, moves the container under the root view, hides the previous one, records current and
 * previous containers, and updates the input view's panel mode and the stored AI flag.
 * resetInputView drops the cache, and updateTheme pushes a theme to every cached container.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.lastIsFeatureAI
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.view.CandidatesBar
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import com.valmetia.imemodule.view.keyboard.container.CandidatesContainer
import com.valmetia.imemodule.view.keyboard.container.ClipBoardContainer
import com.valmetia.imemodule.view.keyboard.container.HandwritingContainer
import com.valmetia.imemodule.view.keyboard.container.InputBaseContainer
import com.valmetia.imemodule.view.keyboard.container.InputViewParent
import com.valmetia.imemodule.view.keyboard.container.NumberContainer
import com.valmetia.imemodule.view.keyboard.container.QwertyContainer
import com.valmetia.imemodule.view.keyboard.container.SettingsContainer
import com.valmetia.imemodule.view.keyboard.container.SymbolContainer
import com.valmetia.imemodule.view.keyboard.container.T9TextContainer
import com.valmetia.imemodule.view.keyboard.extracontainer.AIPanelContainer
import com.valmetia.imemodule.view.keyboard.extracontainer.ChangeAIModeContainer
import com.valmetia.imemodule.view.keyboard.extracontainer.PurchaseContainer
import com.valmetia.imemodule.view.keyboard.extracontainer.PurchasePriceContainer
import com.valmetia.imemodule.view.keyboard.extracontainer.TonePanelContainer

class KeyboardSwitcher {
    /**
     * One container per PurchaseType; the key is the requested type, so types without their own
     * branch each get a separate T9TextContainer.
     */
    private val containerCache = HashMap<PurchaseType, BaseContainer>()
    var currentContainer: BaseContainer? = null
    private var previousContainer: BaseContainer? = null
    lateinit var mKeyboardRootView: InputViewParent
    lateinit var mInputView: InputView

    companion object {
        var instance: KeyboardSwitcher = KeyboardSwitcher()
    }

    fun resetInputView() {
        // After clearing, each later switch builds and initializes a new container; the input view
        // is rebuilt only once it has been assigned.
        containerCache.clear()
        if (::mInputView.isInitialized) {
            mInputView.initView(mInputView.context)
        }
    }

    fun switchKeyboardForInputType(inputType: Int) {
        // Only these five values pick a specific keyboard; any other value, 0 included, falls back
        // to T9. The three qwerty values are the same numbers QwertyContainer receives below.
        when (inputType) {
            4096 -> switchKeyboard(PurchaseType.QWERTY)
            12288 -> switchKeyboard(PurchaseType.HANDWRITING)
            16384 -> switchKeyboard(PurchaseType.QWERTYABC)
            20480 -> switchKeyboard(PurchaseType.NUMBER)
            24576 -> switchKeyboard(PurchaseType.LX17)
            else ->
                switchKeyboard(PurchaseType.T9) // 未识别的类型走默认
        }
    }

    fun switchKeyboard(keyboardName: PurchaseType) {
        if (!::mKeyboardRootView.isInitialized) {
            return
        }

        // A cache hit skips construction and initialize(), so initialize() runs once per container
        // until resetInputView clears the cache.
        var container = containerCache[keyboardName]

        if (container == null) {
            container = when (keyboardName) {
                PurchaseType.QWERTY -> QwertyContainer(AppContextHolder.context, mInputView, 4096)
                PurchaseType.QWERTYABC -> QwertyContainer(AppContextHolder.context, mInputView, 16384)
                PurchaseType.LX17 -> QwertyContainer(AppContextHolder.context, mInputView, 24576)
                PurchaseType.NUMBER -> NumberContainer(AppContextHolder.context, mInputView)
                PurchaseType.SYMBOL -> SymbolContainer(AppContextHolder.context, mInputView)
                PurchaseType.SETTING -> SettingsContainer(AppContextHolder.context, mInputView)
                PurchaseType.HANDWRITING -> HandwritingContainer(AppContextHolder.context, mInputView)
                PurchaseType.CANDIDATE -> CandidatesContainer(AppContextHolder.context, mInputView)
                PurchaseType.CLIPBOARD -> ClipBoardContainer(AppContextHolder.context, mInputView)
                PurchaseType.AI -> AIPanelContainer(AppContextHolder.context, mInputView)
                PurchaseType.CHANGE_AI_MODE -> ChangeAIModeContainer(AppContextHolder.context, mInputView)
                PurchaseType.TONE -> TonePanelContainer(AppContextHolder.context, mInputView)
                PurchaseType.PURCHASEVIP -> PurchaseContainer(AppContextHolder.context, mInputView)
                PurchaseType.PURCHASE_WITH_PRICE -> PurchasePriceContainer(AppContextHolder.context, mInputView)
                else -> T9TextContainer(AppContextHolder.context, mInputView)
            }
            container.initialize()
            containerCache[keyboardName] = container
        }

        // Reapply the switcher's saved key states to the text keyboard
        val newKeyboard = container as? InputBaseContainer
        if (newKeyboard != null) {
            // Every InputBaseContainer must have textKeyboard and inputModeSwitcherManager set by now, or
            // this throws.
            val textKeyboard = newKeyboard.textKeyboard!!
            val modeSwitcher = newKeyboard.inputModeSwitcherManager!!

            // In email mode, the enter key gets the enter state, key -1 the aux state. The layout is
            // redone only when both keys exist.
            if (modeSwitcher.isEmailMode()) {
                val key = textKeyboard.mSoftKeyboard?.findItemById(KeyEvent.KEYCODE_ENTER) as SoftKey?
                if (key != null) {
                    key.restoreState(modeSwitcher.pendingState.enterAction)
                    val otherKey = textKeyboard.mSoftKeyboard?.findItemById(-1) as SoftKey?
                    if (otherKey != null) {
                        otherKey.restoreState(modeSwitcher.pendingState.languageMode)
                        textKeyboard.requestLayout()
                        textKeyboard.invalidateKeys()
                    }
                }
            } else {
                val key = textKeyboard.mSoftKeyboard?.findItemById(KeyEvent.KEYCODE_ENTER) as SoftKey?
                if (key != null && key.restoreState(modeSwitcher.pendingState.enterAction)) {
                    textKeyboard.selectedKey = key
                    textKeyboard.dirtyRect.union(key.left, key.top, key.right, key.bottom)
                    textKeyboard.redrawKeys()
                    textKeyboard.invalidate(key.left, key.top, key.right, key.bottom)
                }
            }
        }
        
        // A view can have only one parent, so a container still attached elsewhere is removed
        // before being added to the root view; one already under the root view stays where it is.
        val parent = container.parent
        if (parent == null) { // 如果没被添加过
            mKeyboardRootView.addView(container)
        } else if (parent != mKeyboardRootView) {
            (parent as ViewGroup).removeView(container)
            mKeyboardRootView.addView(container)
        }
        // The new container is shown before the old one is set to GONE, which also frees its
        // space; switching to the already visible container changes nothing here.
        if (container != mKeyboardRootView.visibleContainer) {
            container.visibility = View.VISIBLE
            container.requestLayout()
            mKeyboardRootView.visibleContainer?.visibility = View.GONE
            mKeyboardRootView.visibleContainer = container
        }

        // Switching to the same type again makes previous and current the same container.
        previousContainer = currentContainer
        currentContainer = container

        if (currentContainer !is CandidatesContainer) {
            mInputView.refreshInputState()
        }
        // Panel mode 1 goes with the AI panel, 2 with either purchase container, and 0 with every
        // other container.
        when (currentContainer) {
            is AIPanelContainer -> mInputView.setPanelMode(1)
            is PurchaseContainer, is PurchasePriceContainer -> mInputView.setPanelMode(2)
            else -> mInputView.setPanelMode(0)
        }

        // Containers that are neither the AI panel nor an InputBaseContainer leave the stored flag
        // as it was, so it keeps the last of those two kinds shown.
        if(currentContainer is AIPanelContainer) BaseSharedPreference.lastIsFeatureAI = true
        else if(currentContainer is InputBaseContainer) BaseSharedPreference.lastIsFeatureAI = false
    }

    /**
     * 主题改变时重画候选栏与各容器（容器经 setOnThemeChangeListener 收到新主题）
     */
    fun updateTheme(theme: Theme) {
        if (!::mKeyboardRootView.isInitialized) return
        // The root view must contain the candidates_bar view, or the call on the result throws.
        mKeyboardRootView.findViewById<CandidatesBar>(com.valmetia.imemodule.R.id.candidates_bar).updateTheme(theme.keyTextColor)
        // Only containers already in the cache get the theme here.
        containerCache.values.forEach { it.updateTheme(theme) }
    }
}
