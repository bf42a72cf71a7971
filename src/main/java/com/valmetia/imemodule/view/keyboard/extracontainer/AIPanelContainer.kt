/*
 * Shows the AI reply panel inside the keyboard: a start prompt, a loading indicator, a list of
 * suggested answers, or an error, chosen from the repository's load state. initViews inflates the
 * layout and wires the buttons. Two LiveData observers drive updateState and updateModeText; they
 * are registered while the panel is attached and removed on detach. Buttons either go through
 * startCapture, which starts the screen-capture service or opens the permission screen, or switch
 * the keyboard to a purchase view when the account may not ask or refresh. Tapping an answer
 * commits its text to the input view.
 */
package com.valmetia.imemodule.view.keyboard.extracontainer

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.logger.EventLogger
import com.talvodex.common.extensions.model.AIModeItem
import com.talvodex.common.extensions.utils.isChinaFlavor
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.service.ScreenCaptureService
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import unnamed.AiModeRepository
import unnamed.KeyboardSwitcher
import unnamed.LoadState
import unnamed.PurchaseType
import unnamed.children

@SuppressLint("ViewConstructor")
class AIPanelContainer(context: Context, inputView: InputView) : BaseContainer(context, inputView) {

    /**
     * Kept so that answer rows added later by showAnswers get the current colours. It is set at
     * init, by the theme-change listener and again on attach.
     */
    private var theme: Theme? = null
    private var rootView: View? = null
    private var startCaptureText: TextView? = null
    private var refreshIcon: ImageView? = null
    private var changeModeText: TextView? = null
    /**
     * Stays null until showAnswers first runs, so applyTheme styles no answer rows before the
     * first completed load.
     */
    private var answersLayout: LinearLayout? = null
    private var loadingText: TextView? = null
    private var errorIcon: ImageView? = null
    /**
     * Held as fields so the same instances can be removed on detach. LiveData ignores
     * observeForever for an instance already registered this way, so the calls in initViews and
     * onAttachedToWindow do not stack.
     */
    private val modeObserver = Observer<AIModeItem> { updateModeText(it) }
    private val stateObserver = Observer<LoadState> { updateState(it) }

    init {
        initViews(context)
        setOnThemeChangeListener {
            this.theme = it
            applyTheme(it)
        }
    }

