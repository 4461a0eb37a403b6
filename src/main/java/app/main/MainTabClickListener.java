/*
 * Click handler bound to one tab index: it passes that index to the activity's view model, which
 * records the previous tab and posts the new one.
 */
package app.main;

import android.view.View;

import com.mivonia.community.activity.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainTabClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int tabIndex;

    public MainTabClickListener(MainActivity mainActivity, int i) {
        this.activity = mainActivity;
        this.tabIndex = i;
    }

    @Override
    public final void onClick(View view) {
        MainViewModel viewModel = this.activity.viewModel;
        // Throws if the activity has not assigned viewModel before the first click.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.selectTab(this.tabIndex);
    }
}
