package com.talvodex.common.extensions

/**
 * 商品类型，value 对应 SkuBean.type（服务端 GoodsProduct.purchase_type）
 */
enum class SKUTYPE(val value: Int) {
    // 一次性购买
    IAP(1),

    // 订阅
    SUB(2)
}
