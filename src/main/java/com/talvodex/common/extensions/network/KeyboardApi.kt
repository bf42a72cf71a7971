/*
 * Declares the keyboard backend's form-encoded POST endpoints for Retrofit; each map's entries are
 * sent as form fields, and each call yields an RxJava Observable whose ApiResponse envelope Gson
 * fills with the typed model. Requests are made only when the Observable is subscribed.
 */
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
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Without this, Map<String, Any?> reaches Java as a wildcard type, which Retrofit rejects for
 * method parameters.
 */
@JvmSuppressWildcards
interface KeyboardApi {


    /**
     * The three config calls share one path; the map's entries pick the config, and the return
     * type only decides which model Gson parses.
     */
    @POST("/config_api/get_config_by_name")
    @FormUrlEncoded
    fun getAppConfig(@FieldMap map: Map<String, Any?>): Observable<ApiResponse<AppConfigResponse>>

    @POST("/config_api/get_config_by_name")
    @FormUrlEncoded
    fun getSceneConfig(@FieldMap map: Map<String, Any?>): Observable<ApiResponse<SceneConfigResponse>>

    @POST("/config_api/get_config_by_name")
    @FormUrlEncoded
    fun getCharacterTags(@FieldMap map: Map<String, Any?>): Observable<ApiResponse<CharacterTagResponse>>

    /**
     * answer and tone both parse an AIResponse and differ only in path.
     */
    @POST("/key_board/chat_llm")
    @FormUrlEncoded
    fun answer(@FieldMap map: Map<String, Any?>): Observable<ApiResponse<AIResponse>>

    @POST("/key_board/chat_polish")
    @FormUrlEncoded
    fun tone(@FieldMap map: Map<String, Any?>): Observable<ApiResponse<AIResponse>>

    /**
     * Data is untyped, so Gson gives back whatever JSON shape the server sends.
     */
    @POST("/key_board/callback")
    @FormUrlEncoded
    fun callback(@FieldMap map: Map<String, Any?>): Observable<ApiResponse<Any?>>

    /**
     * Both login routes and getUserInfo parse the same WXLoginModel.
     */
    @POST("/user_api/wx_login")
    @FormUrlEncoded
    fun login(@FieldMap map: Map<String, Any?>): Observable<ApiResponse<WXLoginModel>>

    @POST("/user_api/visitor_login")
    @FormUrlEncoded
    fun visitorLogin(@FieldMap map: Map<String, Any?>): Observable<ApiResponse<WXLoginModel>>

    @POST("/user_api/get_user_info")
    @FormUrlEncoded
    fun getUserInfo(@FieldMap map: Map<String, Any?>): Observable<ApiResponse<WXLoginModel>>

    @POST("/user_api/save_user_character")
    @FormUrlEncoded
    fun saveUserCharacter(@FieldMap map: Map<String, Any?>): Observable<ApiResponse<Any?>>

    /**
     * Callers wanting the 200/401 handling use orderWithLogin, which unwraps this call.
     */
    @POST("/order_api/create_order")
    @FormUrlEncoded
    fun order(@FieldMap map: Map<String, Any?>): Observable<ApiResponse<WXRequestOrderModel>>

    @POST("/order_api/google_verify")
    @FormUrlEncoded
    fun verifyOrder(@FieldMap map: Map<String, Any?>): Observable<ApiResponse<OrderVerifyResponse>>

    @POST("/order_api/check_order_finish")
    @FormUrlEncoded
    fun checkOrderFinish(@FieldMap map: Map<String, Any?>): Observable<ApiResponse<CheckOrderFinishModel>>
}
