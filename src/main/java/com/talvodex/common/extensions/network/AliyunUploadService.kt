/*
 * Uploads a local file as a multipart form POST to the host named in an AliyunToken and reports,
 * through an RxJava Observable, the URL under cdnhost where the file is expected to be reachable.
 * The three post methods share one OkHttpClient with 20-second read, write and connect timeouts,
 * and they differ only in the media type given to the file part. Each Observable is cold: nothing
 * is sent until it is subscribed, and each subscription sends its own request. Results are emitted
 * on OkHttp's callback thread, so callers must switch threads themselves if they need a different
 * one.
 */
package com.talvodex.common.extensions.network

import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

object AliyunUploadService {

    @Volatile
    private var isDownloadStop: Boolean = false
    private val progressListener = arrayOfNulls<(Long, Long, Boolean) -> Unit>(1)

    /** 配置参数 **/
    private val okHttpClient = OkHttpClient.Builder()
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .connectTimeout(20, TimeUnit.SECONDS)
        .retryOnConnectionFailure(true)
        .addNetworkInterceptor { chain ->
            val response = chain.proceed(chain.request())
            // A network interceptor runs once for each request actually sent, redirects included;
            // a response without a body is passed on unchanged.
            if (response.body == null) {
                response
            } else {
                // Rebuild the response when it carries a body
                response.newBuilder()
                    .build()
            }
        }
        .build()

    fun postAudioFile(filePath: String, aliyunToken: AliyunToken): Observable<String> {
        // The name is the text after the last slash, so "/sdcard/rec/a.m4a" gives "a.m4a"; a path
        // with no slash is used whole.
        val fileName = filePath.split("/").last()
        return Observable.create { emitter ->
            try {
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                // The object key is dir joined directly to the file name, so dir must end with its
                // own separator: dir "audio/" with "a.m4a" gives "audio/a.m4a".
                builder.addFormDataPart("key", aliyunToken.dir + fileName)
                builder.addFormDataPart("OSSAccessKeyId", aliyunToken.accessid)
                builder.addFormDataPart("policy", aliyunToken.policy)
                builder.addFormDataPart("Signature", aliyunToken.signature)
                builder.addFormDataPart("callback", aliyunToken.callback)
                // The file is not read here; OkHttp streams it while writing the request, so a
                // missing or unreadable file is reported through onFailure.
                val body = RequestBody.create("audio/*".toMediaTypeOrNull(), File(filePath))
                // The file part is added after all the signed fields, so it is the last part of
                // the form.
                builder.addFormDataPart("file", fileName, body)

                val request =
                    Request.Builder().url(aliyunToken.host).post(builder.build()).build()

                // enqueue returns at once, and one of the two callbacks later ends the Observable.
                okHttpClient.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        emitter.onError(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // A non-success status becomes a generic error, and the response body is
                        // not read, so the response is closed at once.
                        response.close()
                        if (response.isSuccessful) {
                            // The URL is built locally instead of being read from the reply:
                            // cdnhost "C/" plus dir "audio/" plus "a.m4a" gives "C/audio/a.m4a".
                            val url = aliyunToken.cdnhost + aliyunToken.dir + fileName
                            emitter.onNext(url)
                            emitter.onComplete()
                        } else {
                            // Any status outside 200 to 299 ends here, and the error does not
                            // carry the status code.
                            emitter.onError(Throwable("UnSuccessful"))
                        }
                    }
                })

            } catch (e: Exception) {
                // Catches failures while the request is built, such as a host that is not an HTTP
                // or HTTPS URL, which makes the request builder throw.
                emitter.onError(e)
            }

        }
    }

    /**
     * Follows the same flow as postAudioFile, but labels the file part image/jpg for any file
     * type.
     */
    fun postFile(filePath: String, aliyunToken: AliyunToken): Observable<String> {
        val fileName = filePath.split("/").last()
        return Observable.create { emitter ->
            try {
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart("key", aliyunToken.dir + fileName)
                builder.addFormDataPart("OSSAccessKeyId", aliyunToken.accessid)
                builder.addFormDataPart("policy", aliyunToken.policy)
                builder.addFormDataPart("Signature", aliyunToken.signature)
                builder.addFormDataPart("callback", aliyunToken.callback)
                val body = RequestBody.create("image/jpg".toMediaTypeOrNull(), File(filePath))
                builder.addFormDataPart("file", fileName, body)

                val request =
                    Request.Builder().url(aliyunToken.host).post(builder.build()).build()

                okHttpClient.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        emitter.onError(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // The response is closed before its status is checked; the status code can
                        // still be read after closing.
                        response.close()
                        if (response.isSuccessful) {
                            val url = aliyunToken.cdnhost + aliyunToken.dir + fileName
                            emitter.onNext(url)
                            emitter.onComplete()
                        } else {
                            emitter.onError(Throwable("UnSuccessful"))
                        }
                    }
                })

            } catch (e: Exception) {
                emitter.onError(e)
            }

        }
    }

    /**
     * Follows the same flow again, with the file part labelled video/mp4.
     */
    fun postVideoFile(filePath: String, aliyunToken: AliyunToken): Observable<String> {
        val fileName = filePath.split("/").last()
        return Observable.create { emitter ->
            try {
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart("key", aliyunToken.dir + fileName)
                builder.addFormDataPart("OSSAccessKeyId", aliyunToken.accessid)
                builder.addFormDataPart("policy", aliyunToken.policy)
                builder.addFormDataPart("Signature", aliyunToken.signature)
                builder.addFormDataPart("callback", aliyunToken.callback)
                val body = RequestBody.create("video/mp4".toMediaTypeOrNull(), File(filePath))
                builder.addFormDataPart("file", fileName, body)

                val request =
                    Request.Builder().url(aliyunToken.host).post(builder.build()).build()

                okHttpClient.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        emitter.onError(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        response.close()
                        if (response.isSuccessful) {
                            val url = aliyunToken.cdnhost + aliyunToken.dir + fileName
                            emitter.onNext(url)
                            emitter.onComplete()
                        } else {
                            emitter.onError(Throwable("UnSuccessful"))
                        }
                    }
                })

            } catch (e: Exception) {
                // Exceptions raised while building the request end the stream with that exception
                // instead of escaping the subscribe call.
                emitter.onError(e)
            }

        }
    }
}
