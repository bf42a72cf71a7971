/*
 * Runs the AI answer panel of the keyboard. It switches which groups are visible as
 * AiAnswerManager's state moves between IDLE, PROCESSING and COMPLETE, lists the returned answers
 * as tappable items that commit text through inputView, and labels the mode button with the
 * current AI mode. Two observers on shared LiveData drive the UI: modeObserver for the mode label
 * and stateObserver for the visibility states. The theme is applied after init, on theme change,
 * after answers are rebuilt and on attach, because views such as the answer items appear later.
 */
package com.valmetia.imemodule.view.keyboard.extracontainer

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.children
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.talvodex.common.extensions.model.AIModeItem
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import unnamed.AiAnswerManager
import unnamed.AiModeRepository
import unnamed.KeyboardSwitcher
import unnamed.LoadState
import unnamed.PurchaseType

@SuppressLint("ViewConstructor", "StringFormatInvalid")
class TonePanelContainer(context: Context, inputView: InputView) :
    BaseContainer(context, inputView) {
    private var rootView: View? = null
    private var loadingText: TextView? = null
    private var startCaptureView: TextView? = null
    private var refreshView: ImageView? = null
    private var changeModeView: TextView? = null
    private var answersLayout: LinearLayout? = null
    /**
     * Formats the mode's translated name into the change_mode string and writes it to the mode
     * button.
     */
    private val modeObserver = Observer<AIModeItem> {
        rootView?.findViewById<TextView>(R.id.tv_change_mode)?.text = context.getString(R.string.change_mode, it.getTranslationName())
    }
    /**
     * Assigned in initView, which runs from the constructor, so it is set before
     * onAttachedToWindow registers it again.
     */
    private lateinit var stateObserver: Observer<LoadState>

    init {
        initView(context)
        setOnThemeChangeListener { theme: Theme -> applyTheme(theme) }
    }

    private fun initView(context: Context) {
        ThemeManager.activeTheme
        rootView = LayoutInflater.from(context).inflate(R.layout.container_tone_panel, this, false).apply {
            startCaptureView = findViewById(R.id.tv_start_capture)
            startCaptureView?.setOnClickListener {
                // When the state is IDLE, this switches to the keyboard for the main mode; nothing
                // happens if inputModeSwitcherManager is null. Any other state, including no value
                // yet, re-requests answers.
                when(AiAnswerManager.instance.state.value){
                    LoadState.IDLE -> {
                        inputModeSwitcherManager?.run {
                            val mode = getMainMode()
                            KeyboardSwitcher.instance.switchKeyboardForInputType(mode)
                        }
                    }
                    else -> inputView.refreshAnswers()
                }
            }
            // Glide plays the loading drawable, possibly animated, in the loading icon. The !!
            // throws if the icon is missing.
            val loadingView = findViewById<ImageView>(R.id.iv_loading)!!
            Glide.with(loadingView).load(R.drawable.loading).into(loadingView)
            refreshView = findViewById(R.id.iv_refresh)
            refreshView?.setOnClickListener {
                inputView.refreshAnswers()
            }
            changeModeView = findViewById(R.id.tv_change_mode)
            changeModeView?.setOnClickListener {
                // Opens the AI mode picker through the switcher instead of changing the mode here.
                KeyboardSwitcher.instance.switchKeyboard(PurchaseType.CHANGE_AI_MODE)
            }
        }
        addView(rootView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
        // observeForever also delivers the current mode at once if one is set, so the label is
        // filled immediately. Both observers are removed when the panel leaves the window and
        // added again when it is attached.
        AiModeRepository.currentMode.observeForever(modeObserver)
        // Looks the views up again on every state change. loadingText is kept in a field so
        // applyTheme can color it. It stays null until the first state is delivered.
        stateObserver = Observer { state ->
            loadingText = rootView?.findViewById(R.id.tv_loading)
            val loadingIcon = rootView?.findViewById<ImageView>(R.id.iv_loading)
            val bottom = rootView?.findViewById<LinearLayout>(R.id.ll_bottom)
            var answers = rootView?.findViewById<LinearLayout>(R.id.ll_answers)
            val group = rootView?.findViewById<Group>(R.id.group_start_capture)
            val error = rootView?.findViewById<Group>(R.id.group_error)
            val textError = rootView?.findViewById<TextView>(R.id.tv_error)
            // The error text comes from an HTML string resource. Tapping it retries the same way
            // as the refresh icon. The listener is reset on every delivery.
            textError?.text = Html.fromHtml(context.getString(R.string.network_error))
            textError?.setOnClickListener {
                inputView.refreshAnswers()
            }
            // IDLE shows only the start-capture group. PROCESSING shows only the loading text and
            // icon. COMPLETE shows the answers and bottom bar, or the error group when no answers
            // are present.
            when(state){
                LoadState.IDLE -> {
                    loadingText?.visibility = View.INVISIBLE
                    loadingIcon?.visibility = View.INVISIBLE
                    bottom?.visibility = View.INVISIBLE
                    answers?.visibility = View.INVISIBLE
                    error?.visibility = View.INVISIBLE
                    group?.visibility = View.VISIBLE
                }
                LoadState.PROCESSING -> {
                    loadingText?.visibility = View.VISIBLE
                    loadingIcon?.visibility = View.VISIBLE
                    bottom?.visibility = View.INVISIBLE
                    answers?.visibility = View.INVISIBLE
                    group?.visibility = View.INVISIBLE
                    error?.visibility = View.INVISIBLE
                }
                LoadState.COMPLETE -> {
                    loadingText?.visibility = View.INVISIBLE
                    loadingIcon?.visibility = View.INVISIBLE
                    bottom?.visibility = View.VISIBLE
                    answers?.visibility = View.VISIBLE
                    group?.visibility = View.INVISIBLE
                    // The answers are read from the manager when COMPLETE arrives, not carried by
                    // the state value. A null list counts as a failed load.
                    val data = AiAnswerManager.instance.answers
                    if (data !=null){
                        showAnswers(data)
                        error?.visibility = View.INVISIBLE
                    }else{
                        error?.visibility = View.VISIBLE
                        answers?.visibility = View.INVISIBLE
                        bottom?.visibility = View.INVISIBLE
                    }
                }
            }
        }
        AiAnswerManager.instance.state.observeForever(stateObserver)
        applyTheme(ThemeManager.activeTheme)
    }

    /**
     * Only views that already exist are styled. answersLayout is null until showAnswers first
     * runs, so answer items are themed there once they are added.
     */
    private fun applyTheme(theme: Theme) {
        startCaptureView?.setTextColor(context.getColor(theme.textColorRes))
        changeModeView?.setBackgroundResource(theme.itemBackground)
        loadingText?.setTextColor(context.getColor(theme.textColorRes))
        refreshView?.setBackgroundResource(theme.itemBackground)
        refreshView?.setImageResource(theme.refreshIcon)
        answersLayout?.children?.forEach {
            it.setBackgroundResource(theme.itemBackground)
            val content =it.findViewById<TextView>(R.id.tv_content)
            val editView =it.findViewById<ImageView>(R.id.iv_edit)
            content.setTextColor(context.getColor(theme.textColorRes))
            editView.setImageResource(theme.editIcon)
        }
    }

    /**
     * Replaces every existing answer item. Tapping an item records its text and puts it in place
     * of the text it polishes; the edit icon does the same and then switches to the main-mode
     * keyboard.
     */
    fun showAnswers(answers: List<String>) {
        // Clearing first means repeated COMPLETE deliveries replace the list instead of appending
        // duplicates.
        answersLayout = rootView?.findViewById<LinearLayout>(R.id.ll_answers)
        answersLayout?.removeAllViews()
        answers.forEach { content ->
            val view = LayoutInflater.from(context).inflate(R.layout.item_answer, this, false)
            view.findViewById<TextView>(R.id.tv_content).text = content
            view.setOnClickListener {
                // The answer is recorded with the manager before its text replaces the polished
                // text.
                AiAnswerManager.instance.useAnswer(content)
                inputView.commitPolished(content)
            }
            view.findViewById<ImageView>(R.id.iv_edit)?.setOnClickListener {
                AiAnswerManager.instance.useAnswer(content)
                inputView.commitPolished(content)
                inputModeSwitcherManager?.run {
                    val mode = getMainMode()
                    KeyboardSwitcher.instance.switchKeyboardForInputType(mode)
                }

            }
            answersLayout?.addView(view)
        }
        // New items were inflated unthemed, so the active theme is applied now that they are in
        // answersLayout.
        applyTheme(ThemeManager.activeTheme)
    }

    /**
     * Registers both observers again after a detach. LiveData redelivers the current values to
     * them, so the label and visibility catch up at once. A second observeForever with an observer
     * that is still registered adds nothing, so the first attach after init does not double it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AiModeRepository.currentMode.observeForever(modeObserver)
        AiAnswerManager.instance.state.observeForever(stateObserver)
        applyTheme(ThemeManager.activeTheme)
    }

    /**
     * Removing the observers stops the shared LiveData from holding and updating this panel while
     * it is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AiModeRepository.currentMode.removeObserver(modeObserver)
        AiAnswerManager.instance.state.removeObserver(stateObserver)
    }

}
