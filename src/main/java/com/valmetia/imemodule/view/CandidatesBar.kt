/*
 * Builds and drives the bar above the keyboard, which shows one of two rows at a time. The
 * candidate row holds an arrow button and a horizontal list of candidates from mDecInfo. The menu
 * row holds an AI/keyboard selector, tone, settings and clipboard icons, plus a back-navigation
 * strip with a title. mDecInfo and mCvListener must be assigned before initCandidateView and
 * initMenuView build the views, and updateTheme and refreshBarState need both rows built.
 * refreshBarState reads KeyboardSwitcher's current container and the candidate state to pick the
 * row, title and drawable levels, while every click is forwarded to mCvListener.
 */
package com.valmetia.imemodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.showAIFeature
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import com.valmetia.imemodule.view.keyboard.container.CandidatesContainer
import com.valmetia.imemodule.view.keyboard.container.ClipBoardContainer
import com.valmetia.imemodule.view.keyboard.container.SettingsContainer
import com.valmetia.imemodule.view.keyboard.extracontainer.AIPanelContainer
import com.valmetia.imemodule.view.keyboard.extracontainer.ChangeAIModeContainer
import com.valmetia.imemodule.view.keyboard.extracontainer.PurchaseContainer
import com.valmetia.imemodule.view.keyboard.extracontainer.PurchasePriceContainer
import com.valmetia.imemodule.view.keyboard.extracontainer.TonePanelContainer

import unnamed.AppContextHolder
import unnamed.ArrowSide
import unnamed.CandidateAdapter
import unnamed.CandidatesListener
import unnamed.KeyboardSizeConfig
import unnamed.KeyboardSwitcher
import unnamed.LayoutConfig
import unnamed.RimeInputController
import unnamed.children

class CandidatesBar : RelativeLayout {
    /**
     * Tag set on backNav so setBackNavVisible can tell it apart from the other menu-row children.
     */
    val KEY_BACK_NAV = 10001
    /**
     * Tag set on the AI TextView; showMenuPanel compares each selector child's tag with it (boxed
     * Int equality) to decide which is selected.
     */
    val TAG_AI = 10002
    val TAG_AI_TONE = 10003
    /**
     * Tag set on the keyboard TextView, used the same way as TAG_AI.
     */
    val TAG_KEY_BOARD = 10004
    private lateinit var mRightArrowBtn: ImageView
    private lateinit var mRVCandidates: RecyclerView
    private lateinit var mIvMenuToneSKB: ImageView
    private lateinit var mIvMenuSettingSKB: ImageView
    private lateinit var mIvMenuCloseSKB: ImageView
    private lateinit var backNav: ViewGroup
    private lateinit var mCandidatesDataContainer: LinearLayout
    private lateinit var mCandidatesMenuContainer: LinearLayout
    private lateinit var mLLContainerMenu: LinearLayout
    private lateinit var menuAIAndKeyboard: ViewGroup
    private lateinit var mCandidatesAdapter: CandidateAdapter

    /**
     * Must be assigned before initCandidateView, because the adapter is built with it;
     * refreshBarState reads isCandidateListEmpty and hasPendingKey from it.
     */
    lateinit var mDecInfo: RimeInputController

