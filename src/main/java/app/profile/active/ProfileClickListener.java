/*
 * Opens the tapped entry's user profile by passing the tab's activity, the adapter's session and
 * the item's questionId to UserProfileActivity.launch, with null as the last argument.
 */
package app.profile.active;

import android.view.View;

import com.mivonia.community.activity.user_profile.UserProfileActivity;

import androidx.fragment.app.FragmentActivity;

public final class ProfileClickListener implements View.OnClickListener {
    public final ActiveEntryAdapter adapter;
    public final ActiveEntryItem item;

    public ProfileClickListener(ActiveEntryAdapter activeEntryAdapter, ActiveEntryItem activeEntryItem) {
        this.adapter = activeEntryAdapter;
        this.item = activeEntryItem;
    }

    @Override
    public final void onClick(View view) {
        ActiveEntryAdapter activeEntryAdapter = this.adapter;
        ActiveEntryItem activeEntryItem = this.item;
        FragmentActivity activity = activeEntryAdapter.tab.getActivity();
        // A tap made while the fragment has no activity does nothing.
        if (activity != null) {
            UserProfileActivity.launch(activity, activeEntryAdapter.user, activeEntryItem.questionId, null);
        }
    }
}
