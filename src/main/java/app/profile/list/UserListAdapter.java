/*
 * RecyclerView adapter for the user list in the unlocks-refused tab, built on MessageAdapter,
 * whose items list and progressViewType it uses. Type 0 rows are UserItem entries bound to a cell
 * with an avatar, name, age, a chat button and a tappable entry. The progress type gets a spinner
 * row that needs no binding. Glide requests are tied to the tab fragment, and the click listeners
 * reach the fragment's activity through the same tab field.
 */
package app.profile.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;

import app.chat.adapter.MessageAdapter;
import app.core.UserSession;
import p.b.c.a.DialogUtils;
import app.unlocks.refused.UnlocksRefusedTabFragment;

import kotlin.jvm.internal.Intrinsics;

public final class UserListAdapter extends MessageAdapter {
    public final UserSession user;

    public final UnlocksRefusedTabFragment tab;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only user rows are bound; a progress row at this position is left as inflated.
        if (holder.getItemViewType() == 0) {
            UserListAdapter.UserViewHolder viewHolder = (UserListAdapter.UserViewHolder) holder;
            UserItem item = (UserItem) items.get(position);
            // Clearing first drops a pending load meant for the holder's earlier item.
            Glide.with(tab).clear(viewHolder.avatar);
            // A null URL skips Glide and shows the session's altIcon directly; a failed load falls
            // back to the same icon, which also serves as the placeholder.
            if (item.avatarUrl != null) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(tab).load(item.avatarUrl).centerCrop())
                        .placeholder(user.altIcon)).error(user.altIcon)).into(viewHolder.avatar);
            } else {
                viewHolder.avatar.setImageResource(user.altIcon);
            }
            viewHolder.usernameView.setText(item.username);
            // The age goes into the user_age format string as text, so an age of 27 is passed as
            // the string 27.
            viewHolder.ageView.setText(tab.getString(R.string.user_age, String.valueOf(item.age)));
            viewHolder.chatButton.setOnClickListener(new ChatClickListener(this, item));
            // Locked rows clear the listener because a recycled holder may still hold a profile
            // listener from an unlocked row; the chat button stays active either way.
            if (item.locked) {
                viewHolder.activeEntry.setOnClickListener(null);
            } else {
                viewHolder.activeEntry.setOnClickListener(new ProfileClickListener(this, item));
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view;
        // User rows are checked first, then the inherited progress type; any other view type fails
        // with its number in the message, such as No view for viewType 5.
        if (viewType != 0) {
            if (viewType == progressViewType) {
                view = DialogUtils.inflate(parent, R.layout.list_item_progressbar, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "view");
                return new MessageAdapter.ProgressViewHolder(view);
            } else {
                String message = Intrinsics.stringPlus("No view for viewType ", viewType);
                throw new RuntimeException(message);
            }
        } else {
            view = DialogUtils.inflate(parent, R.layout.layout_unlocks_refused_entry, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new UserListAdapter.UserViewHolder(view);
        }
    }

    public UserListAdapter(UserSession user, UnlocksRefusedTabFragment tab) {
        super();
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(tab, "tab");
        this.user = user;
        this.tab = tab;
    }

    public final class UserViewHolder extends RecyclerView.ViewHolder {
        public final ConstraintLayout activeEntry;

        public final ShapeableImageView avatar;

        public final TextView usernameView;

        public final TextView ageView;

        public final ImageButton chatButton;

        /**
         * Each findViewById result is checked non-null, so a layout missing one of these ids fails
         * when the holder is created rather than at bind time.
         */
        public UserViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.active_entry);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.active_entry)");
            this.activeEntry = (ConstraintLayout) view;
            view = itemView.findViewById(R.id.user_avatar);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.user_avatar)");
            this.avatar = (ShapeableImageView) view;
            view = itemView.findViewById(R.id.text_username);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.text_username)");
            this.usernameView = (TextView) view;
            view = itemView.findViewById(R.id.text_age);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.text_age)");
            this.ageView = (TextView) view;
            view = itemView.findViewById(R.id.open_chat);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.open_chat)");
            this.chatButton = (ImageButton) view;
        }

    }
}
