/*
 * Lists active unlock entries for a tab fragment, each row showing avatar, username, age and one
 * of an open-chat button, a refund button or a refunded label. Entry holders act as
 * LifecycleOwners, so each item's isRefreshing value is observed through the holder's own
 * lifecycle. Creation moves a holder to CREATED, attaching to STARTED or RESUMED, and detaching
 * back to CREATED. Each rebind and reattach removes the holder's old observers before adding a
 * fresh VisibilityObserver. The holders list records every entry holder created.
 */
package app.profile.active;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;

import java.util.ArrayList;
import java.util.List;

import app.chat.adapter.MessageAdapter;
import app.core.UserSession;
import app.unlocks.active.ActiveTabFragment;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import app.util.ViewUtils;

public final class ActiveEntryAdapter extends MessageAdapter {
    /**
     * Every ActiveViewHolder made in onCreateViewHolder is appended here, and this class never
     * removes one; progress holders are not added.
     */
    public final List<RecyclerView.ViewHolder> holders;
    public final ActiveTabFragment tab;
    public final UserSession user;

    // Each entry holder owns a lifecycle, so observers of its item follow the view's attachment.
    public final class ActiveViewHolder extends RecyclerView.ViewHolder implements LifecycleOwner {
        /**
         * Field initializers run after super(view) has set itemView, so these lookups find the
         * row's child views.
         */
        public final ShapeableImageView avatar = ((ShapeableImageView) this.itemView.findViewById(R.id.user_avatar));
        public final ConstraintLayout entryLayout = ((ConstraintLayout) this.itemView.findViewById(R.id.active_entry));
        public final TextView ageText = ((TextView) this.itemView.findViewById(R.id.text_age));
        /**
         * Item last bound to this holder, null until the first bind; it is used to drop observers
         * on rebind and detach and to observe again on attach.
         */
        public ActiveEntryItem item;
        public final ImageButton openChatButton = ((ImageButton) this.itemView.findViewById(R.id.open_chat));
        public final LifecycleRegistry registry = new LifecycleRegistry(this);
        public final Button refundButton = ((Button) this.itemView.findViewById(R.id.button_refund_credits));
        public final ConstraintLayout refundedLayout = ((ConstraintLayout) this.itemView.findViewById(R.id.layout_refunded));
        /**
         * Set on detach and consumed on the next attach, which then raises the lifecycle to
         * RESUMED instead of STARTED.
         */
        public boolean resumed;
        public final TextView usernameText = ((TextView) this.itemView.findViewById(R.id.text_username));

        @Override
        public androidx.lifecycle.Lifecycle getLifecycle() {
            return this.registry;
        }

