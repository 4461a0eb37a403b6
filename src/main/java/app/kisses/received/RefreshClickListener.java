/*
 * Click handler for the refresh button that resets the fragment's view model.
 */
package app.kisses.received;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshClickListener
implements View.OnClickListener {
    public final ReceivedKissesFragment fragment;

    public RefreshClickListener(ReceivedKissesFragment receivedKissesFragment) {
        this.fragment = receivedKissesFragment;
    }

    @Override
    public final void onClick(View view) {
        ReceivedKissesFragment receivedKissesFragment = this.fragment;
        Intrinsics.checkNotNullParameter(receivedKissesFragment, "this$0");
        BlockedUsersViewModel viewModel = receivedKissesFragment.viewModel;
        if (viewModel != null) {
            // The same call onResume makes while kissed is true, so pressing refresh and returning
            // to the screen reset the data the same way.
            viewModel.reset();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
