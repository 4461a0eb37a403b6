/*
 * Click handler for the empty-state button that switches the main view model to tab index 0.
 */
package app.chat.ui2;

import android.view.View;

public final class FindPeopleClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public FindPeopleClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.mainViewModel.selectTab(0);
    }

}
