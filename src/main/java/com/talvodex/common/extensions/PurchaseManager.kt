/*
 * Keeps the current purchasable SKUs, starting from built-in defaults that updateSku replaces with
 * server goods, while skusLocal stays as a fixed fallback. The weekly, yearly and monthly getters
 * choose by position 0, 1 and 2, rename the chosen SKU, and use the local entry at the same
 * position when skus is shorter. Lookups by id search skus first, then skusLocal.
 */
package com.talvodex.common.extensions

import com.talvodex.common.extensions.model.GoodsProduct

object PurchaseManager {
        var skus: ArrayList<SkuBean> = arrayListOf(
            SkuBean(1, 38f, "¥ 38.00", 0, "CNY", false, "周会员", "周", 7),
            SkuBean(3, 198f, "¥ 168.00", 0, "CNY", false, "一年会员", "年", 365),
            SkuBean(2, 68f, "¥ 68.00", 0, "CNY", false, "月会员", "月", 30)
        )
        var skusLocal: ArrayList<SkuBean> = arrayListOf(
            SkuBean(1, 38f, "¥ 18.00", 0, "CNY", false, "周会员", "周", 7),
            SkuBean(3, 198f, "¥ 168.00", 0, "CNY", false, "一年会员", "年", 365),
            SkuBean(2, 68f, "¥ 48.00", 0, "CNY", false, "月会员", "月", 30)
        )

    fun getMonthly() : SkuBean {
        // apply renames the SkuBean held in skus itself, so the list entry is changed too.
        return (skus.getOrNull(2)?.apply {
            name = "月会员"
        }) ?: skusLocal[2].also {

        }
    }

    fun getPrice(productId: String) : String {
        return skus.firstOrNull { it.productId.toString() == productId }?.price?.toString() ?:"0.0"
    }

    fun getWeekly(): SkuBean {
        //保持不变的策略  传入的不是想要的就用本地的
        return (skus.getOrNull(0)?.apply {
            name = "周会员"
        }) ?: skusLocal[0].also {

        }
    }

    fun getYearly(): SkuBean {
        return (skus.getOrNull(1)?.apply {
            name = "一年会员"
        }) ?: skusLocal[1].also {

        }
    }

    fun geySkuById(goods_id: Int): SkuBean {
        // An id found in neither list falls back to skusLocal[1], the yearly default.
        return skus.firstOrNull { it.productId == goods_id } ?: skusLocal.firstOrNull { it.productId == goods_id } ?: skusLocal[1]
    }

    fun updateSku(goods: List<GoodsProduct>) {
        // Clearing first makes positions follow the order of goods; with fewer than three goods,
        // the position getters fall back to local SKUs.
        skus.clear()
        goods.forEachIndexed { index, it ->
            val name = if (index == 0) {
                "周会员"
            } else if (index == 1) {
                "一年会员"
            } else {
                ""
            }

            skus.add(
                SkuBean(
                    productId = it.goods_id,
                    price = it.goods_price.toFloat(),
                    priceText = "$ " + it.goods_price,
                    type = it.purchase_type,
                    currencyCode = "CNY",
                    isForeverSub = false,
                    name = name
                )
            )
        }
    }

    fun isVipProduct(productId: Int): Boolean {
        // Ids below 1000 count as VIP products: 999 is VIP, 1000 is not.
        return productId < 1000
    }
}
