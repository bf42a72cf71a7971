/*
 * Turns touches that start outside any key into handwritten ink and recognized candidates.
 * onTouchEvent drives a StrokeRenderer through each stroke. The renderer draws into an offscreen
 * bitmap that onDraw creates on first draw and paints over the keys. Each sample is also appended
 * to a shared coordinate list, which is sent whole to the recognizer when a stroke ends. The ink,
 * that list and the renderer's stroke record are wiped together when a key is pressed, when the
 * next stroke starts after the idle gap, or when onDraw sees the candidate list empty. The shared
 * paint follows the theme's key text colour.
 */
package com.valmetia.imemodule.view.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.view.KeyEvent
import android.view.MotionEvent
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.inputmethod.core.Rime
import java.util.LinkedList
import kotlin.math.min
import kotlin.math.sqrt
import unnamed.AppPreferences
import unnamed.HandWritingHanwang
import unnamed.HandWritingManager
import unnamed.ItemGrid
import unnamed.KeyboardKey
import unnamed.RecognitionResult
import unnamed.StrokeItem
import unnamed.StrokePoint
import unnamed.StrokeRecord
import unnamed.StrokeRenderer

/**
 * 手写键盘（支持笔迹显示与清空）
 */
@SuppressLint("ViewConstructor")
class HandwritingKeyboard(context: Context) : TextKeyboard(context) {
    /**
     * Renders ink into its own bitmap; its record holds one StrokeItem per stroke since the last
     * wipe.
     */
    private val writer = StrokeRenderer(this, StrokeRecord())
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var lastTouchTime: Long = 0
    /**
     * True from a DOWN until the stroke ends, so moves that pass over keys keep going to the ink
     * instead of to the keys.
     */
    private var strokeActive = false
    /**
     * Flat x,y pairs truncated to Short, with each finished stroke closed by -1,0. It holds all
     * strokes since the last wipe, so multi-stroke characters are recognized together.
     */
    private val strokes = LinkedList<Short>()

