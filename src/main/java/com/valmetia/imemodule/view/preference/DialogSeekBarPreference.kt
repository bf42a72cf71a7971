/*
 * Integer preference edited in an AlertDialog whose SeekBar runs from min to max in steps of step.
 * OK passes the chosen value to save, which consults the change listener, then persists and
 * notifies. When unit is "%", the value is persisted as a float fraction. An optional secondary
 * item adds a second slider whose int is written straight to shared preferences under that item's
 * own key.
 */
package com.valmetia.imemodule.view.preference

import android.app.AlertDialog
import android.content.Context
import android.content.res.TypedArray
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.DialogPreference
import unnamed.SeekBarItem
import unnamed.SeekBarProgressListener

/**
 * 点击后在对话框中用滑杆调节的整数设置；单位为 % 的值按小数存储（30% 存为 0.3，与 FloatPreference 一致）
 */
class DialogSeekBarPreference(context: Context) : DialogPreference(context) {
    var value = 0
        private set
    var min = 0
    var max = 100
    var step = 1
    var unit = ""
    var defaultSummary: String? = null

    /**
     * 第二个同时调节的值（双滑杆项）
     */
    var secondary: SeekBarItem? = null

    private val isRatio get() = unit == "%"

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any = a.getInt(index, 0)

    override fun onSetInitialValue(defaultValue: Any?) {
        val default = defaultValue as? Int ?: 0
        // Percent values are read as the persisted float times 100, rounded, so 0.3 reads back as
        // 30. Other values are the persisted int.
        value = if (isRatio) Math.round(getPersistedFloat(default / 100f) * 100) else getPersistedInt(default)
    }

    private fun save(newValue: Int) {
        // A listener that returns false rejects the value, and nothing is stored or redrawn.
        if (!callChangeListener(newValue)) return
        value = newValue
        if (isRatio) persistFloat(newValue / 100f) else persistInt(newValue)
        notifyChanged()
    }

    private fun seekBar(initial: Int, onChange: (Int) -> Unit): SeekBar {
        val from = min
        return SeekBar(context).apply {
            // Progress is zero-based, so the range and start are offset by min and divided by
            // step; the qualified max is the preference's, not the SeekBar's. Example: min 10, max
            // 50, step 5 gives SeekBar max 8, and initial 25 gives progress 3. Integer division
            // truncates values that fall between steps.
            max = (this@DialogSeekBarPreference.max - from) / step
            progress = (initial - from) / step
            // Converts back from progress to a value: 10 + 3 * 5 = 25.
            setOnSeekBarChangeListener(SeekBarProgressListener { _, progress -> onChange(from + progress * step) })
        }
    }

    override fun onClick() {
        // Starts at the current value, so pressing OK without moving the slider saves it
        // unchanged, though still through the listener.
        var chosen = value
        val label = TextView(context).apply { text = "$value $unit" }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(label)
            addView(seekBar(value) { chosen = it; label.text = "$it $unit" })
        }
        val second = secondary
        val prefs = sharedPreferences
        // Starts from the stored int, or the item's default when none is stored. It is 0 when
        // there is no secondary item or no preferences.
        var secondChosen = second?.let { prefs?.getInt(it.key, it.defaultValue) } ?: 0
        if (second != null) {
            layout.addView(TextView(context).apply { setText(second.title) })
            layout.addView(seekBar(secondChosen) { secondChosen = it })
        }
        AlertDialog.Builder(context)
            .setTitle(dialogTitle)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                save(chosen)
                // The secondary value skips callChangeListener and is written only on OK; Cancel
                // discards both values.
                if (second != null) prefs?.edit()?.putInt(second.key, secondChosen)?.apply()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