        public ActiveViewHolder(View view) {
            super(view);
            // The registry starts at INITIALIZED; onCreateViewHolder raises it to CREATED right
            // after construction.
            this.registry.setCurrentState(androidx.lifecycle.Lifecycle.State.INITIALIZED);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == 0) {
            ActiveViewHolder activeHolder = (ActiveViewHolder) viewHolder;
            ActiveEntryItem entryItem = (ActiveEntryItem) this.items.get(position);
            // A recycled holder still observes its previous item, so those observers go first;
            // otherwise an old item's refresh state could enable or disable this row.
            if (activeHolder.item != null) {
                activeHolder.item.isRefreshing.removeObservers((LifecycleOwner) viewHolder);
            }
            activeHolder.item = entryItem;
            // Clearing cancels any avatar load still pending for the previous item. With no
            // userId, the session's alternative icon is set directly.
            com.bumptech.glide.Glide.with(this.tab).clear(activeHolder.avatar);
            if (entryItem.userId != null) {
                ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(this.tab).load(entryItem.userId).centerCrop()).placeholder(this.user.altIcon)).error(this.user.altIcon)).into(activeHolder.avatar);
            } else {
                activeHolder.avatar.setImageResource(this.user.altIcon);
            }
            activeHolder.usernameText.setText(entryItem.username);
            activeHolder.ageText.setText(this.tab.getString(R.string.user_age, new Object[]{String.valueOf(entryItem.age)}));
            activeHolder.openChatButton.setOnClickListener(new ChatClickListener(this, entryItem));
            // Locked entries get a null listener, which also clears a profile listener left over
            // from the holder's previous item.
            activeHolder.entryLayout.setOnClickListener(entryItem.isLocked ? null : new ProfileClickListener(this, entryItem));
            // The observer disables or enables the entry layout and refund button to follow the
            // item's refreshing state.
            entryItem.isRefreshing.observe((LifecycleOwner) viewHolder, new VisibilityObserver(viewHolder));
            // canRefund is checked first, so an item with both canRefund and isRefunded shows the
            // refund button. Each branch sets all three views because a recycled row may carry any
            // earlier state.
            if (entryItem.canRefund) {
                ViewUtils.show(activeHolder.refundButton);
                ViewUtils.hide(activeHolder.openChatButton);
                ViewUtils.hide(activeHolder.refundedLayout);
                activeHolder.refundButton.setOnClickListener(new RefundClickListener(this, entryItem));
            } else if (entryItem.isRefunded) {
                ViewUtils.hide(activeHolder.refundButton);
                ViewUtils.hide(activeHolder.openChatButton);
                ViewUtils.show(activeHolder.refundedLayout);
            } else {
                ViewUtils.hide(activeHolder.refundButton);
                ViewUtils.show(activeHolder.openChatButton);
                ViewUtils.hide(activeHolder.refundedLayout);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View view = p.b.c.a.DialogUtils.m(viewGroup, R.layout.layout_unlocks_active_entry, viewGroup, false);
            ActiveViewHolder activeViewHolder = new ActiveViewHolder(view);
            activeViewHolder.registry.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
            this.holders.add(activeViewHolder);
            return activeViewHolder;
        } else if (viewType == this.progressViewType) {
            View view = p.b.c.a.DialogUtils.m(viewGroup, R.layout.list_item_progressbar, viewGroup, false);
            return new ProgressViewHolder(view);
        } else {
            throw new RuntimeException("No view for viewType " + viewType);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ActiveViewHolder) {
            // First attach: resumed is false, so the lifecycle goes to STARTED. After a detach,
            // resumed is true, so the next attach goes to RESUMED and clears the flag.
            if (((ActiveViewHolder) viewHolder).resumed) {
                ((ActiveViewHolder) viewHolder).registry.setCurrentState(androidx.lifecycle.Lifecycle.State.RESUMED);
                ((ActiveViewHolder) viewHolder).resumed = false;
            } else {
                ((ActiveViewHolder) viewHolder).registry.setCurrentState(androidx.lifecycle.Lifecycle.State.STARTED);
            }
            ActiveEntryItem attachedItem = ((ActiveViewHolder) viewHolder).item;
            // Removing before observing keeps an attach that follows a bind, or repeated attaches,
            // from stacking duplicate VisibilityObservers on this holder.
            if (attachedItem != null) {
                attachedItem.isRefreshing.removeObservers((LifecycleOwner) viewHolder);
                attachedItem.isRefreshing.observe((LifecycleOwner) viewHolder, new VisibilityObserver(viewHolder));
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ActiveViewHolder) {
            // item is null before the first bind, so a detach then skips the removal. The item is
            // kept so a reattach without a bind can observe it again.
            ActiveEntryItem boundItem = ((ActiveViewHolder) viewHolder).item;
            if (boundItem != null) {
                boundItem.isRefreshing.removeObservers((LifecycleOwner) viewHolder);
            }
            ((ActiveViewHolder) viewHolder).resumed = true;
            ((ActiveViewHolder) viewHolder).registry.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
        }
    }

    public ActiveEntryAdapter(UserSession userSession, ActiveTabFragment activeTabFragment) {
        this.user = userSession;
        this.tab = activeTabFragment;
        this.holders = new ArrayList<>();
    }
}
