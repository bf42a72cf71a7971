package com.talvodex.common.extensions.network

import com.talvodex.common.extensions.model.AIResponse
import com.talvodex.common.extensions.model.ApiResponse
import com.talvodex.common.extensions.model.AppConfigResponse
import com.talvodex.common.extensions.model.CharacterTagResponse
import com.talvodex.common.extensions.model.CheckOrderFinishModel
import com.talvodex.common.extensions.model.OrderVerifyResponse
import com.talvodex.common.extensions.model.SceneConfigResponse
import com.talvodex.common.extensions.model.WXLoginModel
import com.talvodex.common.extensions.model.WXRequestOrderModel
import io.reactivex.Observable as yy0
import retrofit2.http.FieldMap as k20
import retrofit2.http.FormUrlEncoded as c40
import retrofit2.http.POST as z11

/**
 * Every call sends its whole parameter map as given. Each method fixes only the path and how the
 * response body is typed.
 */
interface KeyboardApi {


    /**
     * Three methods share this path. The map must select the config, and the caller must pick the
     * method whose response type matches it.
     */
    @z11("/config_api/get_config_by_name")
    @c40
    fun getAppConfig(@k20 map: Map<String, Any?>): yy0<ApiResponse<AppConfigResponse>>

    @z11("/config_api/get_config_by_name")
    @c40
    fun getSceneConfig(@k20 map: Map<String, Any?>): yy0<ApiResponse<SceneConfigResponse>>

    @z11("/config_api/get_config_by_name")
    @c40
    fun getCharacterTags(@k20 map: Map<String, Any?>): yy0<ApiResponse<CharacterTagResponse>>

    @z11("/key_board/chat_llm")
    @c40
    fun answer(@k20 map: Map<String, Any?>): yy0<ApiResponse<AIResponse>>

    @z11("/key_board/chat_polish")
    @c40
    fun tone(@k20 map: Map<String, Any?>): yy0<ApiResponse<AIResponse>>

    /**
     * callback and saveUserCharacter type their data as Any?, so whatever payload comes back is
     * not read into a model.
     */
    @z11("/key_board/callback")
    @c40
    fun callback(@k20 map: Map<String, Any?>): yy0<ApiResponse<Any?>>

    @z11("/user_api/wx_login")
    @c40
    fun login(@k20 map: Map<String, Any?>): yy0<ApiResponse<WXLoginModel>>

    @z11("/user_api/visitor_login")
    @c40
    fun visitorLogin(@k20 map: Map<String, Any?>): yy0<ApiResponse<WXLoginModel>>

    @z11("/user_api/get_user_info")
    @c40
    fun getUserInfo(@k20 map: Map<String, Any?>): yy0<ApiResponse<WXLoginModel>>

    @z11("/user_api/save_user_character")
    @c40
    fun saveUserCharacter(@k20 map: Map<String, Any?>): yy0<ApiResponse<Any?>>

    @z11("/order_api/create_order")
    @c40
    fun order(@k20 map: Map<String, Any?>): yy0<ApiResponse<WXRequestOrderModel>>

    @z11("/order_api/google_verify")
    @c40
    fun verifyOrder(@k20 map: Map<String, Any?>): yy0<ApiResponse<OrderVerifyResponse>>

    @z11("/order_api/check_order_finish")
    @c40
    fun checkOrderFinish(@k20 map: Map<String, Any?>): yy0<ApiResponse<CheckOrderFinishModel>>
}
