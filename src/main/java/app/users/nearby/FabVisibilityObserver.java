/*
 * Shows the refresh button while the observed flag is true and hides it otherwise.
 */
package app.users.nearby;

import androidx.lifecycle.Observer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;

public final class FabVisibilityObserver implements Observer {
    public final FloatingActionButton button;

    public FabVisibilityObserver(FloatingActionButton button) {
    this.button = button;
  }

  @Override
  public final void onChanged(Object obj) {
    FloatingActionButton this_apply = button;
    Boolean show = (Boolean) obj;
    Intrinsics.checkNotNullExpressionValue(show, "it");
    boolean booleanValue = show.booleanValue();
      // 0 and 8 are View.VISIBLE and View.GONE, so a hidden button takes no layout space.
      this_apply.setVisibility(booleanValue ? 0 : 8);
    }
}
