package app.profile.boost;

import android.view.View;

/**
 * Sets the view model's boostEnabled flag when clicked. Clicks before the boost product is found
 * do nothing.
 */
public final class BoostClickListener implements View.OnClickListener {
    public final BoostAdapter adapter;

    public BoostClickListener(BoostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        BoostAdapter adapter = this.adapter;
        // Enable the boost only once, and only if the boost product is available
        if (!adapter.viewModel.isSearching.getValue().booleanValue()
                && adapter.user.billing.getSkuState("msd.profile.boost") != null) {
            // Once this is true, later clicks skip this branch because the check above requires
            // false.
            adapter.viewModel.isSearching.postValue(Boolean.TRUE);
        }
    }
}
