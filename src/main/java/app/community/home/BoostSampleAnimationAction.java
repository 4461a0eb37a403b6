/*
 * Starts the boost preview sequence when invoked. It inflates the boost sample row, inserts it at
 * the top of the container, hides the sheet avatar and its badge, and animates the avatar
 * container's left padding. It then registers AvatarTransitionPreDrawListener on the new row, so
 * the avatar flight is set up once the row is laid out. The listener also receives the views and
 * dialog that the later BoostAnimationRunnable step needs.
 */
package app.community.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;

public final class BoostSampleAnimationAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final LayoutInflater $inflater;
    public final LinearLayout $container;
    public final ShapeableImageView $avatarView;
    public final ImageView $badgeImage;
    public final LinearLayout $avatarContainer;
    public final DimensionsController $this_with;
    public final ConstraintLayout $rootLayout;
    public final View $overlayView;
    public final Context $context;
    public final com.google.android.material.bottomsheet.BottomSheetDialog $dialog;

    public BoostSampleAnimationAction(LayoutInflater layoutInflater, LinearLayout linearLayout, ShapeableImageView shapeableImageView, ImageView imageView, LinearLayout linearLayout2, DimensionsController dimensionsController, ConstraintLayout constraintLayout, View view, Context context, com.google.android.material.bottomsheet.BottomSheetDialog appDialog) {
        super(0);
        this.$inflater = layoutInflater;
        this.$container = linearLayout;
        this.$avatarView = shapeableImageView;
        this.$badgeImage = imageView;
        this.$avatarContainer = linearLayout2;
        this.$this_with = dimensionsController;
        this.$rootLayout = constraintLayout;
        this.$overlayView = view;
        this.$context = context;
        this.$dialog = appDialog;
    }

    @Override
    public Object invoke() {
        // Inflated with no parent, so the row's layout params come from addView below and not from
        // the layout file's root.
        View view = this.$inflater.inflate(R.layout.layout_boost_sample, (ViewGroup) null);
        // Index 0 places the sample row above the container's existing children.
        this.$container.addView(view, 0);
        // INVISIBLE (4) rather than GONE keeps the avatar's place in the layout, so its screen
        // position can still be read as the flight's start point.
        this.$avatarView.setVisibility(4);
        this.$badgeImage.clearAnimation();
        this.$badgeImage.setVisibility(8);
        // Animates the left padding from its current value to 76 over 500 ms with a bounce; for
        // example, starting from 16 the values rise from 16 to 76, and PaddingAnimatorListener
        // receives each frame's value.
        ValueAnimator valueAnimatorOfInt = ValueAnimator.ofInt(new int[]{this.$avatarContainer.getPaddingLeft(), 76});
        LinearLayout linearLayout = this.$avatarContainer;
        valueAnimatorOfInt.addUpdateListener(new PaddingAnimatorListener(linearLayout));
        valueAnimatorOfInt.setInterpolator(new BounceInterpolator());
        valueAnimatorOfInt.setDuration(500);
        valueAnimatorOfInt.start();
        // The listener is given this same observer so it can unregister itself after the first
        // pre-draw.
        ViewTreeObserver treeObserver = view.getViewTreeObserver();
        treeObserver.addOnPreDrawListener(new AvatarTransitionPreDrawListener(treeObserver, view, this.$this_with, this.$avatarView, this.$container, 500, this.$rootLayout, this.$overlayView, this.$context, this.$dialog));
        return kotlin.Unit.INSTANCE;
    }
}
