/*
 * Converts window-extensions layout info into androidx.window's public types, keeping only folding
 * features. A feature is dropped when its type is neither fold nor hinge, or its state is neither
 * flat nor half-opened. It is also dropped when its bounds fail isFoldBoundsValid against the
 * activity's current window. The result may therefore be shorter than the input, or empty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import androidx.window.extensions.layout.DisplayFeature
import androidx.window.extensions.layout.FoldingFeature as ExtensionFoldingFeature
import androidx.window.layout.FoldingFeature
import androidx.window.layout.HardwareFoldingFeature
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.WindowMetricsCalculatorCompat

object WindowLayoutMapper {
    fun mapFoldingFeature(activity: Activity, oemFeature: ExtensionFoldingFeature): FoldingFeature? {
        // Each `return null` inside these when blocks leaves mapFoldingFeature at once, so no
        // feature is built.
        val type = when (oemFeature.type) {
            ExtensionFoldingFeature.TYPE_FOLD -> HardwareFoldingFeature.Type.FOLD
            ExtensionFoldingFeature.TYPE_HINGE -> HardwareFoldingFeature.Type.HINGE
            else -> return null
        }
        val state = when (oemFeature.state) {
            ExtensionFoldingFeature.STATE_FLAT -> FoldingFeature.State.FLAT
            ExtensionFoldingFeature.STATE_HALF_OPENED -> FoldingFeature.State.HALF_OPENED
            else -> return null
        }
        return if (isFoldBoundsValid(activity, Bounds(oemFeature.bounds))) {
            HardwareFoldingFeature(
                androidx.window.core.Bounds(oemFeature.bounds),
                type,
                state
            )
        } else {
            null
        }
    }

    fun mapWindowLayoutInfo(
        activity: Activity,
        info: androidx.window.extensions.layout.WindowLayoutInfo
    ): WindowLayoutInfo {
        val displayFeatures = mutableListOf<FoldingFeature>()
        // Entries that are not folding features, nulls included, are skipped.
        info.displayFeatures.forEach { baseFeature: DisplayFeature? ->
            val model = if (baseFeature is ExtensionFoldingFeature) {
                mapFoldingFeature(
                    activity,
                    baseFeature
                )
            } else {
                null
            }
            if (model != null) {
                displayFeatures.add(model)
            }
        }
        return WindowLayoutInfo(displayFeatures)
    }

    private fun isFoldBoundsValid(activity: Activity, featureBounds: Bounds): Boolean {
        val boundsComputed = WindowMetricsCalculatorCompat.computeCurrentWindowMetrics(activity).bounds
        // A fold must be non-empty, match the window's full width or height, and not cover the
        // whole window. In a 1080x2400 window, 20x2400 passes, 1080x2400 fails as the whole
        // window, and 20x1200 fails as matching neither side.
        return !featureBounds.isEmpty &&
                (featureBounds.width == boundsComputed.width() || featureBounds.height == boundsComputed.height()) &&
                (featureBounds.width >= boundsComputed.width() || featureBounds.height >= boundsComputed.height()) &&
                !(featureBounds.width == boundsComputed.width() && featureBounds.height == boundsComputed.height())
    }
}
