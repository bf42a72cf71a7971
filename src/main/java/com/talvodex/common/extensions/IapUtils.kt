/*
 * Maps a SKU's type to a purchase label, giving "unknown" for a null SKU or an unmatched type.
 */
package com.talvodex.common.extensions

class IapUtils {

    companion object {
        fun getPurchaseType(sku: SkuBean?): String {
            return when (sku?.type) {
                SKUTYPE.IAP.value -> "iap"
                SKUTYPE.SUB.value -> "subscribe"
                else -> "unknown"
            }
        }
    }
}
