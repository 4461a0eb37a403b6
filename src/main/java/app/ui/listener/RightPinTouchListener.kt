/*
 * Drags the right thumb of a DoubleThumbSlider, mirroring the left-thumb listener. A press stores
 * the touch x in rightPinX and plays the grow animation. Moves shift the horizontal bias by the
 * offset from that x, clamped to 0..1. A release plays the shrink animation and snaps the thumbs
 * to a step.
 */
package app.ui.listener

import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.mivonia.community.R
import com.mivonia.community.compound.DoubleThumbSlider
import kotlin.jvm.internal.Ref

class RightPinTouchListener(
    private val slider: DoubleThumbSlider,
    private val rightPinX: Ref.FloatRef
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                slider.requestDisallowInterceptTouchEvent(true)
                rightPinX.element = event.x
                v.clearAnimation()
                v.startAnimation(AnimationUtils.loadAnimation(slider.context, R.anim.pin_grow))
            }
            MotionEvent.ACTION_MOVE -> {
                val diffX = rightPinX.element - event.x
                val pinParams = v.layoutParams as ConstraintLayout.LayoutParams
                // The pixel offset is scaled by 1/1000: moving 200 px right of the press point
                // adds 0.2 to the bias.
                var newWeight = pinParams.horizontalBias - (diffX / 1000f)
                if (newWeight > 1) {
                    newWeight = 1f
                } else if (newWeight < 0f) {
                    newWeight = 0f
                }
                // With two thumbs, the left one is pushed down to this bias so it never sits right
                // of this thumb; single-thumb mode skips this.
                if (!slider.singleThumb) {
                    val correctThirdMarginLayoutParams = slider.leftPin.layoutParams as ConstraintLayout.LayoutParams
                    if (newWeight < correctThirdMarginLayoutParams.horizontalBias) {
                        correctThirdMarginLayoutParams.horizontalBias = newWeight
                        slider.leftPin.layoutParams = correctThirdMarginLayoutParams
                    }
                }
                pinParams.horizontalBias = newWeight
                v.layoutParams = pinParams
                slider.updateSliderWeights()
            }
            MotionEvent.ACTION_UP -> {
                slider.requestDisallowInterceptTouchEvent(false)
                v.clearAnimation()
                v.startAnimation(AnimationUtils.loadAnimation(slider.context, R.anim.pin_shrink))
                slider.snapPinsToStep()
            }
            else -> return false
        }
        return true
    }
}
