/*
 * Rewrites outgoing GET and POST requests so their parameters carry client, device and account
 * fields plus an HMAC-SHA1 signature. GET parameters go into a map, are extended, signed and
 * re-added to a query-less URL; POST form fields go into a sorted map and are re-sent as a new
 * form body. Signing needs the map in key order. Other methods keep only the replaced Content-Type
 * header.
 */
package unnamed

import android.util.Base64
import com.talvodex.common.extensions.accountmanager.AccountManager
import com.talvodex.common.extensions.network.CustomFormBody
import com.talvodex.common.extensions.sharePreference.BaseSharedPreference
import com.talvodex.common.extensions.sharePreference.androidId
import com.talvodex.common.extensions.sharePreference.appsflyerId
import com.talvodex.common.extensions.sharePreference.countryCodeName
import com.talvodex.common.extensions.sharePreference.tdid
import com.talvodex.common.extensions.sharePreference.versionName
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import java.nio.charset.Charset
import java.util.Locale
import java.util.SortedMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class SignInterceptor : Interceptor {

    val helper = SignHelper()


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Removing before adding leaves exactly one Content-Type header.
        val newRequest = request.newBuilder()
            .url(request.url)
            .removeHeader("Content-Type")
            .addHeader("Content-Type", "application/x-www-form-urlencoded")

        val nonce = System.currentTimeMillis().toString()

        if (request.method == "GET") {
            val signMap: MutableMap<String, Any> = HashMap()

            val count = request.url.querySize
            // A repeated parameter name keeps only its last value, since map keys are unique.
            if (count > 0) for (i in 0 until count) {
                // A parameter with no value, as in "?flag", is signed and sent with an empty value.
                signMap[request.url.queryParameterName(i)] = request.url.queryParameterValue(i) ?: ""
            }

            // The original parameters are in signMap, so the URL is rebuilt without its query.
            val httpBuilder = request.url.newBuilder().query(null)
            signMap["market"] = "android"
            signMap["version"] = BaseSharedPreference.versionName
            signMap["nonce"] = System.currentTimeMillis()
            signMap["device_id"] = BaseSharedPreference.androidId
            // The sign entry is added after signing, so it is not part of its own input.
            signMap["sign"] = computeSignature(request, signMap.toSortedMap())
            for (entry in signMap) httpBuilder.addQueryParameter(
                entry.key,
                entry.value.toString()
            )

            val httpUrl = httpBuilder.build()
            newRequest.url(httpUrl)
        } else if (request.method == "POST") {
            val buffer = Buffer()
            request.body?.writeTo(buffer)
            val charset: Charset = Charset.defaultCharset()
            val contentType = request.body?.contentType()
            contentType?.charset(charset)
            val signMap: SortedMap<String, Any> = sortedMapOf()
            val newBuilder = CustomFormBody.Builder()
            val formBody = request.body
            // Fields are copied only from a FormBody; with any other body type the new form holds
            // just the fields added below.
            if(formBody is FormBody){
                for (i in 0 until formBody.size) {
                    signMap[formBody.name(i)] = formBody.value(i)
                }
            }
            val lang = Locale.getDefault().language
            // These puts replace same-named form fields, so a form field named version is
            // overwritten.
            signMap["market"] = "android"
            signMap["version"] = BaseSharedPreference.versionName
            signMap["nonce"] = System.currentTimeMillis()
            signMap["device_id"] = BaseSharedPreference.androidId
            signMap["uid"] = AccountManager.getUserId()
            signMap["sid"] = AccountManager.getAccountId()
            signMap["tdid"] = BaseSharedPreference.tdid
            signMap["afid"] = BaseSharedPreference.appsflyerId
            signMap["lang"] = lang
            signMap["cid"] = BaseSharedPreference.countryCodeName
            for (entry in signMap) {
                // The signature is computed over the raw values, before plus signs become %2B.
                newBuilder.add(entry.key.toString(), entry.value.toString().replace("+", "%2B"))
            }
            newBuilder.add("sign", computeSignature(request, signMap).replace("+", "%2B"))
            newRequest.post(newBuilder.build())
        }

        // The response is rebuilt to carry the original request, so later handlers see it
        // unsigned.
        return chain.proceed(newRequest.build()).newBuilder().request(request).build()
    }

    /**
     * The base string is the text POST, then each path segment after a slash, then &key=value per
     * entry in key order; path /api/list with a=1 and b=2 gives POST&/api/list&a=1&b=2.
     */
    fun computeSignature(request: Request, signMap: SortedMap<String, Any>): String {
        val base = StringBuilder()
        base.append("POST").append("&")

        val url = request.url

        url.pathSegments.forEach {
            base.append("/").append(it)
        }
        signMap.forEach {
            base.append("&").append(it.key).append("=").append(it.value.toString())
        }
        val charset = Charset.defaultCharset()
        val skey = "SIGN_SECRET_KEY_PLACEHOLDER".toByteArray(charset)
        val spec = SecretKeySpec(skey, "HmacSHA1")

        val mac: Mac = Mac.getInstance("HmacSHA1")
        mac.init(spec)
        mac.update(base.toString().toByteArray(charset))
        val encodeToString = Base64.encodeToString(mac.doFinal(), Base64.DEFAULT)
        // Base64.DEFAULT ends with a newline, which trim removes; the 20-byte digest gives 28
        // characters, so there are no inner breaks.
        return encodeToString.trim()
    }
}
