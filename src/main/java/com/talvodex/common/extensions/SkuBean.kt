/*
 * Describes one purchasable product with its price, currency and length in days, and derives a
 * per-day price text and a currency symbol through CurrencyUtil.
 */
package com.talvodex.common.extensions

import java.text.DecimalFormat

open class SkuBean(
    var productId: Int? = null,

    //原价格
    var price: Float? = null,

    //原价格展示文本
    var priceText: String? = null,

    var type: Int? = null,

    var currencyCode: String? = "USD",

    var isForeverSub: Boolean? = false,
    var name: String? = "", //周会员
    var unit: String? = "", //周
    var days: Int? = 0, //周对应天数
    var discountProductId: Int? = null,
    var discountPrice: Float? = null,
) {

    /**
     * 展示为 每一天
     */
    fun getPriceTextPerDay(unit: String): String {
        if (days == 0 || days == null) return ""
        // A price of 38 over 7 days gives 5.428..., formatted as 5.43.
        val value = (price?.toFloat() ?: 0f) / days!!
        val daily = DecimalFormat("0.00").format(value)
        val symbol = this.symbol
        return "$symbol$daily/${unit}"
    }

    /**
     * 货币符号
     */
    val symbol: String
        get() {
            return CurrencyUtil.getCurrencySymbol(currencyCode ?: "USD") ?: "$"
        }

    fun isForeverProduct(): Boolean {
        // Products lasting 3650 days or more count as forever products; 365 days does not.
        return (days ?: 0) >= 365 * 10
    }
}
