/*
 * Adapts a two-argument lambda to OnSeekBarChangeListener and forwards only progress changes.
 */
package unnamed

import android.widget.SeekBar

class SeekBarProgressListener(
    private val progressCallback: (SeekBar, Int) -> Unit,
) : SeekBar.OnSeekBarChangeListener {

    /**
     * The fromUser flag is dropped, so the callback cannot tell user drags from programmatic
     * changes.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        progressCallback(seekBar, progress)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) { }

    override fun onStopTrackingTouch(seekBar: SeekBar) { }
}
