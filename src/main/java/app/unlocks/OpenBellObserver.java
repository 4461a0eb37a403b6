/*
 * Shows or hides the bell image tied to tab position 0 whenever the observed Boolean changes;
 * UnlocksFragment attaches it to user.isPremium for the life of its view. The bell is visible only
 * when the value is true and the fragment's selected tab is not 0.
 */
package app.unlocks;

import android.widget.ImageView;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class OpenBellObserver implements Observer {
    public final ImageView openReminderBell;
    public final UnlocksFragment fragment;

    public OpenBellObserver(ImageView imageView, UnlocksFragment unlocksFragment) {
        this.openReminderBell = imageView;
        this.fragment = unlocksFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int visibility;
        ImageView imageView = this.openReminderBell;
        UnlocksFragment unlocksFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(imageView, "$openReminderBell");
        Intrinsics.checkNotNullParameter(unlocksFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            UnlocksViewModel unlocksViewModel = unlocksFragment.viewModel;
            if (unlocksViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The tab is read only here, when the flag changes; a tab switch on its own does not
            // rerun this observer.
            Integer num = unlocksViewModel.selectedTab.getValue();
            // The bell stays hidden while the open tab is selected.
            if (num == null || num.intValue() != 0) {
                // Visibility 0 is View.VISIBLE and 8 is View.GONE; for example, a true value with
                // tab 1, or with no tab value, gives 0.
                visibility = 0;
            } else {
                visibility = 8;
            }
        } else {
            visibility = 8;
        }
        imageView.setVisibility(visibility);
    }
}
