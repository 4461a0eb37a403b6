/*
 * Enables or disables a package's buy button from a Boolean loading flag: true disables it, false
 * enables it again. PackageListObserver attaches one to the billing isLoading LiveData for each
 * package row it builds.
 */
package app.membership.vip;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewUtils;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class BuyButtonVisibilityObserver implements Observer {

    public final ConstraintLayout buyButton;

    public BuyButtonVisibilityObserver(ConstraintLayout buyButton) {
        this.buyButton = buyButton;
    }

    @Override
    public final void onChanged(Object obj) {
        ConstraintLayout $buyButton = this.buyButton;
        // The value is unboxed directly, so a null emission throws here.
        boolean isLoading = ((Boolean) obj).booleanValue();
        Intrinsics.checkNotNullExpressionValue($buyButton, "buyButton");
        if (isLoading) {
            ViewUtils.disable($buyButton);
        } else {
            ViewUtils.enable($buyButton);
        }
    }
}
