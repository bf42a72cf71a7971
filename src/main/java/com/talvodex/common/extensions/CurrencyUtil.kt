/*
 * Builds a map from each currency to a locale that uses it, filled once when the object is first
 * used, so a currency code can be shown with a symbol suited to that locale.
 */
package com.talvodex.common.extensions

import java.util.Currency
import java.util.Locale
import java.util.SortedMap
import java.util.TreeMap

object CurrencyUtil {
    var currencyLocaleMap: SortedMap<Currency, Locale>? =
        TreeMap<Currency, Locale> { c1, c2 -> c1?.currencyCode?.compareTo(c2?.currencyCode ?: "") ?: 0 }

    init {
        val locales = Locale.getAvailableLocales()
        for (locale in locales) {
            try {
                // Locales with no usable currency throw here and are skipped.
                val currency = Currency.getInstance(locale)
                currencyLocaleMap?.set(currency, locale)
            } catch (e: Exception) {
            }
        }
    }


    fun getCurrencySymbol(currencyCode: String): String? {
        val currency = Currency.getInstance(currencyCode)
        return currency.getSymbol(currencyLocaleMap?.get(currency))
    }
}
