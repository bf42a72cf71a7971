/*
 * Draws an ItemGrid of keys, scaled to the view's size, in the current theme's colours, and turns
 * touches into key presses for InputView. Each touch is mapped from view pixels back to grid units
 * to find its key. A press shows a preview through the popup layer and schedules a long-press
 * check. A release commits the key only if the finger lifts on the same key. mCurrentKey links
 * touch handling, the long-press runnable and drawing, which highlights the held key.
 */
package com.valmetia.imemodule.view.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.data.theme.ThemeManager
import unnamed.DismissAction
import unnamed.ItemGrid
import unnamed.KeyAction
import unnamed.KeyboardLayouts
import unnamed.KeyboardScrollListener
import unnamed.KeyboardKey
import unnamed.PopupManager
import unnamed.ShowAction
import unnamed.SoftKey
import unnamed.TriggerAction

/**
 * 文字键盘：按主题颜色画出按键网格，把点中的键交给输入视图
 */
@SuppressLint("ViewConstructor")
open class TextKeyboard(context: Context) : BaseKeyboardView(context) {
    var mSoftKeyboard: ItemGrid? = null
    /**
     * Read once at construction; setTheme replaces both this and the background.
     */
    var mActiveTheme: Theme = ThemeManager.activeTheme

    init {
        // 主题背景（颜色或自定义图片）画在按键之下
        background = mActiveTheme.backgroundDrawable(ThemeManager.prefs.backgroundStyle.value)
    }

    // 需要重画的键与区域
    var selectedKey: SoftKey? = null
    val dirtyRect = Rect()

    private val keyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val keyRect = RectF()
    /**
     * The detector's own long press is turned off because longPress below handles it; the scroll
     * listener still receives every touch event.
     */
    private val gestureDetector = GestureDetector(context, KeyboardScrollListener(this)).apply { setIsLongpressEnabled(false) }

    // 长按有候选的键：打开长按面板（键盘未接到窗口时 postDelayed 不会执行，故用主线程的 Handler）
    private val mainHandler = Handler(Looper.getMainLooper())
    private val longPress = Runnable {
        // Does nothing if the key has already been released.
        val key = mCurrentKey ?: return@Runnable
        // Secondary mode uses a different set of keys that have long-press panels.
        val popupKeys = if (mInputView?.mInputModeSwitcher?.isSecondaryMode() == true) KeyboardLayouts.secondaryPopupKeys else KeyboardLayouts.primaryPopupKeys
        if (key.label in popupKeys) {
            // Set before the panel opens, so the following UP triggers the panel's choice instead
            // of the key.
            mIsLongPressSlideEnabled = true
            onPopupAction(KeyAction(key.label, mInputView, keyBounds(key)))
        }
    }

    open fun setSoftKeyboard(softSkb: ItemGrid) {
        mSoftKeyboard = softSkb
        // Layout is requested because onMeasure takes its size from the grid.
        requestLayout()
        invalidateKeys()
    }

    open fun setTheme(theme: Theme) {
        mActiveTheme = theme
        background = theme.backgroundDrawable(ThemeManager.prefs.backgroundStyle.value)
        invalidateKeys()
    }

    fun invalidateKeys() {
        // Marks the whole view; redrawKeys adds the selected key's bounds, invalidates, and then
        // clears both.
        dirtyRect.set(0, 0, width, height)
        redrawKeys()
    }

    fun redrawKeys() {
        selectedKey?.let { dirtyRect.union(it.left, it.top, it.right, it.bottom) }
        invalidate(dirtyRect)
        dirtyRect.setEmpty()
        selectedKey = null
    }

