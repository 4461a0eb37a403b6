package app.chat.users;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UserSession;
import app.chat.adapter.MessageAdapter;
import app.chat.ui2.ChatFragment;
import app.chat.ui2.ChatViewModel;

import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.RequestBuilder;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists chat users (view type 0) plus a progress row. Each user row holder owns the observers on
 * its item's values, so changes to those values redraw parts of the row.
 */
public final class ChatUsersAdapter extends MessageAdapter {

    public final ChatFragment activity;
    public final UserSession user;
    public final ChatViewModel viewModel;
    public final List<RecyclerView.ViewHolder> holders;

    // Shows the typing indicator or a preview of the last message
    public static final void bindChatPreview(ChatUserItem item, RecyclerView.ViewHolder holder, ChatUsersAdapter adapter) {
        // When typing is true the typing view is shown and the icon hidden. The message view goes
        // INVISIBLE (4), so it keeps its space, rather than GONE (8).
        boolean typing = item.typing.getValue().booleanValue();
        if (typing) {
            ((ChatUsersAdapter.ChatUserViewHolder) holder).typingView.setVisibility(View.VISIBLE);
            ((ChatUsersAdapter.ChatUserViewHolder) holder).messageIcon.setVisibility(8);
            ((ChatUsersAdapter.ChatUserViewHolder) holder).messageView.setVisibility(4);

        } else {
            ((ChatUsersAdapter.ChatUserViewHolder) holder).typingView.setVisibility(8);
            String value = item.lastMessageType.getValue();
            // The equals checks guard against other strings that share a hash code. A type other
            // than call, pic or txt leaves the icon and text as last set on this recycled row.
            switch (value.hashCode()) {
                case 3045982:
                    if (value.equals("call")) {
                        ((ChatUsersAdapter.ChatUserViewHolder) holder).messageIcon.setImageResource(R.drawable.ic_02_camera_on);
                        ((ChatUsersAdapter.ChatUserViewHolder) holder).messageIcon.setVisibility(View.VISIBLE);
                        ((ChatUsersAdapter.ChatUserViewHolder) holder).messageView.setText("");
                    }
                case 110986:
                    if (value.equals("pic")) {
                        ((ChatUsersAdapter.ChatUserViewHolder) holder).messageIcon.setImageResource(R.drawable.ic_menu_camera);
                        ((ChatUsersAdapter.ChatUserViewHolder) holder).messageIcon.setVisibility(View.VISIBLE);
                        ((ChatUsersAdapter.ChatUserViewHolder) holder).messageView.setText(adapter.activity.getString(R.string.chat_photo_message));
                    }
                case 115312:
                    if (value.equals("txt")) {
                        ((ChatUsersAdapter.ChatUserViewHolder) holder).messageIcon.setVisibility(View.GONE);
                        ((ChatUsersAdapter.ChatUserViewHolder) holder).messageView.setText(item.lastMessage.getValue());
                    }
            }
            ((ChatUsersAdapter.ChatUserViewHolder) holder).messageView.setVisibility(0);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only holders whose m is 0 are bound. Any other holder gets nothing here.
        if (holder.getItemViewType() == 0) {
            ChatUsersAdapter.ChatUserViewHolder viewHolder = (ChatUsersAdapter.ChatUserViewHolder) holder;
            ChatUserItem item = (ChatUserItem) this.items.get(pos);
            // A holder rebound while attached drops the observers on its previous item first.
            if (viewHolder.item != null) {
                removeItemObservers(viewHolder.item, (LifecycleOwner) holder);
            }
            viewHolder.item = item;
            com.bumptech.glide.Glide.with(this.activity).clear(viewHolder.avatar);
            // A null avatarUrl skips the image load and shows altIcon directly.
            if (item.avatarUrl != null) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this.activity).load(item.avatarUrl).centerCrop()).placeholder(this.user.altIcon)).error(this.user.altIcon)).into(viewHolder.avatar);
            } else {
                viewHolder.avatar.setImageResource(this.user.altIcon);
            }

            // All observers below use this holder as owner, and i() removes them by the same
            // owner.
            LifecycleOwner owner = (LifecycleOwner) holder;
            item.hasUnread.observe(owner, new NewBadgeVisibilityObserver(holder));
            item.online.observe(owner, new OnlineMarkerObserver(holder));
            viewHolder.nameView.setText(item.username);
            viewHolder.ageView.setText(this.activity.getResources().getString(R.string.user_age, String.valueOf(item.age)));
            item.lastMessageTime.observe(owner, new MessageDateObserver(this, holder));
            // A new listener per bind captures the current item, so a recycled row opens the right
            // chat.
            viewHolder.openChatButton.setOnClickListener(new ChatOpenClickListener(item, this));
            // Three observers all rebuild the preview, so a change to the text, the type or typing
            // redraws it.
            item.lastMessage.observe(owner, new MessageTextObserver(item, holder, this));
            item.typing.observe(owner, new TypingObserver(item, holder, this));
            item.lastMessageType.observe(owner, new LastMessageObserver(item, holder, this));
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;
        if (viewType != 0) {
            // Besides 0, only progressViewType is accepted. Any other type throws.
            if (viewType == this.progressViewType) {
                View view = p.b.c.a.DialogUtils.m(parent, R.layout.list_item_progressbar, parent, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Under GridLayoutManager.b_2 params, the progress row takes the parent's current
                // width.
                if (layoutParams instanceof GridLayoutManager.LayoutParams) {
                    layoutParams.width = parent.getWidth();
                }

                Intrinsics.checkNotNullExpressionValue(view, "view");
                holder = new MessageAdapter.ProgressViewHolder(view);
            } else {
                throw new RuntimeException("The type is wrong");
            }
        } else {
            View view = p.b.c.a.DialogUtils.m(parent, R.layout.chat_user_entry, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            ChatUsersAdapter.ChatUserViewHolder viewHolder = new ChatUsersAdapter.ChatUserViewHolder(view);
            // Each user holder gets ON_CREATE exactly once, here. Holders are only added to this
            // list, never removed.
            viewHolder.lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE);
            this.holders.add(viewHolder);
            holder = viewHolder;
        }

        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ChatUsersAdapter.ChatUserViewHolder) {
            ChatUsersAdapter.ChatUserViewHolder viewHolder = (ChatUsersAdapter.ChatUserViewHolder) holder;
            // resumePending is set only in i(), so ON_RESUME follows only after a stop.
            if (viewHolder.resumePending) {
                viewHolder.lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME);
                viewHolder.resumePending = false;
            } else {
                viewHolder.lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START);
            }
            // A holder reattached from the view cache gets no new bind, so its item is observed
            // again here.
            ChatUserItem item = viewHolder.item;
            if (item != null) {
                LifecycleOwner owner = (LifecycleOwner) holder;
                removeItemObservers(item, owner);
                item.hasUnread.observe(owner, new NewBadgeVisibilityObserver(holder));
                item.online.observe(owner, new OnlineMarkerObserver(holder));
                item.lastMessageTime.observe(owner, new MessageDateObserver(this, holder));
                item.lastMessage.observe(owner, new MessageTextObserver(item, holder, this));
                item.typing.observe(owner, new TypingObserver(item, holder, this));
                item.lastMessageType.observe(owner, new LastMessageObserver(item, holder, this));
            }
        }

    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ChatUsersAdapter.ChatUserViewHolder) {
            ChatUsersAdapter.ChatUserViewHolder viewHolder = (ChatUsersAdapter.ChatUserViewHolder) holder;
            // Releases all six values observed in f() for this owner; the item is kept for the next
            // attach.
            if (viewHolder.item != null) {
                removeItemObservers(viewHolder.item, (LifecycleOwner) holder);
            }

            // The flag is set together with ON_STOP so that the next h() sends ON_RESUME.
            viewHolder.resumePending = true;
            viewHolder.lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        }

    }

    /** Removes the observers that this owner has on all six values of the item. */
    private static void removeItemObservers(ChatUserItem item, LifecycleOwner owner) {
        item.hasUnread.removeObservers(owner);
        item.online.removeObservers(owner);
        item.lastMessage.removeObservers(owner);
        item.lastMessageType.removeObservers(owner);
        item.lastMessageTime.removeObservers(owner);
        item.typing.removeObservers(owner);
    }

    public ChatUsersAdapter(ChatFragment activity, UserSession user, ChatViewModel viewModel) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.activity = activity;
        this.user = user;
        this.viewModel = viewModel;
        this.holders = new ArrayList<>();
    }

    /**
     * Each row holder is its own owner, so releasing one row leaves other rows' observers
     * untouched.
     */
    public final class ChatUserViewHolder extends RecyclerView.ViewHolder implements LifecycleOwner {

        public final ShapeableImageView avatar;
        public final TextView newBadge;
        public final ImageView onlineMarker;
        public final TextView nameView;
        public final TextView ageView;
        public final TextView messageView;
        public final TextView dateView;
        public final Button openChatButton;
        public final TextView typingView;
        public final ImageView messageIcon;
        public final LifecycleRegistry lifecycle;
        public ChatUserItem item;
        public boolean resumePending;

        public ChatUserViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.user_avatar);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.user_avatar)");
            avatar = ((ShapeableImageView) view);
            view = itemView.findViewById(R.id.text_isNew);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.text_isNew)");
            newBadge = ((TextView) view);
            view = itemView.findViewById(R.id.online_marker);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.online_marker)");
            onlineMarker = ((ImageView) view);
            view = itemView.findViewById(R.id.user_text_name);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.user_text_name)");
            this.nameView = ((TextView) view);
            view = itemView.findViewById(R.id.text_age);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.text_age)");
            this.ageView = ((TextView) view);
            view = itemView.findViewById(R.id.user_text_msg);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.user_text_msg)");
            this.messageView = ((TextView) view);
            view = itemView.findViewById(R.id.user_msg_date);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.user_msg_date)");
            this.dateView = ((TextView) view);
            view = itemView.findViewById(R.id.button_open_chat);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.button_open_chat)");
            openChatButton = ((Button) view);
            view = itemView.findViewById(R.id.user_text_is_typing);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.user_text_is_typing)");
            typingView = ((TextView) view);
            view = itemView.findViewById(R.id.image_icon);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.image_icon)");
            this.messageIcon = ((ImageView) view);
            this.lifecycle = new LifecycleRegistry(this);
        }

        @Override
        public androidx.lifecycle.Lifecycle getLifecycle() {
            return this.lifecycle;
        }
    }
}
