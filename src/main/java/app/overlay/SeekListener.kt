/*
 * Reports seek bar positions as sizes: each user drag goes to onProgress, and the final position
 * on release goes to onStopped.
 */
package app.overlay

import android.widget.SeekBar

// Offset added to the seek bar's progress before it is reported
private const val MIN_SIZE_DP = 72

class SeekListener(
    val onProgress: SliderBounceAction,
    val onStopped: SliderBounceAction
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Changes made in code are skipped; progress 0 reports 72.
        if (fromUser) onProgress.invoke(MIN_SIZE_DP + progress)
    }
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {
        onStopped.invoke(MIN_SIZE_DP + seekBar.progress)
    }
}
