/*
 * Declares persisted settings as extension properties on BaseSharedPreference, each backed by a
 * typed delegate built from a key string and a starting value. Reading or assigning a property
 * calls its delegate's getValue or setValue, so how values are stored is decided by the String,
 * Boolean and Int delegate classes.
 */
package com.talvodex.common.extensions.sharePreference

/**
 * Each delegate is a private top-level value created once, so every BaseSharedPreference receiver
 * shares one delegate instance per property; anything that differs per receiver must come from the
 * receiver passed into getValue and setValue.
 */
private val androidIdDelegate = StringSPReadWriteDelegate("andoridId", "AAAAABBBBB")
/**
 * Property names match their key strings everywhere except androidId, whose key is "andoridId";
 * anything addressing this entry directly by key must use that exact text.
 */
var BaseSharedPreference.androidId: String by androidIdDelegate

private val versionNameDelegate = StringSPReadWriteDelegate("versionName", "")
var BaseSharedPreference.versionName: String by versionNameDelegate

private val alreadyAgreeTermsDelegate = BooleanSPReadWriteDelegate("alreadyAgreeTerms", false)
var BaseSharedPreference.alreadyAgreeTerms: Boolean by alreadyAgreeTermsDelegate

private val needShowRateUsDelegate = BooleanSPReadWriteDelegate("needShowRateUs", true)
var BaseSharedPreference.needShowRateUs: Boolean by needShowRateUsDelegate

/**
 * The starting value is the text of an empty JSON object rather than an empty string.
 */
private val loginInfoDelegate = StringSPReadWriteDelegate("loginInfo", "{}")
var BaseSharedPreference.loginInfo: String by loginInfoDelegate

private val isVipDelegate = BooleanSPReadWriteDelegate("isVip", false)
var BaseSharedPreference.isVip: Boolean by isVipDelegate

/**
 * This property and modeId use the Int delegate, so the declared property type must stay Int to
 * match what that delegate's getValue and setValue accept.
 */
private val purchaseSingleProductStateDelegate = IntSPReadWriteDelegate("purchaseSingleProductState", 0)
var BaseSharedPreference.purchaseSingleProductState: Int by purchaseSingleProductStateDelegate

private val orderIdDelegate = StringSPReadWriteDelegate("orderId", "")
var BaseSharedPreference.orderId: String by orderIdDelegate

private val productIdDelegate = StringSPReadWriteDelegate("productId", "")
var BaseSharedPreference.productId: String by productIdDelegate

private val productPriceDelegate = StringSPReadWriteDelegate("productPrice", "")
var BaseSharedPreference.productPrice: String by productPriceDelegate

private val vipFromWhereDelegate = StringSPReadWriteDelegate("vipFromWhere", "")
var BaseSharedPreference.vipFromWhere: String by vipFromWhereDelegate

private val oldPurchaseTokenDelegate =
    StringSPReadWriteDelegate("oldPurchaseToken", "")
var BaseSharedPreference.oldPurchaseToken: String by oldPurchaseTokenDelegate

private val showAIFeatureDelegate = BooleanSPReadWriteDelegate("showAIFeature", true)
var BaseSharedPreference.showAIFeature: Boolean by showAIFeatureDelegate

/**
 * Unlike most String entries, countryCodeName and remoteVersion are given non-empty starting
 * values.
 */
private val countryCodeNameDelegate = StringSPReadWriteDelegate("countryCodeName", "US")
var BaseSharedPreference.countryCodeName: String by countryCodeNameDelegate

private val appsflyerIdDelegate = StringSPReadWriteDelegate("appsflyerId", "")
var BaseSharedPreference.appsflyerId: String by appsflyerIdDelegate

private val tdidDelegate = StringSPReadWriteDelegate("tdid", "")
var BaseSharedPreference.tdid: String by tdidDelegate

private val remoteVersionDelegate = StringSPReadWriteDelegate("remoteVersion", "1.0.0")
var BaseSharedPreference.remoteVersion: String by remoteVersionDelegate

private val lastIsFeatureAIDelegate = BooleanSPReadWriteDelegate("lastIsFeatureAI", true)
var BaseSharedPreference.lastIsFeatureAI: Boolean by lastIsFeatureAIDelegate

private val showAdjustHeightGuideDelegate = BooleanSPReadWriteDelegate("showAdjustHeightGuide", false)
var BaseSharedPreference.showAdjustHeightGuide: Boolean by showAdjustHeightGuideDelegate


private val modeIdDelegate = IntSPReadWriteDelegate("modeId", 1001)
var BaseSharedPreference.modeId: Int by modeIdDelegate


/**
 * The constructor call wraps onto a second line only for length; the key and starting value are
 * passed in the same order as above.
 */
private val completeWelcomeGuideDelegate =
    BooleanSPReadWriteDelegate("completeWelcomeGuide", false)
var BaseSharedPreference.completeWelcomeGuide: Boolean by completeWelcomeGuideDelegate

private val alreadyUploadRegisterEventDelegate =
    BooleanSPReadWriteDelegate("alreadyUploadRegisterEvent", false)
var BaseSharedPreference.alreadyUploadRegisterEvent: Boolean by alreadyUploadRegisterEventDelegate
