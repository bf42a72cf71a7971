/*
 * A settings row that inflates its layout into itself and reads a title, an icon and two flags
 * from XML attributes.
 */
package com.talvodex.aikeyboard.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.databinding.ViewItemSettingBinding

class SettingItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    lateinit var binding: ViewItemSettingBinding

    var supportArrow = true

    /**
     * The setter writes into binding, so it can only run after binding is assigned in init; the
     * empty initial value goes to the field without calling the setter.
     */
    var title = ""
        set(value) {
            field = value
            binding.title.text = value
        }

    /**
     * This flag and supportArrow are read from XML, but nothing here applies them to the row.
     */
    var supportSwitch = false

    var icon: Drawable? = null

    init {
        View.inflate(context, R.layout.view_item_setting, this)
        binding = ViewItemSettingBinding.bind(this)

        attributeSet?.let {
            val a = context.obtainStyledAttributes(
                it,
                R.styleable.SettingItem
            )

            title = a.getString(R.styleable.SettingItem_title).orEmpty()
            supportSwitch = a.getBoolean(R.styleable.SettingItem_supportSwitch, false)
            supportArrow = a.getBoolean(R.styleable.SettingItem_supportArrow, true)
            icon = a.getDrawable(R.styleable.SettingItem_settingIcon)

            a.recycle()
        }

        // Runs with or without attributes, so a row with no XML gets no icon and an empty title.
        binding.ivIcon.setImageDrawable(icon)
        binding.title.text = title
        setupViews()
    }


    fun setupViews() {
    }
}
