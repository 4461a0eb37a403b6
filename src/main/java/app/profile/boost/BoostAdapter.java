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

import p.c.a.h;

import u.q.m;
import u.q.n;

import w.u.c.k;

/**
 * Lists profile rows (view type 0) and the boost prompt (view type 1). Profile holders are passed
 * as owners when observing item values.
 */
public final class BoostAdapter extends RecyclerView.e<RecyclerView.a0_2> {

    public final UserSession user;
    public final Context context;
    public final DimensionsViewModel viewModel;
    public ArrayList<ChatItem> items;
    public final int boostViewType = 1;
    public final List<RecyclerView.a0_2> holders;

    @Override
    public final int c(int position) {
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
    public final int a() {
        return items.size();
    }

    @Override
    public final void f(RecyclerView.a0_2 holder, int position) {
        k.e(holder, "holder");
        // Only holders whose m is 0 are bound here. Any other holder gets nothing on bind.
        if (holder.m == 0) {
            BoostAdapter.ProfileViewHolder viewHolder = (BoostAdapter.ProfileViewHolder) holder;
            ProfileItem item = (ProfileItem) this.items.get(position);
            p.c.a.b_2.f(this.context).l(viewHolder.avatar);
            // The holder is the owner of this observer. The observer toggles onlineStatus whenever
            // boosted changes.
            item.boosted.e((m) holder, new BoostVisibilityObserver(holder));
            viewHolder.avatar.setOnClickListener(new ProfileClickListener(this, item));
            // With no photo URL the load is skipped and altBoostIcon is set directly.
            if (item.photoUrl != null) {
                ((h) ((h) ((h) p.c.a.b_2.f(this.context).n(item.photoUrl).D(p.c.a.n.u.e.c.b()).g())
                        .f(this.user.altBoostIcon)).k(this.user.altBoostIcon)).A(viewHolder.avatar);
            } else {
                viewHolder.avatar.setImageResource(this.user.altBoostIcon);
            }
        }

    }

    @Override
    public final RecyclerView.a0_2 g(ViewGroup parent, int viewType) {
        k.e(parent, "parent");
        RecyclerView.a0_2 holder;
        if (viewType != 0) {
            if (viewType == this.boostViewType) {
                View view = p.b.c.a.a.m(parent, R.layout.layout_boost_profile, parent, false);
                ImageView boostIcon = (ImageView) view.findViewById(R.id.boost_icon);
                // Attached once at creation, since the listener needs only the adapter and not a
                // position.
                boostIcon.setOnClickListener(new BoostClickListener(this));
                k.d(view, "view");
                holder = new BoostAdapter.BoostPromptViewHolder(view);
            } else {
                throw new RuntimeException("The type has to be ONE or TWO");
            }
        } else {
            View view = p.b.c.a.a.m(parent, R.layout.layout_boosted_profile, parent, false);
            k.d(view, "view");
            BoostAdapter.ProfileViewHolder viewHolder = new BoostAdapter.ProfileViewHolder(view);
            // Each profile holder gets ON_CREATE exactly once, here, before any start or resume.
            viewHolder.lifecycle.f(u.q.h.a.ON_CREATE);
            // Holders are only ever added to this list. Nothing in this class removes them.
            this.holders.add(viewHolder);
            holder = viewHolder;
        }

        return holder;
    }

    @Override
    public final void h(RecyclerView.a0_2 holder) {
        k.e(holder, "holder");
        if (holder instanceof BoostAdapter.ProfileViewHolder) {
            BoostAdapter.ProfileViewHolder viewHolder = (BoostAdapter.ProfileViewHolder) holder;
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
        if (holder instanceof BoostAdapter.ProfileViewHolder) {
            BoostAdapter.ProfileViewHolder viewHolder = (BoostAdapter.ProfileViewHolder) holder;
            // Removes observers owned by this holder from its previous item before it stops.
            if (viewHolder.item != null) {
                viewHolder.item.boosted.j((m) holder);
                viewHolder.item = null;
            }

            // The flag is set together with ON_STOP so that the next h() sends ON_RESUME.
            viewHolder.resumePending = true;
            viewHolder.lifecycle.f(u.q.h.a.ON_STOP);
        }

    }

    public BoostAdapter(UserSession user, Context context, DimensionsViewModel viewModel) {
        super();
        k.e(user, "user");
        k.e(context, "tab");
        k.e(viewModel, "viewModel");
        this.user = user;
        this.context = context;
        this.viewModel = viewModel;
        this.holders = new ArrayList<>();
        this.items = new ArrayList<>();
    }

    /**
     * Holds no views. The prompt's click listener is set in g().
     */
    public final class BoostPromptViewHolder extends RecyclerView.a0_2 {

        public BoostPromptViewHolder(View itemView) {
            super(itemView);
            k.e(itemView, "itemView");
        }
    }

    /**
     * Implements m and returns its own lifecycle, so each holder is a separate owner for item
     * observers.
     */
    public final class ProfileViewHolder extends RecyclerView.a0_2 implements m {

        public final ShapeableImageView avatar;
        public final View onlineStatus;
        public final n lifecycle;
        public boolean resumePending;
        public ProfileItem item;

        public ProfileViewHolder(View itemView) {
            super(itemView);
            k.e(itemView, "itemView");
            View view = itemView.findViewById(R.id.online_status);
            k.d(view, "itemView.findViewById(R.id.online_status)");
            onlineStatus = view;
            View avatarView = itemView.findViewById(R.id.user_avatar);
            k.d(avatarView, "itemView.findViewById(R.id.user_avatar)");
            avatar = (ShapeableImageView) avatarView;
            lifecycle = new n(this);
        }

        @Override
        public u.q.h getLifecycle() {
            return lifecycle;
        }
    }
}
