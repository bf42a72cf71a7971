/*
 * Shows a paywall with three plans (yearly, weekly, monthly), lets the user pick one, and places a
 * server order for it once AccountManager reports a WX login. `start` records where the user came
 * from and opens the page. `init` fills the plan list, `onCreate` shows prices and selects yearly,
 * and `startPurchase` either orders at once or launches PhoneBindFlow and sets a flag. On return,
 * `onResume` sees that flag, refreshes the user, and then either closes the page for a VIP or
 * retries the order for the stored plan.
 */
package com.talvodex.aikeyboard.activity.purchase

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talvodex.aikeyboard.PhoneBindFlow
import com.talvodex.aikeyboard.activity.contactus.ContactusActivity
import com.talvodex.aikeyboard.databinding.ActivityPurchaseBinding
import com.talvodex.common.extensions.PurchaseManager
import com.talvodex.common.extensions.SkuBean
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.model.WXLoginModel
import com.talvodex.common.extensions.network.KeyboardApiClient
import com.talvodex.common.extensions.network.orderWithLogin
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.isVip
import com.talvodex.common.extensions.sharePreference.orderId
import com.talvodex.common.extensions.sharePreference.productId
import com.talvodex.common.extensions.sharePreference.productPrice
import com.talvodex.common.extensions.sharePreference.vipFromWhere
import com.wepie.aikeyboard.iaplib.BaseActivityWithPurchase
import java.text.DecimalFormat
import io.reactivex.functions.Consumer as Consumer2
import unnamed.StatusBarHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import unnamed.openMembershipAgreement
import unnamed.openPrivacyPolicy
import unnamed.openTermsOfUse
import unnamed.showToast

class PurchaseActivity : BaseActivityWithPurchase<ActivityPurchaseBinding>() {
    /**
     * The plan that Continue buys. It starts as yearly in bindSkuPrices and changes on card clicks
     * and in startPurchase.
     */
    var selectedSku: SkuBean? = null
    /**
     * Order matters: yearly, weekly, monthly. bindSkuPrices reads indexes 0, 1 and 2 by position,
     * so reordering `init` would put prices on the wrong cards.
     */
    private var skuList: ArrayList<SkuBean> = arrayListOf()
    /**
     * Set only when startPurchase starts the login flow. onResume clears it, so a purchase resumes
     * at most once per login attempt.
     */
    private var awaitingWxLogin = false

    companion object {
        val TEMPLATE_NAME_KEY = "template_name"
        val TEMPLATE_TYPE_KEY = "template_type"
        /**
         * fromWhere goes into shared preferences, not the intent, so the latest call overwrites
         * earlier ones. The template extras default to empty strings.
         */
        fun start(context: Activity, fromWhere: String, templateName: String = "", templateType: String = "") {
            BaseSharedPreference.vipFromWhere = fromWhere
            val intent = Intent()
            intent.setClass(context, PurchaseActivity::class.java)
            intent.putExtra(TEMPLATE_NAME_KEY, templateName)
            intent.putExtra(TEMPLATE_TYPE_KEY, templateType)
            context.startActivity(intent)
        }
    }

    /**
     * Runs at construction, before onCreate, so getSkuBeans and bindSkuPrices already see all
     * three plans.
     */
    init {
        skuList.add(PurchaseManager.getYearly())
        skuList.add(PurchaseManager.getWeekly())
        skuList.add(PurchaseManager.getMonthly())
    }

