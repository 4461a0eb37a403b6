/*
 * Moves a thumb of a DoubleThumbSlider to where the track is pressed. The touch x as a fraction of
 * the track width becomes the horizontal bias of the right thumb in single-thumb mode, or of the
 * nearer thumb otherwise. The thumbs are then snapped to a step.
 */
package app.ui.listener

import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivonia.community.compound.DoubleThumbSlider
import kotlin.math.abs

class SliderTouchListener(private val slider: DoubleThumbSlider) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val pos = event.x / v.width
            val pinParams: ConstraintLayout.LayoutParams
            if (slider.singleThumb) {
                pinParams = slider.rightPin.layoutParams as ConstraintLayout.LayoutParams
                pinParams.horizontalBias = pos
                slider.rightPin.layoutParams = pinParams
            } else {
                val targetLeft = slider.leftPin.layoutParams as ConstraintLayout.LayoutParams
                val targetRight = slider.rightPin.layoutParams as ConstraintLayout.LayoutParams
                // Move whichever pin is closer to the touch
                val withinLeftDistance = abs(targetLeft.horizontalBias - pos) < abs(targetRight.horizontalBias - pos)
                // On equal distances the right thumb moves.
                if (withinLeftDistance) {
                    targetLeft.horizontalBias = pos
                    slider.leftPin.layoutParams = targetLeft
                } else {
                    targetRight.horizontalBias = pos
                    slider.rightPin.layoutParams = targetRight
                }
            }
            slider.snapPinsToStep()
        }
        // The event is never consumed, so the view's own touch handling still runs.
        return false
    }
}
