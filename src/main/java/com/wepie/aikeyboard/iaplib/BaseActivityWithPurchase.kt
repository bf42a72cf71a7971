/*
 * Abstract base for purchase screens. Subclasses supply the products on sale as SkuBean entries,
 * and everything else is inherited from BaseActivity.
 */
package com.wepie.aikeyboard.iaplib

import androidx.viewbinding.ViewBinding
import com.talvodex.aikeyboard.activity.BaseActivity
import com.talvodex.common.extensions.SkuBean

/**
 * 购买页的基类：binding 与 BaseActivity 一样由泛型参数反射创建，子类给出在售的商品。
 */
abstract class BaseActivityWithPurchase<VB : ViewBinding> : BaseActivity<VB>() {
    abstract fun getSkuBeans(): ArrayList<SkuBean>
}
