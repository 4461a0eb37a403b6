/*
 * A RecyclerView that lets the user pinch-zoom and drag the image in its first child while the
 * current item is enabled, and otherwise scrolls normally. onTouchEvent tracks the touch mode and
 * drag offsets, passes events to a double-tap detector and, when that declines them, to the scale
 * detector, then clamps the offsets and calls applyZoom. onScale multiplies zoomScale within 1 to
 * 4, and applyZoom writes scale and translation onto the child. savedTranslateX and
 * savedTranslateY hold the offset reached at the last lift so a new drag continues from it.
 */
package com.mivonia.community.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.profile.images.ProfileImageAdapter as GenericImageArrayAdapter
import app.profile.images.ImageItem
import app.chat.adapter.ZoomDoubleTapListener as ZoomGestureListener

import java.lang.Math.signum
import kotlin.math.max
import kotlin.math.min

class ZoomRecycleView(
    c: Context,
    attrs: AttributeSet?
) : RecyclerView(c, attrs, 0), ScaleGestureDetector.OnScaleGestureListener {

    private val scaleDetector = ScaleGestureDetector(c, this)
    private val gestureDetector = GestureDetector(c, ZoomGestureListener(this))
    @JvmField var lastScaleFactor = 0f
    @JvmField var dragStartX = 0f
    @JvmField var dragStartY = 0f
    @JvmField var translateX = 0f
    @JvmField var translateY = 0f

    @JvmField var savedTranslateX = 0f
    @JvmField var savedTranslateY = 0f

    private val minZoom = 1f
    private val maxZoom = 4f

    @JvmField var mode = TouchMode.NONE
    @JvmField var zoomScale = 1f

    enum class TouchMode { NONE, DRAG, ZOOM }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if (event == null) {
            return true
        }
        // A single finger at normal zoom is left to RecyclerView so the list scrolls; zoom
        // handling starts only with a second pointer or when already zoomed in.
        if (event.pointerCount <= 1 && !(zoomScale > minZoom)) {
            return super.onTouchEvent(event)
        }
        // These casts expect a LinearLayoutManager and a ProfileImageAdapter; the first completely
        // visible item decides whether zoom applies, and -1 (no item fully visible) falls back to
        // normal scrolling.
        val layoutManager = layoutManager as LinearLayoutManager
        val imageAdapter = adapter as GenericImageArrayAdapter
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        val currentViewItem = if (position != -1) imageAdapter.itemList[position] as ImageItem else null

        if (currentViewItem == null || currentViewItem.isDisabled) {
            return super.onTouchEvent(event)
        }
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> if (zoomScale > minZoom) {
                mode = TouchMode.DRAG
                // Subtracting the saved offset makes the translation equal the saved offset plus
                // finger movement; e.g. saved 40 and a touch at 300 give a start of 260, so moving
                // to 320 yields 60.
                dragStartX = event.x - savedTranslateX
                dragStartY = event.y - savedTranslateY
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                mode = TouchMode.ZOOM
            }
            MotionEvent.ACTION_MOVE -> {
                if (mode == TouchMode.DRAG) {
                    translateX = event.x - dragStartX
                    translateY = event.y - dragStartY;
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                mode = TouchMode.NONE
            }
            MotionEvent.ACTION_UP -> {
                performClick()
                mode = TouchMode.NONE

                savedTranslateX = translateX;
                savedTranslateY = translateY;
            }
        }

        // When the double-tap detector consumes the event, scaling and clamping are skipped for
        // it.
        val didIt = gestureDetector.onTouchEvent(event)
        if (!didIt) {
            scaleDetector.onTouchEvent(event)

            if (((mode == TouchMode.DRAG) && zoomScale >= minZoom) || (mode == TouchMode.ZOOM)) {
                // Stops the parent from intercepting, so it cannot take over the drag or pinch.
                parent.requestDisallowInterceptTouchEvent(true)
                // This equals width × (zoomScale − 1) / 2, the overhang on each side; a 1000-pixel
                // child at zoomScale 2 can shift up to 500 each way, and at zoomScale 1 the offset
                // is clamped to 0.
                val maxTranslateX = (getTargetView().width.toFloat() - (getTargetView().width / zoomScale)) / 2f * zoomScale;
                val maxTranslateY = (getTargetView().height.toFloat() - (getTargetView().height / zoomScale)) / 2f * zoomScale;
                translateX = max(translateX, -maxTranslateX)
                translateX = min(translateX, maxTranslateX)
                translateY = max(translateY, -maxTranslateY)
                translateY = min(translateY, maxTranslateY)

                applyZoom()
            }
        }

        // Every event that reaches this point is reported as consumed.
        return true;
    }

    override fun onScale(detector: ScaleGestureDetector?): Boolean {
        detector?.let {
            val factor = it.scaleFactor

            // A factor whose sign differs from the previous one resets lastScaleFactor and leaves
            // the zoom unchanged for that step.
            if (
                lastScaleFactor != 0f &&
                (signum(factor) != (signum(lastScaleFactor)))
            ) {
                lastScaleFactor = 0f
            } else {
                zoomScale *= factor
                // zoomScale stays within 1 to 4; e.g. 3 × 1.5 = 4.5 is cut to 4.
                zoomScale = max(minZoom, min(zoomScale, maxZoom))
                lastScaleFactor = factor
            }

            applyZoom()
        }

        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector?): Boolean = true

    override fun onScaleEnd(detector: ScaleGestureDetector?) {}

    fun applyZoom() {
        getTargetView().scaleX = zoomScale
        getTargetView().scaleY = zoomScale
        getTargetView().translationX = translateX
        getTargetView().translationY = translateY
    }

    private fun getTargetView(): View{
        return getChildAt(0)
    }
}
