/*
 * Serializes android.graphics.Rect as a four-int array by delegating to IntArraySerializer in both
 * directions.
 */
package unnamed

import android.graphics.Rect
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.IntArraySerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Rect 写作 [left, top, right, bottom]
 */
@OptIn(ExperimentalSerializationApi::class)
object RectSerializer : KSerializer<Rect> {
    private val ints = IntArraySerializer()
    /**
     * The descriptor reuses the int array's shape under a Rect serial name, so formats see a plain
     * int array.
     */
    override val descriptor: SerialDescriptor = SerialDescriptor("android.graphics.Rect", ints.descriptor)

    override fun serialize(encoder: Encoder, value: Rect) =
        encoder.encodeSerializableValue(ints, intArrayOf(value.left, value.top, value.right, value.bottom))

    override fun deserialize(decoder: Decoder): Rect =
        decoder.decodeSerializableValue(ints).let { Rect(it[0], it[1], it[2], it[3]) }
}