    override fun getSkuBeans(): ArrayList<SkuBean> = skuList

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTransparentStatusBar(this)
        bindSkuPrices()
        initClickListeners()
        binding.tvRestore.visibility = View.INVISIBLE
        binding.tvVipContract.visibility = View.VISIBLE
        // A missing extra gives -1. Only a positive id buys right away; 0 or less just shows the
        // page.
        val goodsId = this.intent.getIntExtra("KEY_ID", -1)
        if (goodsId > 0) startPurchase(goodsId)
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the request, so later resumes do not fetch the user again.
        if (awaitingWxLogin && AccountManager.isWXLogin()) {
            awaitingWxLogin = false
            KeyboardApiClient.apiInstance.getUserInfo(
                mutableMapOf("uid" to AccountManager.getUserId(), "sid" to AccountManager.getAccountId())
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer2 { response ->
                    if (response.success()) {
                        AccountManager.refreshUser(response.data as WXLoginModel)
                        // If the response is not a success, isVip keeps its earlier stored value,
                        // and that value still decides the branch below.
                        BaseSharedPreference.isVip = (response.data as WXLoginModel).vip_remain_time > 0L
                    }
                    if (BaseSharedPreference.isVip) {
                        finish()
                    } else {
                        // Retries the order for the plan that startPurchase stored before sending
                        // the user to log in.
                        selectedSku?.productId?.toInt()?.let { startPurchase(it) }
                    }
                }, Consumer2 { /* ignore */ }, { })
        }
        // Checked on every resume, even while the request above is still running. If remaining VIP
        // time is already positive, the page closes with no transition animation.
        if (AccountManager.getVIPRemainTime() > 0) {
            finish()
            overridePendingTransition(0, 0)
        }
    }

    fun bindSkuPrices() {
        val df = DecimalFormat("0.00")
        val weekly = skuList[1]
        // Per-day price is price divided by days, formatted with "0.00". For example, a quotient
        // of 1.714 shows as 1.71.
        val pricePerDayThisWeek = df.format(weekly.price?.let { it / weekly.days!! })
        binding.purchaseWeekly.updateContent(
            weekly.name ?: "",
            weekly.price.toString(),
            weekly.symbol,
            weekly.unit ?: "",
            pricePerDayThisWeek.toString()
        )
        val monthly = skuList[2]
        val pricePerDayAMonth = df.format(monthly.price?.let { it / monthly.days!! })
        binding.purchaseMonthly.updateContent(
            monthly.name ?: "",
            monthly.price.toString(),
            monthly.symbol,
            monthly.unit ?: "",
            pricePerDayAMonth.toString()
        )
        val yearly = skuList[0]
        val pricePerDayAYear = df.format(yearly.price?.let { it / yearly.days!! })
        binding.purchaseYearly.updateContent(
            yearly.name ?: "",
            yearly.price.toString(),
            yearly.symbol,
            yearly.unit ?: "",
            pricePerDayAYear.toString()
        )
        // Yearly is highlighted by default. selectedSku comes from PurchaseManager again rather
        // than from skuList[0].
        updateSelected(binding.purchaseYearly)
        selectedSku = PurchaseManager.getYearly()
    }

    fun openPrivacyPolicy() {
        openPrivacyPolicy(this)
    }

    fun openUserAgreement() {
        openTermsOfUse(this)
    }

    fun initClickListeners() {
        // 500 ms is how long the contact link stays unclickable after a tap.
        binding.tvContactService.setOnClickListener(ContactClickListener(binding.tvContactService, 500L, this))
        binding.purchaseWeekly.setOnClickListener { updateSelected(binding.purchaseWeekly); selectedSku = PurchaseManager.getWeekly() }
        binding.purchaseMonthly.setOnClickListener { updateSelected(binding.purchaseMonthly); selectedSku = PurchaseManager.getMonthly() }
        binding.purchaseYearly.setOnClickListener { updateSelected(binding.purchaseYearly); selectedSku = PurchaseManager.getYearly() }
        // Does nothing while no plan is selected or the plan has no productId.
        binding.btnContinue.setOnClickListener { selectedSku?.productId?.toInt()?.let { startPurchase(it) } }
        binding.ivBack.setOnClickListener { onBackPressed() }
        binding.tvPp.setOnClickListener { openPrivacyPolicy() }
        binding.tvTou.setOnClickListener { openUserAgreement() }
        // Restore does nothing here, and onCreate also hides it.
        binding.tvRestore.setOnClickListener { /* no-op */ }
        binding.tvVipContract.setOnClickListener { openMembershipAgreement(this) }
    }

    fun startPurchase(id: Int) {
        // The plan asked for, so that its price is stored and a purchase resumed after login buys it.
        selectedSku = PurchaseManager.geySkuById(id)
        // Logged-in users get an order at once; everyone else goes through PhoneBindFlow first.
        if (AccountManager.isWXLogin()) {
            KeyboardApiClient.apiInstance
                .orderWithLogin(
                    mutableMapOf(
                        "goods_id" to id,
                        "sid" to AccountManager.getAccountId(),
                        "uid" to AccountManager.getUserId()
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer2 { model ->
                    BaseSharedPreference.orderId = model.order_id
                    // The order id, product id and price are saved before the order model goes to
                    // PhoneBindFlow.bindOrder. The price is an empty string when no plan matched
                    // the id.
                    BaseSharedPreference.productId = id.toString()
                    BaseSharedPreference.productPrice = selectedSku?.price?.toString() ?: ""
                    PhoneBindFlow.bindOrder(model)
                }, Consumer2 { err -> showToast(err.localizedMessage ?: "") }, { })
        } else {
            // Set before launching, so the next onResume after a successful login places the
            // order.
            awaitingWxLogin = true
            PhoneBindFlow.launch()
        }
    }

    /**
     * Keeps exactly one card selected. A view that is not one of the three cards leaves all states
     * unchanged.
     */
    fun updateSelected(view: View) {
        if (view == binding.purchaseWeekly) {
            binding.purchaseWeekly.beSelected = true
            binding.purchaseMonthly.beSelected = false
            binding.purchaseYearly.beSelected = false
        } else if (view == binding.purchaseMonthly) {
            binding.purchaseWeekly.beSelected = false
            binding.purchaseMonthly.beSelected = true
            binding.purchaseYearly.beSelected = false
        } else if (view == binding.purchaseYearly) {
            binding.purchaseWeekly.beSelected = false
            binding.purchaseMonthly.beSelected = false
            binding.purchaseYearly.beSelected = true
        }
    }

    // Opens the contact page and keeps the view unclickable for mClickSpaceTime ms.
    class ContactClickListener constructor(
        private val mClickView: View,
        private val mClickSpaceTime: Long,
        private val mContext: PurchaseActivity
    ) : View.OnClickListener {
        /**
         * Making the view unclickable first stops repeat taps from opening several contact pages
         * before the delayed re-enable runs.
         */
        override fun onClick(v: View) {
            mClickView.isClickable = false
            mContext.startActivity(Intent(mContext, ContactusActivity::class.java))
            mClickView.postDelayed(ReEnableClickRunnable(mClickView), mClickSpaceTime)
        }

        /**
         * Posted on the view's own queue, so it runs on the UI thread after the delay and makes
         * the view clickable again.
         */
        class ReEnableClickRunnable(private val mView: View) : Runnable {
            override fun run() {
                mView.isClickable = true
            }
        }

    }
}
