/*
 * Binds BlockedUser entries into RecyclerView rows on top of MessageAdapter, reading its items and
 * progressViewType. Each entry row shows avatar, name and age. Its remove button gets a
 * RemoveClickListener carrying this adapter, the holder and the item, and that listener's dialog
 * later reaches viewModel through ConfirmRemoveListener. Progress rows are created but receive no
 * binding.
 */
package app.block.blocked;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;

import app.core.UserSession;
import app.chat.adapter.MessageAdapter;
import app.blocked.BlockedUsersViewModel;
import app.blocked.OthersBlockedUsersFragment;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedListAdapter extends MessageAdapter {

    /**
     * Fragment used as Glide's request owner and for resources, and, through the listeners, as the
     * dialog's context.
     */
    public final OthersBlockedUsersFragment tab;
    /**
     * Not read by the adapter itself; ConfirmRemoveListener takes it from here to pass on the list
     * and the delete request.
     */
    public final BlockedUsersViewModel viewModel;
    /**
     * Supplies altIcon, the drawable resource shown when an avatar is missing or fails to load.
     */
    public final UserSession user;

    public BlockedListAdapter(
            OthersBlockedUsersFragment tab,
            BlockedUsersViewModel viewModel,
            UserSession user) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        Intrinsics.checkNotNullParameter(user, "user");
        this.tab = tab;
        this.viewModel = viewModel;
        this.user = user;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 0 is the value BlockedUser.getViewType returns, and it gets the entry layout.
        switch (viewType) {
            case 0:
                View view = p.b.c.a.DialogUtils.m(parent, R.layout.layout_blocked_user_entry, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new BlockedListViewHolder(view);
            default:
                if (viewType == this.progressViewType) {
                    View progressView = p.b.c.a.DialogUtils.m(parent, R.layout.list_item_progressbar, parent, false);
                    Intrinsics.checkNotNullExpressionValue(progressView, "view");
                    return new ProgressViewHolder(progressView);
                } else {
                    // Any type other than 0 and progressViewType is rejected with a
                    // RuntimeException.
                    throw new RuntimeException("The type has to be ONE");
                }
        }
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        switch (holder.getItemViewType()) {
            case 0:
                BlockedListViewHolder blockedViewHolder = (BlockedListViewHolder) holder;
                // Assumes every type-0 position in items holds a BlockedUser; otherwise the cast
                // throws.
                BlockedUser item = (BlockedUser) this.items.get(position);
                // Cancels any earlier Glide request on this recycled ImageView, so a late load for
                // a previous user cannot land in this row.
                com.bumptech.glide.Glide.with(this.tab).clear(blockedViewHolder.avatar);
                // A null userId skips Glide and shows altIcon directly; otherwise altIcon serves
                // as the placeholder while loading and as the error image.
                if (item.userId != null) {
                    ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this.tab)
                            .load(item.userId)
                            .centerCrop())
                            .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                            .placeholder(this.user.altIcon))
                            .error(this.user.altIcon))
                            .into(blockedViewHolder.avatar);
                }
                else {
                    blockedViewHolder.avatar.setImageResource(this.user.altIcon);
                }

                blockedViewHolder.username.setText(item.username);
                blockedViewHolder.age.setText(this.tab.getResources().getString(R.string.user_age, String.valueOf(item.age)));
                // A fresh listener is set on every bind, replacing the one from the holder's
                // previous item, so a click always acts on the row's current user.
                blockedViewHolder.removeButton.setOnClickListener(new RemoveClickListener(this, holder, item));
                break;
        }
    }

    /**
     * Inner rather than static, so each holder keeps a reference to its adapter.
     */
    public final class BlockedListViewHolder extends RecyclerView.ViewHolder {
        public final ShapeableImageView avatar;
        public final TextView username;
        public final TextView age;
        public final ImageButton removeButton;

        public BlockedListViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(BlockedListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Each of the four lookups is checked, so a layout lacking any of these ids makes
            // construction throw.
            View found = itemView.findViewById(R.id.image_avatar);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.image_avatar)");
            this.avatar = (ShapeableImageView) found;
            found = itemView.findViewById(R.id.text_username);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.text_username)");
            this.username = (TextView) found;
            found = itemView.findViewById(R.id.text_age);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.text_age)");
            this.age = (TextView) found;
            found = itemView.findViewById(R.id.button_remove_block);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.button_remove_block)");
            this.removeButton = (ImageButton) found;
        }
    }
}
