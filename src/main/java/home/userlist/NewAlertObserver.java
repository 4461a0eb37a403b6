/*
 * Shows or hides a row's new-alert icon as the entry's newAlert flag changes: true sets VISIBLE
 * (0) and false sets GONE (8), so a hidden icon takes no layout space. ProfileClickListener clears
 * the flag when the profile is opened.
 */
package home.userlist;

import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class NewAlertObserver implements Observer {
    public final RecyclerView.ViewHolder holder;

    public NewAlertObserver(RecyclerView.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        RecyclerView.ViewHolder holder2 = this.holder;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(holder2, "$holder");
        ImageView imageView = ((UserListAdapter.UserViewHolder) holder2).newAlertIcon;
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        imageView.setVisibility(bool.booleanValue() ? 0 : 8);
    }
}