    open fun onKeyPressed(key: KeyboardKey) {
        mInputView?.handleKey(key)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val grid = mSoftKeyboard
        if (grid == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            // The grid's scaled size overrides the parent's measure specs.
            setMeasuredDimension(grid.getScaledWidth(), grid.getScaledHeight())
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val grid = mSoftKeyboard ?: return
        val theme = mActiveTheme
        // Converts grid units to pixels: a grid 1000 wide on a 1080-pixel view gives scaleX 1.08,
        // so a key at left 100 starts at 108 plus the gap.
        val scaleX = width.toFloat() / grid.getWidth()
        val scaleY = height.toFloat() / grid.getHeight()
        // A 3 dp inset on every side leaves gaps between keys; corners use twice this value as
        // their radius.
        val gap = 3 * resources.displayMetrics.density
        val upperCase = mInputView?.upperCase == true
        for (row in grid.getRows()) {
            for (key in row) {
                keyRect.set(key.left * scaleX + gap, key.top * scaleY + gap, key.right * scaleX - gap, key.bottom * scaleY - gap)
                keyPaint.color = when {
                    key === mCurrentKey -> theme.keyPressHighlightColor
                    // Letters and space use the normal key colour; every other key uses the accent
                    // colour.
                    isLetter(key) || key.getCode() == KeyEvent.KEYCODE_SPACE -> theme.keyBackgroundColor
                    else -> theme.accentKeyBackgroundColor
                }
                canvas.drawRoundRect(keyRect, gap * 2, gap * 2, keyPaint)
                textPaint.color = theme.keyTextColor
                // Letter labels are 45% of the key height and all other labels 30%.
                textPaint.textSize = keyRect.height() * if (isLetter(key)) 0.45f else 0.3f
                val label = if (upperCase && isLetter(key)) key.label.uppercase() else key.label
                // Offsetting the baseline by half of ascent plus descent centres the text
                // vertically.
                canvas.drawText(label, keyRect.centerX(), keyRect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(me: MotionEvent): Boolean {
        val grid = mSoftKeyboard ?: return false
        // Reverse mapping: x 540 on a 1080-pixel view with grid width 1000 gives grid x 500. The
        // key is looked up on every event, so UP compares the key under the lifted finger.
        val key = grid.findItemAt((me.x * grid.getWidth() / width).toInt(), (me.y * grid.getHeight() / height).toInt())
        gestureDetector.onTouchEvent(me)
        when (me.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                mCurrentKey = key
                // Reset on each press, so a slide from an earlier touch cannot suppress this key.
                mSpaceSlideMoved = false
                if (key != null) {
                    onPopupAction(ShowAction(key.label, keyBounds(key)))
                    // Uses the system long-press timeout; removed again on UP or CANCEL.
                    mainHandler.postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
                }
            }
            MotionEvent.ACTION_UP -> {
                val pressed = mCurrentKey
                mCurrentKey = null
                // 长按面板打开时上屏选中的字；空格上滑动过则不再输入空格
                if (mIsLongPressSlideEnabled) onPopupAction(TriggerAction(mInputView))
                else if (pressed != null && pressed === key && !mSpaceSlideMoved) onKeyPressed(pressed)
            }
            MotionEvent.ACTION_CANCEL -> mCurrentKey = null
        }
        // Both ending actions cancel a pending long press, leave slide mode and dismiss any
        // preview or panel.
        if (me.actionMasked == MotionEvent.ACTION_UP || me.actionMasked == MotionEvent.ACTION_CANCEL) {
            mainHandler.removeCallbacks(longPress)
            mIsLongPressSlideEnabled = false
            onPopupAction(DismissAction())
        }
        // 按下的键只在按下、抬起时变化
        if (me.actionMasked != MotionEvent.ACTION_MOVE) invalidate()
        // Returns true to keep receiving the rest of the gesture; without a grid, false is
        // returned above and later events of the gesture are not delivered.
        return true
    }

    // 键在弹出层中的位置（不在输入视图里的键盘，如主题预览，不换算）
    private fun keyBounds(key: KeyboardKey): Rect {
        // Needs a grid; both callers reach this only after onTouchEvent has found one.
        val grid = mSoftKeyboard!!
        val rect = Rect(key.left * width / grid.getWidth(), key.top * height / grid.getHeight(),
            key.right * width / grid.getWidth(), key.bottom * height / grid.getHeight())
        // Converts the rect into the coordinates of the popup container's parent, so the popup
        // lines up with the key.
        if (mInputView != null) (PopupManager.instance?.container?.parent as? ViewGroup)?.offsetDescendantRectToMyCoords(this, rect)
        return rect
    }

    private fun isLetter(key: KeyboardKey) = key.getCode() in KeyEvent.KEYCODE_A..KeyEvent.KEYCODE_Z
}
