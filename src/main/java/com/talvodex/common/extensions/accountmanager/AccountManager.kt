/*
 * Keeps the signed-in user in a LiveData that is loaded once from the login JSON in
 * BaseSharedPreference when the object is first touched, and written back there on every refresh.
 * The getters read fields off the current value and return an empty string, 0 or false when no
 * user is set. The telephone overload of refreshUser edits the held model in place and posts it.
 * The model overload sets the value directly, and null clears both the LiveData and the stored
 * JSON.
 */
package com.talvodex.common.extensions.accountmanager

import androidx.lifecycle.MutableLiveData
import com.talvodex.common.extensions.model.WXLoginModel
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.loginInfo
import com.google.gson.Gson

object AccountManager {
    var currentUser = MutableLiveData<WXLoginModel>()

    init {
        // If the stored string is null or empty, Gson returns null, so no user is held; the "{}"
        // written on logout parses back into a model with unset fields instead.
        val user =
            Gson().fromJson(BaseSharedPreference.loginInfo, WXLoginModel::class.java)
        currentUser.value = user
    }

    fun getUserInfoLiveData() = currentUser

    fun getAccountId(): String {
        return currentUser.value?.sid ?: ""
    }

    fun getUserId(): String {
        return currentUser.value?.user_info?.uid ?: ""
    }

    fun getUserName(): String {
        return currentUser.value?.user_info?.nickname ?: ""
    }

    fun getUserAvatar(): String {
        return currentUser.value?.user_info?.avatar ?: ""
    }

    fun getVIPRemainTime(): Long {
        return currentUser.value?.vip_remain_time ?: 0
    }

    fun isWXLogin(): Boolean {
        return currentUser.value?.user_info?.isNotVisitorLogin() ?: false
    }

    fun refreshUser(telephone: String) {
        val wxLoginModel = currentUser.value
        wxLoginModel?.user_info?.telephone = telephone
        // postValue delivers the change to observers later, but the model was already changed in
        // place, so the JSON saved below already holds the new telephone.
        currentUser.postValue(currentUser.value)
        val userJson = Gson().toJson(currentUser.value)
        BaseSharedPreference.loginInfo = userJson
    }

    fun refreshUser(userInfo: WXLoginModel?) {
        if (userInfo == null) {
            // Assigning value must happen on the main thread, unlike the postValue call in the
            // other overload.
            currentUser.value = null
            BaseSharedPreference.loginInfo = "{}"
        } else {
            currentUser.value = userInfo
            BaseSharedPreference.loginInfo = Gson().toJson(userInfo)
        }
    }

    fun destroyAccount() {
        refreshUser(null as WXLoginModel?)
    }

    fun canRefresh(): Boolean {
        return true
    }

    fun canAsk(): Boolean {
        return true
    }
}
