/*
 * Binds BlockedMeUser entries into RecyclerView rows on top of MessageAdapter, reading its items
 * and progressViewType. onCreateViewHolder builds either an entry holder or a progress holder.
 * onBindViewHolder fills entry rows with avatar, name and age, and gives the button a
 * ReportClickListener that opens the report screen for that user. Unlike BlockedListAdapter, it
 * holds no view model and opens no dialog.
 */
package app.block.blockedme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;

import app.core.UserSession;
import app.chat.adapter.MessageAdapter;
import app.blocklist.own.BlockedUsersFragment;

import com.bumptech.glide.RequestBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class BlockedMeAdapter extends MessageAdapter {
    /**
     * Provides altIcon for missing avatars and is passed on to the report screen.
     */
    public final UserSession user;
    /**
     * Fragment that owns the Glide requests, supplies the age string and gives ReportClickListener
     * its context.
     */
    public final BlockedUsersFragment tab;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        switch (holder.getItemViewType()) {
            case 0:
                BlockedMeViewHolder blockedViewHolder = (BlockedMeViewHolder) holder;
                // Type-0 positions must hold BlockedMeUser items, or the cast fails.
                BlockedMeUser item = (BlockedMeUser) this.items.get(position);
                // Clearing first stops an unfinished load started for this holder's previous item
                // from replacing the new avatar.
                com.bumptech.glide.Glide.with(this.tab).clear(blockedViewHolder.avatar);
                // With no userId the fallback icon is set at once. With one, Glide center-crops
                // and cross-fades the image, showing altIcon until it arrives or if it fails.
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
                // user_age is formatted with the age turned into a string.
                blockedViewHolder.age.setText(this.tab.getResources().getString(R.string.user_age, String.valueOf(item.age)));
                // Rebound on every bind, so the button reports the user now in this row.
                blockedViewHolder.removeButton.setOnClickListener(new ReportClickListener(this, item));
                break;
        }
    }

    public BlockedMeAdapter(UserSession user, BlockedUsersFragment tab) {
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(tab, "tab");
        this.user = user;
        this.tab = tab;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        switch (viewType) {
            case 0:
                // Type 0, the value BlockedMeUser.getViewType returns, gets the blocked-me entry
                // layout.
                View view = p.b.c.a.DialogUtils.m(parent, R.layout.layout_blocked_me_user_entry, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new BlockedMeAdapter.BlockedMeViewHolder(view);
            default:
                if (viewType == this.progressViewType) {
                    View progressView = p.b.c.a.DialogUtils.m(parent, R.layout.list_item_progressbar, parent, false);
                    Intrinsics.checkNotNullExpressionValue(progressView, "view");
                    return new ProgressViewHolder(progressView);
                } else {
                    // Any other type is an error, thrown as a RuntimeException.
                    throw new RuntimeException("The type has to be ONE");
                }
        }
    }

    /**
     * Non-static inner class, so each holder carries a reference to its BlockedMeAdapter; all four
     * view lookups must succeed or construction throws.
     */
    public final class BlockedMeViewHolder extends RecyclerView.ViewHolder {
        public final ShapeableImageView avatar;
        public final TextView username;
        public final TextView age;
        public final ImageButton removeButton;

        public BlockedMeViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(BlockedMeAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View found = itemView.findViewById(R.id.image_avatar);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.image_avatar)");
            this.avatar = (ShapeableImageView) found;
            found = itemView.findViewById(R.id.text_username);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.text_username)");
            this.username = (TextView) found;
            found = itemView.findViewById(R.id.text_age);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.text_age)");
            this.age = (TextView) found;
            // The button keeps the button_remove_block id, although this adapter attaches a report
            // action to it.
            found = itemView.findViewById(R.id.button_remove_block);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.button_remove_block)");
            this.removeButton = (ImageButton) found;
        }
    }
}
