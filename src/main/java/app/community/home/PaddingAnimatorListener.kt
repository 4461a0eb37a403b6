/*
 * Sets each animated Int as the left padding in dp, converted with the system density. For
 * example, 10 at density 2.0 gives 20 pixels.
 */
package app.community.home

import android.animation.ValueAnimator
import android.content.res.Resources
import android.widget.LinearLayout

class PaddingAnimatorListener(private val layout: LinearLayout) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(anim: ValueAnimator) {
        val value = anim.animatedValue as Int
        val dp = (value * Resources.getSystem().displayMetrics.density).toInt()
        layout.setPadding(dp, 0, 0, 0)
    }
}
