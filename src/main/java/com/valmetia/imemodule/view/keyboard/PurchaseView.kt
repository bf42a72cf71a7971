/*
 * A selectable price card that inflates its layout into itself, checks that six required child
 * views exist and wraps three of them in a binding. updateContent writes the title, the combined
 * total price and the per-day text. It also keeps the raw price, symbol and unit for later reads.
 * Setting beSelected mirrors the flag onto the root view's selected state.
 */
package com.valmetia.imemodule.view.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.valmetia.imemodule.R
import unnamed.YyViewPurchasedBinding

/**
 * The generated overloads provide the one-, two- and three-argument constructors used from code
 * and by layout inflation.
 */
class PurchaseView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyle) {

    var needShowFreeTrail = false
    var binding: YyViewPurchasedBinding
    var beSelected: Boolean = false
        set(value) {
            // The root view's selected state is set before the field, so both match after every
            // assignment.
            if (value) {
                binding.root.isSelected = true
            } else {
                binding.root.isSelected = false
            }
            field = value
        }

    /**
     * Raw values from the last updateContent call; empty until then.
     */
    var priceText = ""
    var sysmbol = ""
    var unit = ""

    init {
        View.inflate(context, R.layout.yy_view_purchased, this)
        clipChildren = false
        // Each lookup searches the descendants of this view and yields null when the id is absent.
        val cslContainer = ViewBindings.findChildViewById<View>(this, R.id.csl_container) as LinearLayout?
        val name = ViewBindings.findChildViewById<View>(this, R.id.tv_name) as TextView?
        val per = ViewBindings.findChildViewById<View>(this, R.id.tv_price) as TextView?
        val symbol = ViewBindings.findChildViewById<View>(this, R.id.tv_symbol) as TextView?
        val total = ViewBindings.findChildViewById<View>(this, R.id.tv_total_price) as TextView?
        val unit = ViewBindings.findChildViewById<View>(this, R.id.tv_unit) as TextView?
        if (cslContainer == null ||  name == null || per == null || symbol == null || total == null || unit == null)  run {
            val missingId = when {
                cslContainer == null -> R.id.csl_container
                name == null -> R.id.tv_name
                per == null -> R.id.tv_price
                symbol == null -> R.id.tv_symbol
                total == null -> R.id.tv_total_price
                else -> R.id.tv_unit
            }
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(missingId)}")
        }
        binding = YyViewPurchasedBinding(
            this,
            name, per, total
        )
    }

    fun updateContent(title: String, priceText: String, symbol: String, unit: String, dayPrice: String) {
        binding.tvName.text = title
        // E.g. symbol "$", price "9.99" and unit "year" give "$9.99/year".
        binding.tvTotalPrice.text = "$symbol$priceText/$unit"
        // The per-day text is shown as given, without the symbol or unit.
        binding.tvPrice.text = dayPrice
        this.priceText = priceText
        this.sysmbol = symbol
        this.unit = unit
    }
}
