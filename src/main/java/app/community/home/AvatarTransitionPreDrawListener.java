/*
 * Runs one animation pass just before the inflated boost sample row is first drawn. It loads the
 * user's picture into the row's image, places that image over the sheet avatar at an enlarged
 * scale, and animates it back to its laid-out spot. BoostSampleAnimationAction registers it after
 * adding the row to its container, so the screen positions it reads come from a finished layout.
 * When the flight ends, BoostAnimationRunnable receives the overlay container, the image, the row
 * and the surrounding views and dialog to continue the sequence.
 */
package app.community.home;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;

import app.core.DialogHelper;

public final class AvatarTransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final ViewTreeObserver $this_with;
    public final View $baseView;
    public final ShapeableImageView avatarView;
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;
    public final View headerView;
    public final ConstraintLayout contentLayout;
    public final Context context;
    public final DimensionsController owner;
    public final LinearLayout overlayLayout;

    public AvatarTransitionPreDrawListener(ViewTreeObserver viewTreeObserver, View view, DimensionsController dimensionsController, ShapeableImageView shapeableImageView, LinearLayout linearLayout, long j, ConstraintLayout constraintLayout, View view2, Context context, com.google.android.material.bottomsheet.BottomSheetDialog appDialog) {
        this.$this_with = viewTreeObserver;
        this.$baseView = view;
        this.owner = dimensionsController;
        this.avatarView = shapeableImageView;
        this.overlayLayout = linearLayout;
        this.contentLayout = constraintLayout;
        this.headerView = view2;
        this.context = context;
        this.dialog = appDialog;
    }

    @Override
    public boolean onPreDraw() {
        // Removed first so the setup runs on a single pre-draw pass; while still registered,
        // onPreDraw would run before every frame and reload the image and restart the flight each
        // time.
        this.$this_with.removeOnPreDrawListener(this);
        // Loads the session's picture URL with center crop and a cross-fade; the boost icon is
        // shown while the picture loads and again if the load fails.
        ShapeableImageView imageView = (ShapeableImageView) this.$baseView.findViewById(R.id.entry_image);
        ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.owner).load(this.owner.user.pictureUrl.getValue()).centerCrop())
                .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).placeholder(this.owner.user.boostIcon)).error(this.owner.user.boostIcon)).into(imageView);
        ShapeableImageView shapeableImageView = this.avatarView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shapeableImageView, "sheetUserAvatar");
        // The sheet avatar's absolute X is the start of the flight; the image's own absolute X is
        // subtracted below so the translation is relative to where the image was laid out.
        float absoluteX = DialogHelper.INSTANCE.getAbsoluteX(shapeableImageView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "imageView");
        // Start the copy over the sheet avatar and let it fly into its place
        imageView.setTranslationX((absoluteX - DialogHelper.INSTANCE.getAbsoluteX(imageView)) + ((float) DialogHelper.INSTANCE.dpToPx(26)));
        ShapeableImageView shapeableImageView2 = this.avatarView;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(shapeableImageView2, "sheetUserAvatar");
        // Same offset on Y. For example, with the avatar at y=300, the image at y=900 and
        // dpToPx(26) returning 78, translationY = 300 - 900 + 78 = -522, so the copy starts 522 px
        // higher.
        imageView.setTranslationY((DialogHelper.INSTANCE.getAbsoluteY(shapeableImageView2) - DialogHelper.INSTANCE.getAbsoluteY(imageView)) + ((float) DialogHelper.INSTANCE.dpToPx(26)));
        // The copy starts 1.7647 times its laid-out size and shrinks to 1.0 in the animation
        // below.
        imageView.setScaleX(1.7647f);
        imageView.setScaleY(1.7647f);
        // Adding the image to the container's overlay removes it from its current parent and draws
        // it above the container's children, so it can move over other views during the flight.
        this.overlayLayout.getOverlay().add(imageView);
        // Over 500 ms with overshoot, the translations go to 0 and the scale to 1, so the copy
        // passes its slot and settles back into it; the end action hands control to
        // BoostAnimationRunnable.
        imageView.animate().translationX(0.0f).translationY(0.0f).scaleX(1.0f).scaleY(1.0f).setInterpolator(new OvershootInterpolator()).setDuration(500).withEndAction(new BoostAnimationRunnable(this.overlayLayout, imageView, this.$baseView, this.contentLayout, this.headerView, this.context, this.dialog));
        // Returning true lets the current frame draw with the new translation and scale.
        return true;
    }
}