    /**
     * Receives every click from both rows; being lateinit, any click before assignment throws.
     */
    lateinit var mCvListener: CandidatesListener

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The first call builds the row, arrow, list and adapter, and adds the still-hidden row to
     * this bar. Later calls only detach and re-add the arrow and list, so their order follows the
     * current arrowSide preference: LEFT gives arrow then list, and any other value gives list
     * then arrow.
     */
    fun initCandidateView() {
        if (!::mCandidatesDataContainer.isInitialized) {
            mCandidatesDataContainer = LinearLayout(context)
            mCandidatesDataContainer.gravity = Gravity.CENTER_VERTICAL
            mCandidatesDataContainer.visibility = GONE
            mCandidatesDataContainer.setLayoutParams(
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
            )
            // Same value onMeasure forces as the bar height; it sets the list height and the
            // arrow's vertical margin.
            val barHeight = KeyboardSizeConfig.instance.keyWidthLarge
            mRightArrowBtn = ImageView(context)
            mRightArrowBtn.isClickable = true
            mRightArrowBtn.setEnabled(true)
            mRightArrowBtn.setImageResource(R.drawable.sdk_level_list_candidates_display)
            // 10dp converted to pixels and rounded: at density 3.0, 3×10+0.5=30.5 gives 30. The
            // vertical margin is 20% of the bar, so a 150px bar gives 30px top and bottom.
            val sidePadding =
                (AppContextHolder.context.resources.displayMetrics.density * 10f + 0.5f).toInt()
            val verticalPadding = (barHeight * 0.2).toInt()
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 0f
            )
            // 设置 4个方向的边距 (left, top, right, bottom)
            params.setMargins(sidePadding, verticalPadding, sidePadding, verticalPadding)
            mRightArrowBtn.layoutParams = params
            // The click behaviour follows the drawable level. Level 0 reports the last visible
            // candidate and moves to 1. Level 3, which refreshBarState sets while a key is
            // pending, asks to collapse and keeps the level. Any other level reports position 0
            // and returns to 0.
            mRightArrowBtn.setOnClickListener { v: View ->
                val level = (v as ImageView).drawable.level
                when (level) {
                    0 -> {
                        val layoutManager = mRVCandidates.layoutManager
                        // findLastVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when no
                        // item is visible; the fallback 0 applies only if the manager is not a
                        // LinearLayoutManager.
                        val lastVisible =
                            if (layoutManager is LinearLayoutManager) layoutManager.findLastVisibleItemPosition() else 0
                        mCvListener.onArrowLevelChanged(level, lastVisible)
                        v.getDrawable().level = 1
                    }

                    3 -> {
                        mCvListener.onCollapseRequested()
                    }

                    else -> {
                        mCvListener.onArrowLevelChanged(level, 0)
                        v.getDrawable().level = 0
                    }
                }
            }

            mRVCandidates = RecyclerView(context)
            mRVCandidates.setOverScrollMode(OVER_SCROLL_NEVER)
            // Horizontal, not reversed, so candidates are laid out left to right and scroll
            // sideways.
            mRVCandidates.layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                override fun canScrollHorizontally(): Boolean {
                    // 候选栏支持横向滑动
                    return true
                }
            }
            // Width 0 with weight 1 lets the list take whatever width the arrow and its margins
            // leave.
            val candidatesLayoutParams: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    0,
                    barHeight,
                    1f
                )
            mRVCandidates.layoutParams = candidatesLayoutParams

            mCandidatesAdapter = CandidateAdapter(context, mDecInfo, 0)
            // The adapter position of the tapped item is passed straight to the listener as the
            // candidate index.
            mCandidatesAdapter.setOnItemClickListener { adapter, view, position ->
                mCvListener.onCandidateSelected(position)
            }
            mRVCandidates.adapter = mCandidatesAdapter

            // Added once; the row stays GONE until showMenuPanel makes it visible.
            addView(mCandidatesDataContainer)
        } else {
            (mRightArrowBtn.parent as ViewGroup).removeView(mRightArrowBtn)
            (mRVCandidates.parent as ViewGroup).removeView(mRVCandidates)
        }
        // On repeat calls both views were just detached above; addView would throw if a child
        // still had a parent.
        if (ThemeManager.prefs.arrowSide.value == ArrowSide.LEFT) {
            mCandidatesDataContainer.addView(mRightArrowBtn)
            mCandidatesDataContainer.addView(mRVCandidates)
        } else {
            mCandidatesDataContainer.addView(mRVCandidates)
            mCandidatesDataContainer.addView(mRightArrowBtn)
        }
    }

    /**
     * Requires both init methods to have run, since it touches menu icons, backNav, the selector,
     * the arrow and the adapter. Icon and text resources come from the active theme, while the
     * passed colour tints only the arrow and the candidates.
     */
    fun updateTheme(primaryTextColor: Int) {
        mIvMenuCloseSKB.setImageResource(ThemeManager.activeTheme.closeIconRes)
        mIvMenuToneSKB.setImageResource(ThemeManager.activeTheme.toneIconRes)
        mIvMenuSettingSKB.setImageResource(ThemeManager.activeTheme.settingIconRes)
        menuAIAndKeyboard.setBackgroundResource(ThemeManager.activeTheme.menuBackgroundRes)
        backNav.findViewById<ImageView>(R.id.iv_back)
            .setImageResource(ThemeManager.activeTheme.backIconRes)
        // 更新 AI / 键盘 选择器文字颜色
        val tvAI = menuAIAndKeyboard.findViewById<TextView>(R.id.tv_ai)
        tvAI.setTextColor(context.getColorStateList(ThemeManager.activeTheme.textColorRes))
        tvAI.setBackgroundResource(ThemeManager.activeTheme.textBackgroundRes)
        val tvKeyboard = menuAIAndKeyboard.findViewById<TextView>(R.id.tv_keyboard)
        tvKeyboard.setTextColor(context.getColorStateList(ThemeManager.activeTheme.textColorRes))
        tvKeyboard.setBackgroundResource(ThemeManager.activeTheme.textBackgroundRes)

        backNav.findViewById<TextView>(R.id.tv_title)
            .setTextColor(context.getColor(ThemeManager.activeTheme.titleColorRes))

        mRightArrowBtn.drawable.setTint(primaryTextColor)
        mCandidatesAdapter.setTint(primaryTextColor)
    }

    /**
     * Hides both rows before showing the given one, so only one is visible afterwards. It also
     * syncs the selector whichever row is shown: tv_ai is selected when the current container is
     * AIPanelContainer, otherwise tv_keyboard is, and every child whose tag differs is deselected.
     */
    fun showMenuPanel(panel: LinearLayout) {
        mCandidatesMenuContainer.visibility = GONE
        mCandidatesDataContainer.visibility = GONE
        panel.visibility = VISIBLE
        if (KeyboardSwitcher.instance.currentContainer is AIPanelContainer) {
            for (child in menuAIAndKeyboard.children()) {
                child.isSelected = (child.tag == TAG_AI)
            }
        } else {
            for (child in menuAIAndKeyboard.children()) {
                child.isSelected = (child.tag == TAG_KEY_BOARD)
            }
        }
    }

    /**
     * Writes into backNav's title view; refreshBarState passes an empty string to clear it for the
     * purchase screen.
     */
    fun setTitle(titleName: String) {
        val titleView = backNav.findViewById<TextView>(R.id.tv_title)
        titleView.text = titleName
    }

    /**
     * Toggles between two exclusive states of the menu row. With true, backNav is VISIBLE and the
     * selector, spacer and every icon are GONE. With false, backNav is GONE and all others are
     * VISIBLE.
     */
    fun setBackNavVisible(isVisible: Boolean) {
        for (child in mCandidatesMenuContainer.children()) {
            if (isVisible) {
                if (child.tag == KEY_BACK_NAV) child.visibility =
                    VISIBLE
                else child.visibility = GONE
            } else {
                if (child.tag == KEY_BACK_NAV) child.visibility =
                    GONE
                else child.visibility = VISIBLE
            }
        }
    }

    /**
     * Builds the menu row only on the first call; later calls do nothing. Children are added in
     * order: selector, stretching spacer, tone, settings, clipboard toggle, and backNav (hidden).
     * The selector and tone icon are added only if showAIFeature is true at that first build, so a
     * later change to the flag adds or removes nothing.
     */
    fun initMenuView() {
        if (!::mCandidatesMenuContainer.isInitialized) {
            mCandidatesMenuContainer = LinearLayout(context)
            mCandidatesMenuContainer.gravity = Gravity.CENTER_VERTICAL
            val params = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            // Same 10dp-to-pixel rounding as the candidate row's side margin, applied left and
            // right.
            params.setMargins(
                (AppContextHolder.context.resources.displayMetrics.density * 10f + 0.5f).toInt(), 0,
                (AppContextHolder.context.resources.displayMetrics.density * 10f + 0.5f).toInt(), 0
            )
            mCandidatesMenuContainer.setLayoutParams(params)

            // ai/键盘
            menuAIAndKeyboard = LayoutInflater.from(getContext())
                .inflate(R.layout.menu_ai_and_keyboard, this, false) as ViewGroup
            val tvAI = menuAIAndKeyboard.findViewById<TextView>(R.id.tv_ai)
            tvAI.tag = TAG_AI
            // Selects only the tapped entry among the selector's children before notifying the
            // listener.
            tvAI.setOnClickListener { v: View ->
                for (child in menuAIAndKeyboard.children()) {
                    child.isSelected = (child == v)
                }
                mCvListener.onAiRequested()
            }
            val tvKeyboard = menuAIAndKeyboard.findViewById<TextView>(R.id.tv_keyboard)
            tvKeyboard.tag = TAG_KEY_BOARD
            tvKeyboard.setOnClickListener { v: View ->
                for (child in menuAIAndKeyboard.children()) {
                    child.isSelected = (child == v)
                }
                mCvListener.onKeyboardRequested()
            }
            val aiLayoutParams =
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 0f
                )
            // Applies to this bar itself, not to the selector layout.
            this.textAlignment = TEXT_ALIGNMENT_CENTER
            menuAIAndKeyboard.setLayoutParams(aiLayoutParams)

            // Empty spacer: width 0 with weight 1 absorbs spare width, pushing the icons after it
            // to the right end.
            mLLContainerMenu = LinearLayout(context)
            mLLContainerMenu.gravity = Gravity.CENTER
            val containerParams =
                LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    1f
                )
            mLLContainerMenu.setLayoutParams(containerParams)

            mIvMenuToneSKB = ImageView(context)
            mIvMenuToneSKB.setImageResource(R.drawable.icon_menu_tone)
            mIvMenuToneSKB.isClickable = true
            mIvMenuToneSKB.isEnabled = true
            // Icon side is iconSize scaled and truncated: iconSize 100 gives 64.2857 and so 64px.
            val toneLayoutParams =
                LinearLayout.LayoutParams(
                    (LayoutConfig.instance.iconSize * 0.64285714f).toInt(),
                    (LayoutConfig.instance.iconSize * 0.64285714f).toInt(), 0f
                )
            // The 16dp right margin spaces this icon from the next one; the clipboard icon that
            // ends the row has none.
            toneLayoutParams.setMargins(0, 0, SizeUtils.dp2px(16f), 0)
            mIvMenuToneSKB.setLayoutParams(toneLayoutParams)
            mIvMenuToneSKB.setOnClickListener { mCvListener.onToneRequested() }

            // 设置按钮
            mIvMenuSettingSKB = ImageView(context)
            mIvMenuSettingSKB.setImageResource(R.drawable.icon_menu_setting)
            mIvMenuSettingSKB.isClickable = true
            mIvMenuSettingSKB.isEnabled = true
            val settingLayoutParams =
                LinearLayout.LayoutParams(
                    (LayoutConfig.instance.iconSize * 0.64285714f).toInt(),
                    (LayoutConfig.instance.iconSize * 0.64285714f).toInt(), 0f
                )
            settingLayoutParams.setMargins(0, 0, SizeUtils.dp2px(16f), 0)
            mIvMenuSettingSKB.setLayoutParams(settingLayoutParams)
            mIvMenuSettingSKB.setOnClickListener {
                mCvListener.onSettingsRequested()
            }

            // 剪贴板关闭按钮
            mIvMenuCloseSKB = ImageView(context)
            // refreshBarState sets level 1 inside the clipboard container and 0 when there are no
            // candidates, so the icon reflects the clipboard state.
            mIvMenuCloseSKB.setImageResource(R.drawable.sdk_level_candidates_menu)
            mIvMenuCloseSKB.isClickable = true
            mIvMenuCloseSKB.isEnabled = true
            mIvMenuCloseSKB.setLayoutParams(
                LinearLayout.LayoutParams(
                    (LayoutConfig.instance.iconSize * 0.64285714f).toInt(),
                    (LayoutConfig.instance.iconSize * 0.64285714f).toInt(), 0f
                )
            )
            // Chooses open or close from the current container, not from the drawable level.
            mIvMenuCloseSKB.setOnClickListener {
                if (KeyboardSwitcher.instance.currentContainer is ClipBoardContainer) {
                    mCvListener.onClipboardCloseRequested()
                } else {
                    mCvListener.onClipboardOpenRequested()
                }
            }

            // Inflated with this bar only for layout params (attachToRoot false); initMenuView
            // adds it to the menu row later.
            backNav = LayoutInflater.from(getContext())
                .inflate(R.layout.menu_back, this, false) as ViewGroup
            backNav.tag = KEY_BACK_NAV
            val backBtn = backNav.findViewById<ImageView>(R.id.iv_back)
            backBtn.setOnClickListener { mCvListener.onBackRequested() }
            backNav.setVisibility(GONE)
            // MATCH_PARENT width lets it fill the row when setBackNavVisible hides every sibling.
            backNav.setLayoutParams(
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 0f
                )
            )

            if (BaseSharedPreference.showAIFeature) {
                mCandidatesMenuContainer.addView(menuAIAndKeyboard)
            }
            mCandidatesMenuContainer.addView(mLLContainerMenu)
            if (BaseSharedPreference.showAIFeature) {
                mCandidatesMenuContainer.addView(mIvMenuToneSKB)
            }
            mCandidatesMenuContainer.addView(mIvMenuSettingSKB)
            mCandidatesMenuContainer.addView(mIvMenuCloseSKB)
            mCandidatesMenuContainer.addView(backNav)
            addView(mCandidatesMenuContainer)
        }
    }

    /**
     * currentContainer must be non-null, or the !! throws. Back navigation is reset to hidden
     * first, so branches that don't turn it on show the normal icons. Specific containers are
     * checked before candidate state. For example, SettingsContainer with candidates pending still
     * shows the menu row with the settings title.
     */
    fun refreshBarState() {
        val container: BaseContainer = KeyboardSwitcher.instance.currentContainer!!
        setBackNavVisible(false)
        // Titled screens show the menu row with only backNav visible and a title from resources.
        if (container is ChangeAIModeContainer) {
            setBackNavVisible(true)
            val changeModeTitle = context.getString(R.string.menu_change_mode)
            setTitle(changeModeTitle)
            showMenuPanel(mCandidatesMenuContainer)
        } else if (container is PurchaseContainer) {
            setBackNavVisible(true)
            showMenuPanel(mCandidatesMenuContainer)
            setTitle("")
        } else if (container is PurchasePriceContainer) {
            setBackNavVisible(true)
            showMenuPanel(mCandidatesMenuContainer)
            val changeModeTitle = context.getString(R.string.menu_price_purchase_title)
            setTitle(changeModeTitle)
        } else if (container is TonePanelContainer) {
            setBackNavVisible(true)
            showMenuPanel(mCandidatesMenuContainer)
            val title = context.getString(R.string.menu_title_tone)
            setTitle(title)
        } else if (container is SettingsContainer) {
            setBackNavVisible(true)
            val title = context.getString(R.string.menu_title_setting)
            setTitle(title)
            showMenuPanel(mCandidatesMenuContainer)
        } else if (container is ClipBoardContainer) {
            // The clipboard toggle gets level 1; backNav stays hidden, so the usual icons remain.
            mIvMenuCloseSKB.getDrawable().setLevel(1)
            showMenuPanel(mCandidatesMenuContainer)
        } else if (mDecInfo.isCandidateListEmpty) {
            mIvMenuCloseSKB.getDrawable().setLevel(0)
            showMenuPanel(mCandidatesMenuContainer)
        } else {
            // Candidates exist and no special container is active, so the candidate row is shown.
            showMenuPanel(mCandidatesDataContainer)
            // Level 3 makes the next arrow tap request a collapse instead of expanding.
            if (mDecInfo.hasPendingKey) {
                mRightArrowBtn.drawable.level = 3
            } else {
                // In the expanded candidates container the arrow resets to 0 and reports the last
                // visible position, the same call a level-0 tap makes. It runs before
                // notifyDataSetChanged, so the position reflects the layout before the refresh.
                if (container is CandidatesContainer) {
                    mRightArrowBtn.drawable.level = 0
                    val layoutManager = mRVCandidates.layoutManager
                    val lastVisible =
                        if (layoutManager is LinearLayoutManager) layoutManager.findLastVisibleItemPosition() else 0
                    mCvListener.onArrowLevelChanged(0, lastVisible)
                } else {
                    mRightArrowBtn.drawable.level = 0
                }
            }
            // The adapter is refreshed only in this branch; the menu-row paths leave the list
            // untouched.
            mCandidatesAdapter.notifyDataSetChanged()
        }
    }


    /**
     * Ignores the parent's specs: the bar is always measured at exactly candidateAreaWidth by
     * keyWidthLarge.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                KeyboardSizeConfig.instance.candidateAreaWidth,
                MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(
                KeyboardSizeConfig.instance.keyWidthLarge,
                MeasureSpec.EXACTLY
            )
        )
    }

}
