/*
 * Mirrors the view model's loading flag into the adapter. True appends a loading item and false
 * removes loading items. The adapter field is set in onCreateView before this observer is
 * registered, so either branch finds it non-null unless that order changes.
 */
package app.kisses.received;

import home.userlist.UserListAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class LoadingStateObserver implements Observer {
    public final ReceivedKissesFragment fragment;

    public LoadingStateObserver(ReceivedKissesFragment receivedKissesFragment) {
        this.fragment = receivedKissesFragment;
    }

    @Override
    public final void onChanged(Object object) {
        ReceivedKissesFragment receivedKissesFragment = this.fragment;
        Boolean value = (Boolean)object;
        Intrinsics.checkNotNullParameter(receivedKissesFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(value, "it");
        boolean isLoading = value;
        // Each true emission calls addLoadingItem; this observer does not check whether a loading
        // item is already present.
        if (isLoading) {
            object = receivedKissesFragment.adapter;
            if (object != null) {
                ((UserListAdapter)object).addLoadingItem();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            object = receivedKissesFragment.adapter;
            if (object != null) {
                ((UserListAdapter)object).removeLoadingItems();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
    }
}
