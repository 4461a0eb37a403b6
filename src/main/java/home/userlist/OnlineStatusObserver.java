/*
 * Mirrors the entry's online flag on a row's online-status view: true sets VISIBLE (0) and false
 * sets GONE (8). The holder must be a UserViewHolder, or the cast fails.
 */
package home.userlist;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class OnlineStatusObserver implements Observer {
    public final RecyclerView.ViewHolder holder;

    public OnlineStatusObserver(RecyclerView.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        RecyclerView.ViewHolder holder2 = this.holder;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(holder2, "$holder");
        View view = ((UserListAdapter.UserViewHolder) holder2).onlineStatusView;
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        view.setVisibility(bool.booleanValue() ? 0 : 8);
    }
}