    private fun initViews(context: Context) {
        theme = ThemeManager.activeTheme
        rootView = LayoutInflater.from(context)
            .inflate(R.layout.container_ai_panel, this, false)
        startCaptureText = rootView?.findViewById(R.id.tv_start_capture)
        startCaptureText?.setOnClickListener {
            startCapture()
        }
        loadingText = rootView?.findViewById(R.id.tv_loading)
        errorIcon = rootView?.findViewById(R.id.iv_error)
        val loadingIcon = rootView?.findViewById<ImageView>(R.id.iv_loading)
        // Glide loads the loading drawable into the spinner once; updateState only toggles its
        // visibility afterwards.
        Glide.with(loadingIcon!!).load(R.drawable.loading).into(loadingIcon)
        // With AI mode active, the main button asks for a reply only if the account may ask.
        // Otherwise it switches to the purchase keyboard: the priced view in the China flavor, the
        // VIP view elsewhere. With AI mode inactive it always calls startCapture, which then opens
        // the permission screen.
        rootView?.findViewById<TextView>(R.id.tv_start_action)?.setOnClickListener {
            if (AiModeRepository.active) {
                if (AccountManager.canAsk()) {
                    EventLogger.clickGetReplay()
                    startCapture()
                } else {
                    if (isChinaFlavor) {
                        KeyboardSwitcher.instance.switchKeyboard(PurchaseType.PURCHASE_WITH_PRICE)
                    } else {
                        KeyboardSwitcher.instance.switchKeyboard(PurchaseType.PURCHASEVIP)
                    }
                }
            } else {
                EventLogger.startRecord1()
                startCapture()
            }

        }
        refreshIcon = rootView?.findViewById(R.id.iv_refresh)
        // Refresh is gated by canRefresh rather than canAsk, with the same flavor-dependent
        // purchase fallback as the main button.
        refreshIcon?.setOnClickListener {
            if (AccountManager.canRefresh()) {
                EventLogger.clickRefresh()
                startCapture()
            } else {
                if (isChinaFlavor) {
                    KeyboardSwitcher.instance.switchKeyboard(PurchaseType.PURCHASE_WITH_PRICE)
                } else {
                    KeyboardSwitcher.instance.switchKeyboard(PurchaseType.PURCHASEVIP)
                }
            }
        }
        changeModeText = rootView?.findViewById(R.id.tv_change_mode)
        changeModeText?.setOnClickListener {
            KeyboardSwitcher.instance.switchKeyboard(PurchaseType.CHANGE_AI_MODE)
        }
        addView(rootView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        // Removed when the panel leaves the window (its input view is replaced) and added again
        // when it is attached, so a dropped panel is neither held nor updated.
        AiModeRepository.currentMode.observeForever(modeObserver)
        AiModeRepository.loadState.observeForever(stateObserver)
    }

    /**
     * Labels the change-mode button with the selected mode's translated name through the
     * change_mode format string.
     */
    private fun updateModeText(it: AIModeItem) {
        rootView?.findViewById<TextView>(R.id.tv_change_mode)
            ?.setText(context.getString(R.string.change_mode, it.getTranslationName()))
    }

    /**
     * Reapplies text colours, item backgrounds and icons to the fixed views and to every answer
     * row already in answersLayout.
     */
    private fun applyTheme(theme: Theme) {
        startCaptureText?.setTextColor(context.getColor(theme.textColorRes))
        changeModeText?.setBackgroundResource(theme.itemBackground)
        loadingText?.setTextColor(context.getColor(theme.textColorRes))
        refreshIcon?.setBackgroundResource(theme.itemBackground)
        refreshIcon?.setImageResource(theme.refreshIcon)
        errorIcon?.setImageResource(theme.errorIcon)
        answersLayout?.children()?.forEach {
            it.setBackgroundResource(theme.itemBackground)
            it.findViewById<TextView>(R.id.tv_content)
                .setTextColor(context.getColor(theme.textColorRes))
            it.findViewById<ImageView>(R.id.iv_edit).setImageResource(theme.editIcon)
        }
    }

    /**
     * Looks the views up again on each call and shows one set of views per state. Example:
     * COMPLETE with cases null hides the answers and bottom bar and shows the error group. A null
     * or unlisted state throws.
     */
    private fun updateState(loadState: LoadState?) {
        val loading = rootView?.findViewById<ImageView>(R.id.iv_loading)
        val bottomLayout = rootView?.findViewById<LinearLayout>(R.id.ll_bottom)
        val answers = rootView?.findViewById<LinearLayout>(R.id.ll_answers)
        val startCapture = rootView?.findViewById<TextView>(R.id.tv_start_capture)
        val startAction = rootView?.findViewById<TextView>(R.id.tv_start_action)
        val startGroup = rootView?.findViewById<Group>(R.id.group_start_capture)
        val errorGroup = rootView?.findViewById<Group>(R.id.group_error)
        // The error text is rebuilt from HTML markup on every state change, and tapping it retries
        // through startCapture.
        rootView?.findViewById<TextView>(R.id.tv_error)?.let {
            it.text = Html.fromHtml(context.getString(R.string.network_error))
            it.setOnClickListener {
                // 无论是否为启动采集页，都使用startCapture方法
                startCapture()
            }
        }
        when (loadState) {
            LoadState.IDLE -> {
                loadingText?.visibility = INVISIBLE
                loading?.visibility = INVISIBLE
                bottomLayout?.visibility = INVISIBLE
                answers?.visibility = INVISIBLE
                errorGroup?.visibility = INVISIBLE
                startGroup?.visibility = VISIBLE
                startAction?.text = context.getString(R.string.start_now)
                // With AI mode active, the start label becomes start_ai_answer and
                // tv_start_capture is hidden; otherwise start_now stays.
                if (AiModeRepository.active) {
                    startCapture?.visibility = INVISIBLE
                    startAction?.text =
                        context.getString(R.string.start_ai_answer)
                }
            }

            LoadState.PROCESSING -> {
                loadingText?.visibility = VISIBLE
                loading?.visibility = VISIBLE
                bottomLayout?.visibility = INVISIBLE
                answers?.visibility = INVISIBLE
                startGroup?.visibility = INVISIBLE
                errorGroup?.visibility = INVISIBLE
            }

            LoadState.COMPLETE -> {
                loadingText?.visibility = INVISIBLE
                loading?.visibility = INVISIBLE
                bottomLayout?.visibility = VISIBLE
                answers?.visibility = VISIBLE
                startGroup?.visibility = INVISIBLE
                // Answers are shown whenever cases is non-null. An empty list still counts,
                // leaving a visible but blank answer area with no error.
                if (AiModeRepository.cases != null) {
                    AiModeRepository.cases?.let {
                        showAnswers(it)
                    }
                    errorGroup?.visibility = INVISIBLE
                } else {
                    errorGroup?.visibility = VISIBLE
                    answers?.visibility = INVISIBLE
                    bottomLayout?.visibility = INVISIBLE
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * In active mode it starts ScreenCaptureService with startCaptureAndAI set to 1, using
     * startForegroundService from API 26 (O) on. Otherwise it opens the permission activity by
     * class name within this package. FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context
     * that is not an Activity.
     */
    private fun startCapture() {
        if (AiModeRepository.active) {
            val intent = Intent(context, ScreenCaptureService::class.java)
            intent.putExtra("startCaptureAndAI", 1)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } else {
            context.startActivity(Intent().apply {
                setComponent(
                    ComponentName(
                        context.packageName,
                        "com.talvodex.aikeyboard.activity.permission.RequestPermissionActivity"
                    )
                )
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    /**
     * Rebuilds the answer list from scratch. Old rows are removed first, so repeated COMPLETE
     * updates do not duplicate rows. Example: three strings give three rows, each reporting,
     * logging and committing its own text.
     */
    private fun showAnswers(answers: List<String>) {
        answersLayout = rootView?.findViewById(R.id.ll_answers)
        answersLayout?.removeAllViews()
        answers.forEach { answer ->
            val itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_answer, this, false) as View
            itemView.findViewById<TextView>(R.id.tv_content).text = answer
            itemView.setOnClickListener {
                AiModeRepository.reportCallback(answer)
                EventLogger.clickReplay(answer)
                inputView.commitText(answer)
            }
            // iv_edit may be absent from the item layout. It does the same as tapping the item,
            // then returns to the main keyboard mode. The switch is skipped when the mode switcher is
            // null.
            itemView.findViewById<ImageView>(R.id.iv_edit)?.setOnClickListener {
                AiModeRepository.reportCallback(answer)
                EventLogger.clickReplay(answer)
                inputView.commitText(answer)
                // The switcher's getMainMode picks which keyboard to return to after committing.
                inputModeSwitcherManager?.let { KeyboardSwitcher.instance.switchKeyboardForInputType(it.getMainMode()) }
            }
            answersLayout?.addView(itemView)
        }
        // New rows come from the item layout unstyled, so the stored theme is applied after they
        // are all added.
        theme?.let { applyTheme(it) }
    }

    /**
     * Picks up the theme active now and reloads the scene config only when the mode list is
     * present but empty; a null list skips the load. It then re-registers both observers, and
     * observeForever delivers current values at once, so the panel redraws for the present state.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        theme = ThemeManager.activeTheme
        theme?.let { applyTheme(it) }
        if (AiModeRepository.modeList.value?.isEmpty() == true) {
            AiModeRepository.loadSceneConfig()
        }
        AiModeRepository.currentMode.observeForever(modeObserver)
        AiModeRepository.loadState.observeForever(stateObserver)
    }

    /**
     * Pairs with onAttachedToWindow so a detached panel stops receiving mode and state updates.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AiModeRepository.currentMode.removeObserver(modeObserver)
        AiModeRepository.loadState.removeObserver(stateObserver)
    }
}
