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

import p.c.a.h;

import u.q.m;
import u.q.n;

import w.u.c.k;

/**
 * Lists chat users (view type 0) plus a progress row. Each user row holder owns the observers on
 * its item's values, so changes to those values redraw parts of the row.
 */
public final class ChatUsersAdapter extends MessageAdapter {

    public final ChatFragment activity;
    public final UserSession user;
    public final ChatViewModel viewModel;
    public final List<RecyclerView.a0_2> holders;

    // Shows the typing indicator or a preview of the last message
    public static final void bindChatPreview(ChatUserItem item, RecyclerView.a0_2 holder, ChatUsersAdapter adapter) {
        // When isNew is true the typing view is shown and the icon hidden. The message view goes
        // INVISIBLE (4), so it keeps its space, rather than GONE (8).
        boolean isNew = item.isNew.d().booleanValue();
        if (isNew) {
            ((ChatUsersAdapter.ChatUserViewHolder) holder).typingView.setVisibility(View.VISIBLE);
            ((ChatUsersAdapter.ChatUserViewHolder) holder).messageIcon.setVisibility(8);
            ((ChatUsersAdapter.ChatUserViewHolder) holder).messageView.setVisibility(4);

        } else {
            ((ChatUsersAdapter.ChatUserViewHolder) holder).typingView.setVisibility(8);
            String value = item.lastMessageType.d();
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
                        ((ChatUsersAdapter.ChatUserViewHolder) holder).messageView.setText(item.lastMessage.d());
                    }
            }
            ((ChatUsersAdapter.ChatUserViewHolder) holder).messageView.setVisibility(0);
        }
    }

    @Override
    public final void f(RecyclerView.a0_2 holder, int pos) {
        k.e(holder, "holder");
        // Only holders whose m is 0 are bound. Any other holder gets nothing here.
        if (holder.m == 0) {
            ChatUsersAdapter.ChatUserViewHolder viewHolder = (ChatUsersAdapter.ChatUserViewHolder) holder;
            ChatUserItem item = (ChatUserItem) this.items.get(pos);
            p.c.a.b_2.h(this.activity).l(viewHolder.avatar);
            // A null userId skips the image load and shows altIcon directly.
            if (item.userId != null) {
                ((h) ((h) ((h) p.c.a.b_2.h(this.activity).n(item.userId).g()).f(this.user.altIcon)).k(this.user.altIcon)).A(viewHolder.avatar);
            } else {
                viewHolder.avatar.setImageResource(this.user.altIcon);
            }

            // All observers below use this holder as owner, and i() removes them by the same
            // owner.
            m owner = (m) holder;
            item.typing.e(owner, new NewBadgeVisibilityObserver(holder));
            item.online.e(owner, new OnlineMarkerObserver(holder));
            viewHolder.nameView.setText(item.username);
            viewHolder.ageView.setText(this.activity.getResources().getString(R.string.user_age, String.valueOf(item.age)));
            item.lastMessageTime.e(owner, new MessageDateObserver(this, holder));
            // A new listener per bind captures the current item, so a recycled row opens the right
            // chat.
            viewHolder.openChatButton.setOnClickListener(new ChatOpenClickListener(item, this));
            // Three observers all rebuild the preview, so a change to the text, the type or isNew
            // redraws it.
            item.lastMessage.e(owner, new MessageTextObserver(item, holder, this));
            item.isNew.e(owner, new TypingObserver(item, holder, this));
            item.lastMessageType.e(owner, new LastMessageObserver(item, holder, this));
        }

    }

    @Override
    public final RecyclerView.a0_2 g(ViewGroup parent, int viewType) {
        k.e(parent, "parent");
        RecyclerView.a0_2 holder;
        if (viewType != 0) {
            // Besides 0, only progressViewType is accepted. Any other type throws.
            if (viewType == this.progressViewType) {
                View view = p.b.c.a.a.m(parent, R.layout.list_item_progressbar, parent, false);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Under GridLayoutManager.b_2 params, the progress row takes the parent's current
                // width.
                if (layoutParams instanceof GridLayoutManager.b_2) {
                    layoutParams.width = parent.getWidth();
                }

                k.d(view, "view");
                holder = new MessageAdapter.ProgressViewHolder(view);
            } else {
                throw new RuntimeException("The type is wrong");
            }
        } else {
            View view = p.b.c.a.a.m(parent, R.layout.chat_user_entry, parent, false);
            k.d(view, "view");
            ChatUsersAdapter.ChatUserViewHolder viewHolder = new ChatUsersAdapter.ChatUserViewHolder(view);
            // Each user holder gets ON_CREATE exactly once, here. Holders are only added to this
            // list, never removed.
            viewHolder.lifecycle.f(u.q.h.a.ON_CREATE);
            this.holders.add(viewHolder);
            holder = viewHolder;
        }

        return holder;
    }

    @Override
    public final void h(RecyclerView.a0_2 holder) {
        k.e(holder, "holder");
        if (holder instanceof ChatUsersAdapter.ChatUserViewHolder) {
            ChatUsersAdapter.ChatUserViewHolder viewHolder = (ChatUsersAdapter.ChatUserViewHolder) holder;
            // resumePending is set only in i(), so ON_RESUME follows only after a stop.
            if (viewHolder.resumePending) {
                viewHolder.lifecycle.f(u.q.h.a.ON_RESUME);
                viewHolder.resumePending = false;
            } else {
                viewHolder.lifecycle.f(u.q.h.a.ON_START);
            }
        }

    }

    @Override
    public final void i(RecyclerView.a0_2 holder) {
        k.e(holder, "holder");
        if (holder instanceof ChatUsersAdapter.ChatUserViewHolder) {
            ChatUsersAdapter.ChatUserViewHolder viewHolder = (ChatUsersAdapter.ChatUserViewHolder) holder;
            // Releases all six values observed in f() for this owner, then forgets the item.
            if (viewHolder.item != null) {
                m owner = (m) holder;
                viewHolder.item.typing.j(owner);
                viewHolder.item.online.j(owner);
                viewHolder.item.lastMessage.j(owner);
                viewHolder.item.lastMessageType.j(owner);
                viewHolder.item.lastMessageTime.j(owner);
                viewHolder.item.isNew.j(owner);
                viewHolder.item = null;
            }

            // The flag is set together with ON_STOP so that the next h() sends ON_RESUME.
            viewHolder.resumePending = true;
            viewHolder.lifecycle.f(u.q.h.a.ON_STOP);
        }

    }

    public ChatUsersAdapter(ChatFragment activity, UserSession user, ChatViewModel viewModel) {
        super();
        k.e(activity, "activity");
        k.e(user, "user");
        k.e(viewModel, "viewModel");
        this.activity = activity;
        this.user = user;
        this.viewModel = viewModel;
        this.holders = new ArrayList<>();
    }

    /**
     * Each row holder is its own owner, so releasing one row leaves other rows' observers
     * untouched.
     */
    public final class ChatUserViewHolder extends RecyclerView.a0_2 implements m {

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
        public final n lifecycle;
        public ChatUserItem item;
        public boolean resumePending;

        public ChatUserViewHolder(View itemView) {
            super(itemView);
            k.e(itemView, "itemView");
            View view = itemView.findViewById(R.id.user_avatar);
            k.d(view, "itemView.findViewById(R.id.user_avatar)");
            avatar = ((ShapeableImageView) view);
            view = itemView.findViewById(R.id.text_isNew);
            k.d(view, "itemView.findViewById(R.id.text_isNew)");
            newBadge = ((TextView) view);
            view = itemView.findViewById(R.id.online_marker);
            k.d(view, "itemView.findViewById(R.id.online_marker)");
            onlineMarker = ((ImageView) view);
            view = itemView.findViewById(R.id.user_text_name);
            k.d(view, "itemView.findViewById(R.id.user_text_name)");
            this.nameView = ((TextView) view);
            view = itemView.findViewById(R.id.text_age);
            k.d(view, "itemView.findViewById(R.id.text_age)");
            this.ageView = ((TextView) view);
            view = itemView.findViewById(R.id.user_text_msg);
            k.d(view, "itemView.findViewById(R.id.user_text_msg)");
            this.messageView = ((TextView) view);
            view = itemView.findViewById(R.id.user_msg_date);
            k.d(view, "itemView.findViewById(R.id.user_msg_date)");
            this.dateView = ((TextView) view);
            view = itemView.findViewById(R.id.button_open_chat);
            k.d(view, "itemView.findViewById(R.id.button_open_chat)");
            openChatButton = ((Button) view);
            view = itemView.findViewById(R.id.user_text_is_typing);
            k.d(view, "itemView.findViewById(R.id.user_text_is_typing)");
            typingView = ((TextView) view);
            view = itemView.findViewById(R.id.image_icon);
            k.d(view, "itemView.findViewById(R.id.image_icon)");
            this.messageIcon = ((ImageView) view);
            this.lifecycle = new n(this);
        }

        @Override
        public u.q.h getLifecycle() {
            return this.lifecycle;
        }
    }
}