    override fun onKeyPressed(key: KeyboardKey) {
        // Any key clears the ink below. Only a non-delete key pressed while ink is pending commits
        // its first candidate first; a delete then only drops the candidates with the ink.
        val inkOnly = key.getCode() == KeyEvent.KEYCODE_DEL && strokes.isNotEmpty()
        if (key.getCode() != KeyEvent.KEYCODE_DEL && strokes.isNotEmpty()) {
            mInputView!!.onCandidateSelected(0)
        } else if (strokes.isNotEmpty()) {
            mInputView!!.mDecInfo.reset(); mInputView!!.refreshInputState()
        }
        strokes.clear()
        writer.record!!.strokes.clear(); writer.canvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        if (!inkOnly) super.onKeyPressed(key)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 首次绘制时创建笔迹位图与画布
        if (writer.canvas == null) {
            if (writer.bitmap == null) {
                // Sized to the view at first draw; later size changes do not recreate it.
                writer.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                writer.canvas = Canvas(writer.bitmap!!)
            }
            if (writer.paint == null) {
                // The renderer draws with the same paint whose colour setTheme and setSoftKeyboard
                // keep in step with the theme.
                writer.paint = paint
            }
        }
        // 候选已上屏（或被清空）时擦去它们的笔迹
        if (!strokeActive && strokes.isNotEmpty() && mInputView?.mDecInfo?.isCandidateListEmpty == true) {
            strokes.clear(); writer.record!!.strokes.clear(); writer.canvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
        // Half of the width setting, e.g. 20 gives 10. It is reread each frame, so a changed
        // setting applies to the next stroke, whose width is computed from it on DOWN.
        writer.maxStrokeWidth = AppPreferences.instance!!.keyboardSettings.handWritingWidth.value * 50.0f / 100.0f
        canvas.drawBitmap(writer.bitmap!!, 0.0f, 0.0f, paint)
    }

    override fun onTouchEvent(me: MotionEvent): Boolean {
        val hit = mSoftKeyboard!!.findItemAt(me.x.toInt(), me.y.toInt())
        // Ink starts only when a DOWN lands on no key. After that, every event of the stroke is
        // taken here until it ends, wherever it falls.
        if ((hit == null && me.actionMasked == MotionEvent.ACTION_DOWN) || strokeActive) {
            // Every event appends its pair, including the DOWN, the UP and actions that only
            // invalidate.
            strokes.add(me.x.toInt().toShort()); strokes.add(me.y.toInt().toShort())
            when (me.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    for (i in 0 until me.historySize) {
                        val x = me.getHistoricalX(i)
                        val y = me.getHistoricalY(i)
                        val p = me.getHistoricalPressure(i)
                        // The distance test needs a previous point to compare with.
                        if (writer.points.size == 0) continue
                        val dist = (x - writer.points[writer.points.size - 1].x) * (x - writer.points[writer.points.size - 1].x) + (y - writer.points[writer.points.size - 1].y) * (y - writer.points[writer.points.size - 1].y)
                        // Samples within 0.2 px of the last point are dropped, e.g. a step of
                        // (0.1, 0.1) is about 0.14 px and is skipped.
                        if (sqrt(dist.toDouble()) > 0.2) {
                            writer.addPoint(StrokePoint(x, y), p)
                        }
                    }
                    invalidate()
                }
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP -> {
                    strokeActive = false
                    lastTouchTime = System.currentTimeMillis()
                    val x = me.x
                    val y = me.y
                    val pressure = me.pressure
                    writer.addPoint(StrokePoint(x, y), pressure)
                    writer.strokeEnded = true
                    writer.upTime = System.currentTimeMillis()
                    writer.addPoint(StrokePoint(x, y), pressure)
                    // 将剩余的点倒序连入路径
                    for (i in writer.pendingPoints.size - 1 downTo 0) {
                        writer.path!!.lineTo(writer.pendingPoints.elementAt(i).x, writer.pendingPoints.elementAt(i).y)
                    }
                    writer.pendingPoints.clear()
                    if (writer.record!!.strokes.size > 0) {
                        val item = writer.record!!.strokes.elementAt(writer.record!!.strokes.size - 1)
                        // A copy is kept because the live path is reset when the next stroke
                        // begins.
                        item.path = Path(writer.path)
                    }
                    writer.commitStroke()
                    // strokes: 以-1,0结束
                    strokes.add((-1).toShort()); strokes.add(0.toShort())
                    val result = RecognitionResult()
                    // The manager is created once, under its lock, before the first recognition.
                    synchronized(HandWritingManager.lock) {
                        if (HandWritingManager.instance == null) {
                            HandWritingManager.instance = HandWritingManager()
                        }
                    }
                    // Recognizes every stroke since the last wipe, not just this one.
                    HandWritingHanwang().recognize(strokes.toShortArray(), result)
                    // 识别出的字作为候选显示在候选栏
                    mInputView!!.mDecInfo.candidates = result.candidates.map { Rime.Candidate(it) }
                    mInputView!!.refreshInputState()
                    invalidate()
                }
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    strokeActive = true
                    // The gap is 1200 minus the idle setting, e.g. 400 gives 800 ms. A later DOWN
                    // commits the first candidate and wipes the ink. lastTouchTime 0 means no stroke has ended
                    // yet. A setting of 1200 or more makes any gap count.
                    val timeOut = 1200 - AppPreferences.instance!!.keyboardSettings.handWritingIdleTime.value
                    if (lastTouchTime != 0L && System.currentTimeMillis() - lastTouchTime > timeOut) {
                        mInputView!!.onCandidateSelected(0)
                        strokes.clear(); writer.record!!.strokes.clear(); writer.canvas!!.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                    }
                    val x = me.x
                    val y = me.y
                    val pressure = me.pressure
                    // Per-stroke renderer state is reset here; the previous path is already saved
                    // in its StrokeItem.
                    writer.path!!.reset()
                    writer.pendingPoints.clear()
                    writer.points.clear()
                    writer.strokeStarted = true
                    writer.strokeEnded = false
                    writer.startX = x
                    writer.startY = y
                    writer.lastX = x
                    writer.lastY = y
                    // 按压力计算笔画宽度，不超过最大宽度
                    val maxWidth = writer.maxStrokeWidth
                    val base = 1f
                    // Width grows with pressure and is capped at the maximum. For example, with a
                    // maximum of 10, pressure 0.5 gives (99 × 0.7 + 1) × 0.1 = 7.03, while
                    // pressure 1.0 gives 11.98, which is capped to 10.
                    writer.strokeWidth = min(maxWidth, ((maxWidth * 10 - base) * (0.2f + pressure) + base) * 0.1f)
                    writer.strokeLength = 0.0f
                    // One new item per stroke, which the UP branch fills with a copy of the path.
                    writer.record!!.strokes.add(StrokeItem())
                    writer.addPoint(StrokePoint(x, y), pressure)
                    writer.addPoint(StrokePoint(x, y), pressure)
                    invalidate()
                }
                else -> invalidate()
            }
            return true
        }
        // Touches that start on a key go to the normal key handling.
        return super.onTouchEvent(me)
    }

    override fun setSoftKeyboard(softSkb: ItemGrid) {
        super.setSoftKeyboard(softSkb)
        // The ink colour follows the key text colour of the active theme.
        paint.color = mActiveTheme.keyTextColor
    }

    override fun setTheme(theme: Theme) {
        super.setTheme(theme)
        paint.color = mActiveTheme.keyTextColor
    }
}
