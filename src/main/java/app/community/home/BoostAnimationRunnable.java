/*
 * Runnable that ends the boost purchase animation inside the bottom sheet. It puts the avatar back
 * into the preview entry, hides the buy panel and sets up the close button. It then starts the
 * firework animations and reveals the post-purchase panel. All seven fields are set once in the
 * constructor and only read in run.
 */
package app.community.home;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;
import app.util.ViewUtils;

public final class BoostAnimationRunnable implements Runnable {
  /**
   * Layout whose overlay holds the avatar while it animates; run takes the avatar out of it.
   */
  public final LinearLayout overlayParent;
  public final ShapeableImageView userAvatar;
  public final View contentView;
  public final ConstraintLayout buyLayout;
  public final View bottomSheet;
  public final Context context;
  public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

  public BoostAnimationRunnable(LinearLayout linearLayout, ShapeableImageView shapeableImageView, View view, ConstraintLayout constraintLayout, View view2, Context context, com.google.android.material.bottomsheet.BottomSheetDialog dialog) {
    this.overlayParent = linearLayout;
    this.userAvatar = shapeableImageView;
    this.contentView = view;
    this.buyLayout = constraintLayout;
    this.bottomSheet = view2;
    this.context = context;
    this.dialog = dialog;
  }

  @Override
  public final void run() {
    // Move the avatar from the overlay back into the preview entry
    this.overlayParent.getOverlay().remove(this.userAvatar);
    ((LinearLayout) this.contentView.findViewById(R.id.entry)).addView(this.userAvatar, 0);
    ViewUtils.fadeOut(this.buyLayout, new HideContainerAction(this.buyLayout));
    ((Button) this.bottomSheet.findViewById(R.id.button_close)).setOnClickListener(new DialogDismissClickListener(this.dialog));
    ((ImageView) this.bottomSheet.findViewById(R.id.firework_1))
        .startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.anim_firework));
    ((ImageView) this.bottomSheet.findViewById(R.id.firework_2))
        .startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.anim_firework));
    ((ImageView) this.bottomSheet.findViewById(R.id.firework_3))
        .startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.anim_firework_2));
    ((ImageView) this.bottomSheet.findViewById(R.id.firework_4))
        .startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.anim_firework_2));
    View view = this.bottomSheet.findViewById(R.id.layout_post_boost_buy);
    ViewUtils.fadeIn(view);
  }
}
