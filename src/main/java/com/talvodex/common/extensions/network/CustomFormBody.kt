package com.talvodex.common.extensions.network

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * A form body whose names and values are written as given: the caller has already encoded "+" as
 * %2B, so nothing is encoded again here.
 */
class CustomFormBody private constructor(private val pairs: List<Pair<String, String>>) : RequestBody() {

    override fun contentType(): MediaType = "application/x-www-form-urlencoded".toMediaType()

    override fun writeTo(sink: BufferedSink) {
        pairs.forEachIndexed { i, (name, value) ->
            if (i > 0) sink.writeUtf8("&")
            sink.writeUtf8(name).writeUtf8("=").writeUtf8(value)
        }
    }

    class Builder {
        private val pairs = mutableListOf<Pair<String, String>>()

        fun add(name: String, value: String) = apply { pairs.add(name to value) }

        fun build() = CustomFormBody(pairs.toList())
    }
}
