/*
 * Supplies Retrofit's response-body converter. In debug mode it declines every type. Otherwise it
 * looks up a Gson adapter for the declared type and returns an InnerResponseConverter built from
 * that adapter.
 */
package com.talvodex.common.extensions.network

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class CustomConverterFactory private constructor(
    private val isDebugMode: Boolean,
    private val gson: Gson
) : Converter.Factory() {

    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // Returning null tells Retrofit that this factory cannot handle the type, so Retrofit
        // moves on to the next registered converter factory.
        return if (isDebugMode) null
        else {
            // The adapter is looked up from the full declared type, so generic arguments such as
            // List<Item> are kept.
            val adapter = gson.getAdapter(TypeToken.get(type))
            InnerResponseConverter<Any?>(gson, adapter)
        }
    }

    inner class InnerResponseConverter<T>(
        private val gson: Gson,
        private val adapter: TypeAdapter<*>
    ) : Converter<ResponseBody, T?> {

        override fun convert(value: ResponseBody): T? {
            gson.newJsonReader(value.charStream())
            return null
        }
    }

    companion object {
        /**
         * The constructor is private, so instances can only be created here.
         */
        fun create(isDebugMode: Boolean, gson: Gson) = CustomConverterFactory(isDebugMode, gson)
    }
}
