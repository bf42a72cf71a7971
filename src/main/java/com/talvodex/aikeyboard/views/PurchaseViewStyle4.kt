/*
 * A selectable price card for another layout, with selection state but no method here that fills
 * its text.
 */
package com.talvodex.aikeyboard.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.databinding.ViewPurchasedStyle4Binding

class PurchaseViewStyle4 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * The setter updates the view's selected state first, then stores the value; updateSelected
     * alone leaves this field unchanged.
     */
    var beSelected = false
        set(value) {
            updateSelected(value)
            field = value
        }

    /**
     * These price fields are only held here and are not written to the binding by this class.
     */
    var priceText = 4.99f
    var sysmbol = ""
    var unit = ""

    var binding: ViewPurchasedStyle4Binding

    init {
        View.inflate(context, R.layout.view_purchased_style4, this)
        clipChildren = false
        binding = ViewPurchasedStyle4Binding.bind(this)
    }

    fun updateSelected(isSelected: Boolean) {
        if (isSelected) {
            binding.root.isSelected = true
        } else {
            binding.root.isSelected = false
        }
    }
}
