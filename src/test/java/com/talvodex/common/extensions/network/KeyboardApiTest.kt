package com.talvodex.common.extensions.network

import com.talvodex.common.extensions.accountmanager.AccountManager
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
class KeyboardApiTest {
    private val backend = TestBackend.backend
    private val api get() = KeyboardApiClient.apiInstance

    @Before
    fun backendIsTheStandIn() {
        assertEquals(backend.url, KeyboardApiClient.baseUrl)
    }

    @Test
    fun configCallReturnsTheShippedSceneList() {
        val response = api.getSceneConfig(mapOf("name" to "scene_list")).blockingFirst()
        assertTrue(response.success())
        assertEquals(listOf(1001, 1002, 1003, 1004), response.data.config.map { it.id })
        assertTrue(response.data.config.any { it.is_vip == 1 })
    }

    @Test
    fun visitorLoginThenUserInfoIsTheSameUser() {
        val login = api.visitorLogin(mapOf()).blockingFirst().data
        // The getUserInfo request passes no fields, so matching uids depends on the login stored
        // here.
        AccountManager.refreshUser(login)
        val info = api.getUserInfo(mapOf()).blockingFirst()
        assertTrue(info.success())
        assertEquals(login.user_info.uid, info.data.user_info.uid)
        assertEquals(1, info.data.user_info.login_type)
    }

    @Test
    fun wrongSignIsRefused() {
        val error = runCatching { api.getSceneConfig(mapOf("name" to "scene_list", "sign" to "forged")).blockingFirst() }
        assertEquals(403, (error.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun orderIsFinishedOnlyAfterItIsPaid() {
        AccountManager.refreshUser(api.login(mapOf("wx_code" to "test-code")).blockingFirst().data)
        val order = api.orderWithLogin(mapOf("goods_id" to 1)).blockingFirst()
        val check = { api.checkOrderFinish(mapOf("order_id" to order.order_id)).blockingFirst() }
        // Before payment, the check fails with HTTP 402.
        assertEquals(402, (runCatching(check).exceptionOrNull() as HttpException).code())
        backend.pay(order.order_id)
        // 7 × 24 × 3600 = 604800 s of VIP time once the order is paid.
        assertEquals(7 * 24 * 3600L, check().data.vip_remain_time)
    }

    @Test
    fun chatLlmRepliesCarryWhatWasSent() {
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", it) }
        val img = Base64.getEncoder().encodeToString(png.toByteArray())
        val answer = api.answer(mapOf("img_base64" to img, "scene_id" to 1002)).blockingFirst().data
        assertEquals(2000, answer.status)
        assertTrue(answer.case_first!!, answer.case_first!!.contains("高情商回复") && answer.case_first!!.contains("30x20"))
    }
}
