package com.talvodex.common.extensions.model

import java.io.Serializable

// App端展示的订阅相关配置model
data class GoodsProduct(
    var goods_id:Int,
    // 中文标题
    var goods_name:String,
    // 商品人民币价格
    var goods_price :Int,
    // 商品美元价格
    var goods_price_en:Float,
    // 会员时长
    var vip_time:Int,
    // 苹果商品id
    var apple_product_id:String,
    // 谷歌商品id
    var google_product_id:String,
    // 商品类型
    var purchase_type:Int,
) : Serializable
