/*
 * Converts Theme.Custom.CustomBackground to and from a structured format with
 * kotlinx.serialization, addressing four elements by index: two path strings, an integer
 * brightness and a nullable rectangle. The descriptor, childSerializers, serialize and deserialize
 * all use the same index order, so they must change together. Decoding records which elements
 * arrived in a bit mask and rejects input that lacks a required one. Encoding may leave out
 * brightness when it equals 70. The file-level suppression lets it use the library's internal
 * serializers and helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.valmetia.imemodule.data.theme

import android.graphics.Rect
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import unnamed.RectSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object CustomBackgroundSerializer: GeneratedSerializer<Theme.Custom.CustomBackground> {
    /**
     * Serializers are listed in element-index order, and index 3 is wrapped as nullable so that a
     * null cropRect can be written and read.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            StringSerializer,
            StringSerializer,
            IntSerializer,
            RectSerializer.nullable,
        )
    }

    /**
     * Only brightness is marked optional here, so the other three elements count as required when
     * a field is reported missing.
     */
    val DESCRIPTOR: SerialDescriptor = run {
        val serialDescriptor =
            PluginGeneratedSerialDescriptor(
                "com.valmetia.imemodule.data.theme.Theme.Custom.CustomBackground",
                this,
                4
            )
        serialDescriptor.addElement("croppedFilePath", false)
        serialDescriptor.addElement("srcFilePath", false)
        serialDescriptor.addElement("brightness", true)
        serialDescriptor.addElement("cropRect", false)
        serialDescriptor
    }

    override fun deserialize(decoder: Decoder): Theme.Custom.CustomBackground {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var flag = true

        // Each decoded element sets one bit in this mask: 1 for croppedFilePath, 2 for
        // srcFilePath, 4 for brightness and 8 for cropRect.
        var bits = 0
        var croppedFilePath: String? = null
        var srcFilePath: String?= null
        // Default brightness when the element is absent
        var brightness = 70
        var cropRect: Rect? = null

        // In sequential mode the format supplies all four elements in order, so every bit is set
        // at once: 1|2|4|8 = 15.
        if (composite.decodeSequentially()) {
            croppedFilePath = composite.decodeStringElement(descriptor, 0)
            srcFilePath = composite.decodeStringElement(descriptor, 1)
            brightness = composite.decodeIntElement(descriptor, 2)
            cropRect = composite.decodeNullableSerializableElement(
                descriptor = descriptor,
                index = 3,
                deserializer = RectSerializer,
                previousValue = null
            )
            bits = 15
        } else {
            while (flag) {
                // In this mode elements can arrive in any order or be absent, and a repeated index
                // overwrites the earlier value.
                val index = composite.decodeElementIndex(descriptor)
                // Any index other than 0 to 3 or DECODE_DONE raises UnknownFieldException.
                when (index) {
                    0 -> {
                        croppedFilePath = composite.decodeStringElement(descriptor, 0)
                        bits = bits or 1
                    }
                    1 -> {
                        srcFilePath = composite.decodeStringElement(descriptor, 1)
                        bits = bits or 2
                    }
                    2 -> {
                        brightness = composite.decodeIntElement(descriptor, 2)
                        bits = bits or 4
                    }
                    3 -> {
                        // Any value already decoded for this index is passed as previousValue.
                        cropRect = composite.decodeNullableSerializableElement(
                            descriptor = descriptor,
                            index = 3,
                            deserializer = RectSerializer,
                            previousValue = cropRect
                        )
                        bits = bits or 8
                    }
                    CompositeDecoder.DECODE_DONE -> {
                        flag = false
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        composite.endStructure(descriptor)
        // croppedFilePath, srcFilePath and cropRect are required
        if ((bits and 11) != 11) {
            // The value 11 is 1|2|8. For example, input holding only croppedFilePath and cropRect
            // gives bits 9, and 9 and 11 = 9, so srcFilePath is reported missing. Brightness is
            // not checked.
            throwMissingFieldException(bits, 11, descriptor)
        }
        // The mask check guarantees both strings were decoded, so the non-null assertions hold.
        // cropRect can still be null, because null is a valid decoded value.
        return Theme.Custom.CustomBackground(
            croppedFilePath = croppedFilePath!!,
            srcFilePath = srcFilePath!!,
            brightness = brightness,
            cropRect = cropRect
        )
    }

    override fun serialize(encoder: Encoder, value: Theme.Custom.CustomBackground) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.croppedFilePath)
        composite.encodeStringElement(descriptor, 1, value.srcFilePath)
        // Brightness is skipped when it equals 70 unless the format asks for defaults. Decoding
        // then falls back to the same 70, so the value survives a round trip.
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.brightness != 70) {
            composite.encodeIntElement(descriptor, 2, value.brightness)
        }
        composite.encodeNullableSerializableElement(
            descriptor = descriptor,
            index = 3,
            serializer = RectSerializer,
            value = value.cropRect
        )
        composite.endStructure(descriptor)
    }

    /**
     * This getter returns the single DESCRIPTOR instance, so encoding and decoding share the same
     * element table.
     */
    override val descriptor: SerialDescriptor
        get() = DESCRIPTOR
}
