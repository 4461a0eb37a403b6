/*
 * Mirrors the view model's loading flag into the active tab's adapter: true adds the adapter's
 * loading item, false removes its progress items.
 */
package app.unlocks.active;

import app.chat.adapter.MessageAdapter;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterLoadingObserver implements Observer {
    public final ActiveTabFragment fragment;

    public AdapterLoadingObserver(ActiveTabFragment activeTabFragment) {
        this.fragment = activeTabFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        ActiveTabFragment activeTabFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(activeTabFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        // A null value fails the check above before either branch runs.
        if (bool.booleanValue()) {
            // The adapter is created in onCreateView before this observer is registered, so the
            // uninitialized branch is reached only if that order changes.
            MessageAdapter adapter = activeTabFragment.adapter;
            if (adapter != null) {
                adapter.addLoading();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } else {
            MessageAdapter adapter2 = activeTabFragment.adapter;
            if (adapter2 != null) {
                adapter2.removeProgressItems();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        }
    }
}
