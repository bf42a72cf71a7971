/*
 * Shows the weekly, monthly and yearly subscription offers inside the keyboard, each with its
 * total price and a per-day price, and opens a purchase screen for the chosen offer. The
 * constructor calls initView once. initView inflates the layout, fills the three PurchaseView
 * items from productList, selects yearly by default and wires the click handlers. currentSku holds
 * the current choice: the option clicks set it, and the unlock click reads it.
 */
package com.valmetia.imemodule.view.keyboard.extracontainer

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.talvodex.common.extensions.PurchaseManager
import com.talvodex.common.extensions.SkuBean
import com.valmetia.imemodule.R
import com.valmetia.imemodule.data.theme.Theme
import com.valmetia.imemodule.data.theme.ThemeManager
import com.valmetia.imemodule.view.keyboard.InputView
import com.valmetia.imemodule.view.keyboard.PurchaseView
import com.valmetia.imemodule.view.keyboard.container.BaseContainer
import java.text.DecimalFormat

@SuppressLint("ViewConstructor")
class PurchasePriceContainer(context: Context, inputView: InputView) :
    BaseContainer(context, inputView) {
    private var rootView: View? = null
    /**
     * The order here is yearly, weekly, monthly. initView reads by index (0 yearly, 1 weekly, 2
     * monthly), so reordering this list changes which product each view shows.
     */
    var productList = arrayListOf(PurchaseManager.getYearly(), PurchaseManager.getWeekly(), PurchaseManager.getMonthly())
    /**
     * Set to yearly at the end of initView and replaced on each option click. Its productId goes
     * to the purchase screen as the KEY_ID extra.
     */
    var currentSku: SkuBean? = null

    init {
        initView(context)
        setOnThemeChangeListener { theme: Theme -> }
    }

    @SuppressLint("StringFormatInvalid")
    private fun selectPurchaseView(
        weekly: PurchaseView,
        monthly: PurchaseView,
        yearly: PurchaseView,
        purchaseTypeView: View
    ) {
        // Leaves exactly one of the three views selected. A view that matches none of them changes
        // nothing.
        if (purchaseTypeView == weekly) {
            weekly.beSelected = true
            monthly.beSelected = false
            yearly.beSelected = false
        } else if (purchaseTypeView == monthly) {
            weekly.beSelected = false
            monthly.beSelected = true
            yearly.beSelected = false
        } else if (purchaseTypeView == yearly) {
            yearly.beSelected = true
            weekly.beSelected = false
            monthly.beSelected = false
        }
    }

    @SuppressLint("StringFormatInvalid", "SetTextI18n")
    private fun initView(context: Context) {
        ThemeManager.activeTheme
        rootView = LayoutInflater.from(context).inflate(R.layout.container_purchase_price, this, false)
        // Starts the purchase activity by explicit component name in this app's package.
        // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on a non-Activity
        // context. Any exception is swallowed, so a failed start makes the tap do nothing.
        rootView?.findViewById<TextView?>(R.id.tv_unlock)?.setOnClickListener {
            try {
                val intent = Intent().apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    component = ComponentName(
                        this@PurchasePriceContainer.context.packageName,
                        "com.talvodex.aikeyboard.activity.purchase.PurchaseActivity"
                    )
                    putExtra("KEY_ID", currentSku?.productId)
                }
                this@PurchasePriceContainer.context.startActivity(intent)
            } catch (ex: Exception) {
                // Ignored: the purchase screen could not be started
            }
        }
        // The !! calls throw if the layout lacks any of these ids.
        val weekly = rootView?.findViewById<PurchaseView>(R.id.purchase_weekly)!!
        val monthly = rootView?.findViewById<PurchaseView>(R.id.purchase_monthly)!!
        val yearly = rootView?.findViewById<PurchaseView>(R.id.purchase_yearly)!!
        addView(rootView, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))

        //周订阅
        var dailyPrice: Float? = null
        // The per-day price is price divided by days. For example, 6.99 over 7 days is about
        // 0.9986, which the "0.00" pattern rounds to "1.00". days must be non-null or !! throws.
        dailyPrice = productList[1].price?.div(productList[1].days!!)
        var priceStr: String = DecimalFormat("0.00").format(dailyPrice)
        // The arguments are name (empty if null), the full price as text, the currency symbol, the
        // unit (empty if null) and the per-day price string.
        weekly.updateContent(
            productList[1].name?:"", productList[1].price.toString(), productList[1].symbol,
            productList[1].unit?:"", "$priceStr"
        )
        //月订阅
        var price: Float? = null
        price = productList[2].price?.div(productList[2].days!!)
        priceStr = DecimalFormat("0.00").format(price)
        monthly.updateContent(
            productList[2].name?:"", productList[2].price.toString(), productList[2].symbol,
            productList[2].unit?:"", "$priceStr"
        )
        //年订阅
        var oneTimePrice: Float? = null
        oneTimePrice = productList[0].price?.div(productList[0].days!!)
        priceStr = DecimalFormat("0.00").format(oneTimePrice)
        yearly.updateContent(
            productList[0].name?:"", productList[0].price.toString(), productList[0].symbol,
            productList[0].unit?:"", "$priceStr"
        )
        //初始化选择
        selectPurchaseView(weekly, monthly, yearly, yearly)
        // Keeps currentSku in step with the yearly highlight set by the call just above.
        currentSku = PurchaseManager.getYearly()
        // Each option updates both the highlight and currentSku, so the unlock click always sends
        // the highlighted product.
        weekly.setOnClickListener {
            selectPurchaseView(weekly, monthly, yearly,it)
            currentSku = PurchaseManager.getWeekly()
        }
        monthly.setOnClickListener {
            selectPurchaseView(weekly, monthly, yearly,it)
            currentSku = PurchaseManager.getMonthly()
        }
        yearly.setOnClickListener {
            selectPurchaseView(weekly, monthly, yearly, it)
            currentSku = PurchaseManager.getYearly()
        }
    }
}
