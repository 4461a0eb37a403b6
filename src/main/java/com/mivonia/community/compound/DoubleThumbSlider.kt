/*
 * A range slider with two draggable pins, or one in single-thumb mode, over a track split into
 * left, middle and right segments. Each pin's position lives only in its ConstraintLayout
 * horizontalBias, a fraction from 0 to 1. Dragging changes that bias and calls
 * updateSliderWeights, which resizes the segments and derives step indices. Releasing a pin calls
 * snapPinsToStep, which rounds the bias to a whole step. An index maps to a value as index *
 * stepSize + minValue, and onChangeListener fires only when either index changes. The pin views
 * are bound in onFinishInflate, so the index setters need that to have run.
 */
package com.mivonia.community.compound

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.ViewUtils
import com.mivonia.community.R
import kotlin.math.roundToInt

class DoubleThumbSlider(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * Left pin position in steps from the track start; only updateSliderWeights writes it.
     */
    var leftPinIndex: Int = 0
        private set
    var rightPinIndex: Int = 0
        private set
    lateinit var leftSlide: ImageView
    lateinit var middleSlide: ImageView
    lateinit var rightSlide: ImageView
    lateinit var leftPin: ImageView
    lateinit var rightPin: ImageView

    /**
     * Receives the left index, right index, left value and right value; the return value is
     * ignored.
     */
    var onChangeListener: ((Int, Int, Int, Int) -> Any?)? = null
    /**
     * Stays Int.MAX_VALUE unless the attribute supplies a color; it tints the middle segment.
     */
    var sliderColor: Int = Int.MAX_VALUE
    var maxValue: Int = 100
    var stepSize: Int = 1
    var stepCount: Int = 100
    /**
     * These are placeholders; init recomputes stepCount, stepRatio and halfStepRatio from the
     * attributes. stepRatio is the share of the track per step, and half of it is the rounding
     * threshold.
     */
    var stepRatio: Float = 1f / stepCount
    var halfStepRatio: Float = stepRatio / 2f
    var singleThumb: Boolean = false
    var minValue: Int = 0

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.compound_double_thumb_slider, this)

        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.DoubleThumbSlider
        )

        sliderColor = styledAttributes.getColor(1, Int.MAX_VALUE)
        singleThumb = styledAttributes.getBoolean(0, false)
        minValue = styledAttributes.getInteger(4, 0)
        maxValue = styledAttributes.getInteger(2, 100)
        stepSize = styledAttributes.getInteger(3, 1)
        // Example: min 0, max 100, step 5 gives 20 steps, stepRatio 0.05 and halfStepRatio 0.025.
        // Integer division drops a partial step: min 0, max 10, step 3 gives 3 steps, so the last
        // index has value 9.
        stepCount = (maxValue - minValue) / stepSize
        stepRatio = 1f / stepCount
        halfStepRatio = stepRatio / 2f

        styledAttributes.recycle()

    }

    /**
     * Example: index 7 with step 5 and min 0 gives 35.
     */
    fun getLeftPinValue(): Int { return leftPinIndex * stepSize + minValue }

    fun getRightPinValue(): Int { return rightPinIndex * stepSize + minValue }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()

        leftSlide = findViewById(R.id.slider_left)
        middleSlide = findViewById(R.id.slider_middle)
        rightSlide = findViewById(R.id.slider_right)
        leftPin = findViewById(R.id.slider_left_pin)
        rightPin = findViewById(R.id.slider_right_pin)

        // Returning true consumes every touch that reaches the track layout itself.
        findViewById<LinearLayout>(R.id.slider_layout).setOnTouchListener { _, _ ->
            true
        }

        middleSlide.imageTintList = ColorStateList.valueOf(sliderColor)

        // In single-thumb mode the left segment and pin are hidden and get no touch listener, but
        // snapping still reads and rounds the left pin's bias.
        if (singleThumb) {
            ViewUtils.hide(leftSlide)
            ViewUtils.hide(leftPin)
        } else {
            // Last raw X seen, so each move event applies only the distance since the previous
            // event.
            var leftTouchX = 0f
            leftPin.setOnTouchListener { _, event ->
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> leftTouchX = event.rawX
                    MotionEvent.ACTION_MOVE -> {
                        // Moves the pin by the dragged distance relative to the usable track width
                        val params = leftPin.layoutParams as LayoutParams
                        // Clamped so it cannot pass the right pin, then to 0..1. Example: width
                        // 500 and pin width 20 leave 480 px, so a 48 px drag adds 0.1 to the bias.
                        params.horizontalBias = (params.horizontalBias + (event.rawX - leftTouchX) / (width - leftPin.width))
                            .coerceAtMost((rightPin.layoutParams as LayoutParams).horizontalBias)
                            .coerceIn(0f, 1f)
                        leftTouchX = event.rawX
                        leftPin.layoutParams = params
                        updateSliderWeights()
                    }
                    // While dragging the bias is continuous; only on release is it rounded to a
                    // step.
                    MotionEvent.ACTION_UP -> snapPinsToStep()
                }
                true
            }
        }

        var rightTouchX = 0f
        rightPin.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> rightTouchX = event.rawX
                MotionEvent.ACTION_MOVE -> {
                    // Moves the pin by the dragged distance relative to the usable track width
                    val params = rightPin.layoutParams as LayoutParams
                    // Cannot go left of the left pin unless single-thumb, where only the 0 floor
                    // applies.
                    params.horizontalBias = (params.horizontalBias + (event.rawX - rightTouchX) / (width - rightPin.width))
                        .coerceAtLeast(if (singleThumb) 0f else (leftPin.layoutParams as LayoutParams).horizontalBias)
                        .coerceIn(0f, 1f)
                    rightTouchX = event.rawX
                    rightPin.layoutParams = params
                    updateSliderWeights()
                }
                MotionEvent.ACTION_UP -> snapPinsToStep()
            }
            true
        }

        // Rounds the biases from the layout to steps and sets the segment weights; if a listener
        // is already set and the indices are not both 0, it is called here.
        snapPinsToStep()

    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(
            if (state is Bundle) state.getParcelable("SuperClass")
            else state
        )
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable("SuperClass",  super.onSaveInstanceState())
        }
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchSaveInstanceState(container)
    }

    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchRestoreInstanceState(container)
    }

    /**
     * Example: index 4 with stepRatio 0.05 sets a bias of 0.2; snapping then also updates the
     * weights and may notify.
     */
    fun setPinPositions(leftIndex: Int, rightIndex: Int) {
        val leftParams = leftPin.layoutParams as LayoutParams
        val rightParams = rightPin.layoutParams as LayoutParams

        leftParams.horizontalBias = leftIndex * stepRatio
        leftPin.layoutParams = leftParams

        rightParams.horizontalBias = rightIndex * stepRatio
        rightPin.layoutParams = rightParams

        snapPinsToStep()
    }

    /**
     * Sets only the left pin, but the snap that follows rounds both pins.
     */
    fun setLeftPinIndex(index: Int) {
        val params = leftPin.layoutParams as LayoutParams
        params.horizontalBias = (index * stepRatio)
        leftPin.layoutParams = params
        snapPinsToStep()
    }

    fun setRightPinIndex(index: Int) {
        val params = rightPin.layoutParams as LayoutParams
        params.horizontalBias = (index * stepRatio)
        rightPin.layoutParams = params
        snapPinsToStep()
    }

    // Rounds each pin's horizontal bias to the nearest step
    fun snapPinsToStep() {
        val leftParams = leftPin.layoutParams as LayoutParams
        val rightParams = rightPin.layoutParams as LayoutParams

        var leftBias = leftParams.horizontalBias
        var rightBias = rightParams.horizontalBias
        // A remainder below half a step rounds down, otherwise up. With stepRatio 0.05, a bias of
        // 0.37 has remainder 0.02 and becomes 0.35, while 0.39 has remainder 0.04 and becomes
        // 0.40.
        val leftRemainder = leftBias % stepRatio
        val rightRemainder = rightBias % stepRatio

        leftBias = if (leftRemainder < halfStepRatio) {
            leftBias - leftRemainder
        } else {
            leftBias + (stepRatio - leftRemainder)
        }

        rightBias = if (rightRemainder < halfStepRatio) {
            rightBias - rightRemainder
        } else {
            rightBias + (stepRatio - rightRemainder)
        }

        leftParams.horizontalBias = leftBias
        rightParams.horizontalBias = rightBias

        // Assigning layoutParams again requests a layout, so the new biases take effect.
        leftPin.layoutParams = leftParams
        rightPin.layoutParams = rightParams

        updateSliderWeights()
    }

    // Resizes the track segments to the pin positions and reports index changes
    fun updateSliderWeights() {
        // With one thumb the filled middle runs from the start to the pin: a bias of 0.3 gives
        // weights 0.3 and 0.7.
        if (singleThumb) {

            val rightParams = rightPin.layoutParams as LayoutParams
            val rightBias = rightParams.horizontalBias

            val middleSliderParams = middleSlide.layoutParams as LinearLayout.LayoutParams
            middleSliderParams.weight = rightBias
            middleSlide.layoutParams = middleSliderParams

            val rightSlideParams = rightSlide.layoutParams as LinearLayout.LayoutParams
            rightSlideParams.weight = 1 - rightBias
            rightSlide.layoutParams = rightSlideParams
        }
        else {
            val leftParams = leftPin.layoutParams as LayoutParams
            val rightParams = rightPin.layoutParams as LayoutParams

            val leftBias = leftParams.horizontalBias
            val rightBias = rightParams.horizontalBias

            val leftSliderParams = leftSlide.layoutParams as LinearLayout.LayoutParams
            leftSliderParams.weight = leftBias
            leftSlide.layoutParams = leftSliderParams

            val middleSliderParams = middleSlide.layoutParams as LinearLayout.LayoutParams
            middleSliderParams.weight = rightBias - leftBias
            middleSlide.layoutParams = middleSliderParams

            val rightSliderParams = rightSlide.layoutParams as LinearLayout.LayoutParams
            // The three weights add up to 1: biases 0.2 and 0.6 give 0.2, 0.4 and 0.4.
            rightSliderParams.weight = 1 - leftSliderParams.weight - middleSliderParams.weight
            rightSlide.layoutParams = rightSliderParams
        }

        val leftParams = leftPin.layoutParams as LayoutParams
        val leftBias = leftParams.horizontalBias
        val leftRemainder = leftBias % stepRatio
        // Rounds as snapPinsToStep does, then divides by stepRatio; roundToInt absorbs float
        // error, so 0.35 / 0.05 becomes exactly 7.
        val newLeftIndex =
            ((
                    if (leftRemainder < halfStepRatio)
                        leftBias - leftRemainder
                    else
                        leftBias + (stepRatio - leftRemainder))
                            / stepRatio)
                .roundToInt()

        val rightParams = rightPin.layoutParams as LayoutParams
        val rightBias = rightParams.horizontalBias
        val rightRemainder = rightBias % stepRatio
        val newRightIndex =
            ((
                    if (rightRemainder < halfStepRatio)
                        rightBias - rightRemainder
                    else
                        rightBias + (stepRatio - rightRemainder))
                            / stepRatio)
                .roundToInt()

        // Move events within one step leave the indices unchanged, so the listener is not called
        // repeatedly during a drag.
        if (newLeftIndex != leftPinIndex || newRightIndex != rightPinIndex) {
            leftPinIndex = newLeftIndex
            rightPinIndex = newRightIndex
            onChangeListener?.invoke(leftPinIndex, rightPinIndex, getLeftPinValue(), getRightPinValue())
        }
    }

}
