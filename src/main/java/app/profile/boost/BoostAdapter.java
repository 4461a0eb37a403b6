package app.profile.boost;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.UserSession;
import app.chat.adapter.ChatItem;
import app.community.home.DimensionsViewModel;

import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.RequestBuilder;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lists profile rows (view type 0) and the boost prompt (view type 1). Profile holders are passed
 * as owners when observing item values.
 */
public final class BoostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final UserSession user;
    public final Context context;
    public final DimensionsViewModel viewModel;
    public ArrayList<ChatItem> items;
    public final int boostViewType = 1;
    public final List<RecyclerView.ViewHolder> holders;

    @Override
    public final int getItemViewType(int position) {
        int viewType = items.get(position).getViewType();
        if (viewType == 0) {
            return 0;
        }
        if (viewType == boostViewType) {
            return 1;
        }
        throw sneakyThrow(new Exception("Error, unknown view type"));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Only holders whose m is 0 are bound here. Any other holder gets nothing on bind.
        if (holder.getItemViewType() == 0) {
            BoostAdapter.ProfileViewHolder viewHolder = (BoostAdapter.ProfileViewHolder) holder;
            ProfileItem item = (ProfileItem) this.items.get(position);
            if (viewHolder.item != null) {
                viewHolder.item.boosted.removeObservers((LifecycleOwner) holder);
            }
            viewHolder.item = item;
            com.bumptech.glide.Glide.with(this.context).clear(viewHolder.avatar);
            // The holder is the owner of this observer. The observer toggles onlineStatus whenever
            // boosted changes.
            item.boosted.observe((LifecycleOwner) holder, new BoostVisibilityObserver(holder));
            viewHolder.avatar.setOnClickListener(new ProfileClickListener(this, item));
            // With no photo URL the load is skipped and altBoostIcon is set directly.
            if (item.photoUrl != null) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this.context).load(item.photoUrl).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).centerCrop())
                        .placeholder(this.user.altBoostIcon)).error(this.user.altBoostIcon)).into(viewHolder.avatar);
            } else {
                viewHolder.avatar.setImageResource(this.user.altBoostIcon);
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;
        if (viewType != 0) {
            if (viewType == this.boostViewType) {
                View view = p.b.c.a.DialogUtils.m(parent, R.layout.layout_boost_profile, parent, false);
                ImageView boostIcon = (ImageView) view.findViewById(R.id.boost_icon);
                // Attached once at creation, since the listener needs only the adapter and not a
                // position.
                boostIcon.setOnClickListener(new BoostClickListener(this));
                Intrinsics.checkNotNullExpressionValue(view, "view");
                holder = new BoostAdapter.BoostPromptViewHolder(view);
            } else {
                throw new RuntimeException("The type has to be ONE or TWO");
            }
        } else {
            View view = p.b.c.a.DialogUtils.m(parent, R.layout.layout_boosted_profile, parent, false);
            Intrinsics.checkNotNullExpressionValue(view, "view");
            BoostAdapter.ProfileViewHolder viewHolder = new BoostAdapter.ProfileViewHolder(view);
            // Each profile holder gets ON_CREATE exactly once, here, before any start or resume.
            viewHolder.lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE);
            // Holders are only ever added to this list. Nothing in this class removes them.
            this.holders.add(viewHolder);
            holder = viewHolder;
        }

        return holder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof BoostAdapter.ProfileViewHolder) {
            BoostAdapter.ProfileViewHolder viewHolder = (BoostAdapter.ProfileViewHolder) holder;
            if (viewHolder.resumePending) {
                viewHolder.lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_RESUME);
                viewHolder.resumePending = false;
            } else {
                viewHolder.lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_START);
            }
            // A holder reattached from the view cache gets no new bind, so its item is observed
            // again here.
            if (viewHolder.item != null) {
                viewHolder.item.boosted.removeObservers((LifecycleOwner) holder);
                viewHolder.item.boosted.observe((LifecycleOwner) holder, new BoostVisibilityObserver(holder));
            }
        }

    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof BoostAdapter.ProfileViewHolder) {
            BoostAdapter.ProfileViewHolder viewHolder = (BoostAdapter.ProfileViewHolder) holder;
            // Removes observers owned by this holder from its item before it stops; the item is kept for
            // the next attach.
            if (viewHolder.item != null) {
                viewHolder.item.boosted.removeObservers((LifecycleOwner) holder);
            }

            // The flag is set together with ON_STOP so that the next h() sends ON_RESUME.
            viewHolder.resumePending = true;
            viewHolder.lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
        }

    }

    public BoostAdapter(UserSession user, Context context, DimensionsViewModel viewModel) {
        super();
        Intrinsics.checkNotNullParameter(user, "user");
        Intrinsics.checkNotNullParameter(context, "tab");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.user = user;
        this.context = context;
        this.viewModel = viewModel;
        this.holders = new ArrayList<>();
        this.items = new ArrayList<>();
    }

    /**
     * Holds no views. The prompt's click listener is set in g().
     */
    public final class BoostPromptViewHolder extends RecyclerView.ViewHolder {

        public BoostPromptViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * Implements m and returns its own lifecycle, so each holder is a separate owner for item
     * observers.
     */
    public final class ProfileViewHolder extends RecyclerView.ViewHolder implements LifecycleOwner {

        public final ShapeableImageView avatar;
        public final View onlineStatus;
        public final LifecycleRegistry lifecycle;
        public boolean resumePending;
        public ProfileItem item;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.online_status);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.online_status)");
            onlineStatus = view;
            View avatarView = itemView.findViewById(R.id.user_avatar);
            Intrinsics.checkNotNullExpressionValue(avatarView, "itemView.findViewById(R.id.user_avatar)");
            avatar = (ShapeableImageView) avatarView;
            lifecycle = new LifecycleRegistry(this);
        }

        @Override
        public androidx.lifecycle.Lifecycle getLifecycle() {
            return lifecycle;
        }
    }
}
