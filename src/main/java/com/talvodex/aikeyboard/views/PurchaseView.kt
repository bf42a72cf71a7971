/*
 * A selectable price card that inflates its layout into itself and shows a title, a total price
 * and a per-day price.
 */
package com.talvodex.aikeyboard.views

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.talvodex.aikeyboard.R
import com.talvodex.aikeyboard.databinding.ViewPurchasedBinding

class PurchaseView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    /**
     * The setter pushes the value to the view's selected state before storing it; calling
     * updateSelected directly changes the view but leaves this field as it was.
     */
    var beSelected = false
        set(value) {
            updateSelected(value)
            field = value
        }

    var needShowFreeTrail = false
    var priceText = ""
    var sysmbol = ""
    var unit = ""

    var binding: ViewPurchasedBinding

    init {
        View.inflate(context, R.layout.view_purchased, this)
        clipChildren = false
        binding = ViewPurchasedBinding.bind(this)
    }

    /**
     * Total price joins symbol, amount and unit, so "$", "4.99" and "month" show "$4.99/month";
     * the three parts are also kept in fields for later reads.
     */
    fun updateContent(title: String, priceText: String, symbol: String, unit: String, dayPrice: String) {
        binding.tvName.text = title
        binding.tvTotalPrice.text = symbol + priceText + "/" + unit
        binding.tvPrice.text = dayPrice
        this.priceText = priceText
        sysmbol = symbol
        this.unit = unit
    }

    fun updateSelected(isSelected: Boolean) {
        if (isSelected) {
            binding.root.isSelected = true
        } else {
            binding.root.isSelected = false
        }
    }
}
