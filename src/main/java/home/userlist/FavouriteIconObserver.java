/*
 * Keeps a row's quick favourite icon in step with the entry's favourite flag: true sets the filled
 * star drawable and false the plain star. The adapter registers it with the row holder as
 * lifecycle owner, so it only fires while that row is started.
 */
package home.userlist;

import android.widget.ImageButton;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;

import kotlin.jvm.internal.Intrinsics;

public final class FavouriteIconObserver implements Observer {
    public final RecyclerView.ViewHolder holder;

    public FavouriteIconObserver(RecyclerView.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        RecyclerView.ViewHolder holder2 = this.holder;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(holder2, "$holder");
        ImageButton imageButton = ((UserListAdapter.UserViewHolder) holder2).quickFavouriteButton;
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        imageButton.setImageResource(bool.booleanValue() ? R.drawable.ic_star_fav : R.drawable.ic_star);
    }
}
