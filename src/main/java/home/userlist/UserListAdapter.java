/*
 * Binds a mixed list of user rows, loading rows and VIP banners to a RecyclerView. Each ChatItem's
 * view type picks the holder: 0 for a user row, 1 for a progress row, 2 for a banner. Each
 * user-row holder is its own LifecycleOwner. Attach and detach start and stop it, so the online,
 * new-alert and favourite LiveData of the bound entry update the row only while it is on screen.
 * destroyLifecycles ends every row lifecycle that was created. submitItems replaces the list
 * through DiffUtil, addLoadingItem appends a loading row, and removeLoadingItems strips rows of
 * the loading type.
 */
package home.userlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.UserSession;
import app.chat.adapter.ChatItem;
import app.chat.adapter.LoadingItem;
import app.chat.adapter.MessageAdapter.DataDiffCallback;
import p.b.c.a.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the avatar fallback icon, the distance unit, the banner variant, the membership
     * check and the session passed to the screens that rows open.
     */
    public final UserSession user;
    /**
     * Used for strings, Glide, dialogs and activity launches; its class simple name also labels
     * quick chats.
     */
    public final Context context;
    public final UserViewModel viewModel;
    /**
     * In onBindViewHolder this only gates the album counter icon; distance text is shown whenever
     * the entry has a distance.
     */
    public final boolean showDistance;
    /**
     * View type ids for loading rows and banners; user rows use the literal 0.
     */
    public final int loadingViewType;
    public final int vipViewType;
    /**
     * Every UserViewHolder created, whether attached or not, so destroyLifecycles can reach it;
     * other holder types are not added.
     */
    public final List<RecyclerView.ViewHolder> holders;
    /**
     * submitItems changes this list's contents in place and keeps the same list object.
     */
    public ArrayList<ChatItem> items;

    public UserListAdapter(UserSession session, Context context2, UserViewModel userViewModel, boolean showDistance2) {
        Intrinsics.checkNotNullParameter(session, "user");
        Intrinsics.checkNotNullParameter(context2, "tab");
        Intrinsics.checkNotNullParameter(userViewModel, "viewModel");
        this.user = session;
        this.context = context2;
        this.viewModel = userViewModel;
        this.showDistance = showDistance2;
        this.loadingViewType = 1;
        this.vipViewType = 2;
        this.holders = new ArrayList<>();
        this.items = new ArrayList<>();
    }

    /**
     * Kotlin default-arguments bridge. Bit 8 of the mask marks showDistance as omitted, making it
     * false: mask 8 gives false whatever z is, and mask 0 keeps z.
     */
    public UserListAdapter(UserSession userSession, Context context2, UserViewModel userViewModel, boolean z, int i) {
        this(userSession, context2, userViewModel, (i & 8) != 0 ? false : z);
    }

    /**
     * Holder for a loading row; nothing is bound to it.
     */
    public final class ProgressViewHolder extends RecyclerView.ViewHolder {

        public ProgressViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(UserListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    /**
     * Holder for a banner row; its click handler is set in onCreateViewHolder, not at bind time.
     */
    public final class VipBannerViewHolder extends RecyclerView.ViewHolder {

        public VipBannerViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(UserListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Returns the item's own type when it is 0, 1 or 2, and throws for any other type, since
     * onCreateViewHolder has no holder for it. Any failure, including a position out of range, is
     * rethrown unchanged through sneakyThrow.
     */
    @Override
    public int getItemViewType(int i) {
        try {
            ChatItem baseInfoEntry = this.items.get(i);
            Intrinsics.checkNotNullExpressionValue(baseInfoEntry, "itemList[position]");
            ChatItem baseItem = baseInfoEntry;
            if (baseItem.getViewType() == 0) {
                return 0;
            } else if (baseItem.getViewType() == this.loadingViewType) {
                return this.loadingViewType;
            } else if (baseItem.getViewType() != this.vipViewType) {
                // This is a checked Exception, which is why the body is wrapped and rethrown
                // through sneakyThrow.
                throw new Exception("Error, unknown view type");
            } else {
                return this.vipViewType;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Row holder that is also a LifecycleOwner. Observers tied to it are active only while its
     * registry is STARTED or RESUMED, and they are dropped at DESTROYED.
     */
    public final class UserViewHolder extends RecyclerView.ViewHolder implements LifecycleOwner {
        /**
         * Entry from the last bind, or null before the first bind. It survives detach so the next
         * attach can observe the entry again, and it names the observers to remove before a new
         * entry is bound.
         */
        public FavoriteEntry boundItem;
        /**
         * Set on detach and cleared on the next attach, which then sends ON_RESUME instead of
         * ON_START.
         */
        public boolean resumedFlag;
        public final TextView nameView;
        public final TextView ageCityView;
        public final ImageView albumCounter;
        public final ImageView vipBannerIcon;
        public final ImageView smsBannerIcon;
        public final View onlineStatusView;
        public final ImageView verifiedIcon;
        public final TextView counterText;
        public final ImageView newAlertIcon;
        public final ShapeableImageView avatarButton;
        public final ImageButton quickChatButton;
        public final ImageButton quickFavouriteButton;
        public final ImageButton quickKissButton;
        /**
         * Starts in INITIALIZED; onCreateViewHolder moves it to CREATED straight away.
         */
        public final LifecycleRegistry lifecycleRegistry;

        /**
         * Each view lookup is null-checked, so a layout missing any of these ids makes
         * construction throw.
         */
        public UserViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(UserListAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.text_user_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.text_user_name)");
            this.nameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.text_age_and_city);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.text_age_and_city)");
            this.ageCityView = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.album_counter);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.album_counter)");
            this.albumCounter = (ImageView) findViewById3;
            View findViewById4 = view.findViewById(R.id.image_vip_banner);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.image_vip_banner)");
            this.vipBannerIcon = (ImageView) findViewById4;
            View findViewById5 = view.findViewById(R.id.image_sms_banner);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.image_sms_banner)");
            this.smsBannerIcon = (ImageView) findViewById5;
            View findViewById6 = view.findViewById(R.id.online_status);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "itemView.findViewById(R.id.online_status)");
            this.onlineStatusView = findViewById6;
            View findViewById7 = view.findViewById(R.id.icon_verified_check);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "itemView.findViewById(R.id.icon_verified_check)");
            this.verifiedIcon = (ImageView) findViewById7;
            View findViewById8 = view.findViewById(R.id.text_counter);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "itemView.findViewById(R.id.text_counter)");
            this.counterText = (TextView) findViewById8;
            View findViewById9 = view.findViewById(R.id.isNewAlert);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "itemView.findViewById(R.id.isNewAlert)");
            this.newAlertIcon = (ImageView) findViewById9;
            View findViewById10 = view.findViewById(R.id.user_avatar_button);
            Intrinsics.checkNotNullExpressionValue(findViewById10, "itemView.findViewById(R.id.user_avatar_button)");
            this.avatarButton = (ShapeableImageView) findViewById10;
            View findViewById11 = view.findViewById(R.id.button_quick_chat);
            Intrinsics.checkNotNullExpressionValue(findViewById11, "itemView.findViewById(R.id.button_quick_chat)");
            this.quickChatButton = (ImageButton) findViewById11;
            View findViewById12 = view.findViewById(R.id.button_quick_favourites);
            Intrinsics.checkNotNullExpressionValue(findViewById12, "itemView.findViewById(R.id.button_quick_favourites)");
            this.quickFavouriteButton = (ImageButton) findViewById12;
            View findViewById13 = view.findViewById(R.id.button_quick_kiss);
            Intrinsics.checkNotNullExpressionValue(findViewById13, "itemView.findViewById(R.id.button_quick_kiss)");
            this.quickKissButton = (ImageButton) findViewById13;
            this.lifecycleRegistry = new LifecycleRegistry(this);
        }

        @Override
        public Lifecycle getLifecycle() {
            return this.lifecycleRegistry;
        }
    }

    /**
     * Type 0 inflates the mini profile row, 1 the progress row and 2 a VIP banner; any other type
     * throws.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        int i2 = this.vipViewType;
        if (i == 0) {
            View inflateLayout = DialogUtils.inflateLayout(viewGroup, R.layout.layout_mini_profile, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflateLayout, "view");
            UserViewHolder userViewHolder = new UserViewHolder(inflateLayout);
            // CREATED is not yet an active state, so observers added at bind wait until attach
            // sends ON_START.
            userViewHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            this.holders.add(userViewHolder);
            return userViewHolder;
        } else if (i == this.loadingViewType) {
            View inflateLayout2 = DialogUtils.inflateLayout(viewGroup, R.layout.list_item_progressbar, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflateLayout2, "view");
            return new ProgressViewHolder(inflateLayout2);
        } else if (i == i2) {
            // The session's isMale flag picks the banner layout, and the banner's become-VIP
            // button opens the store through BecomeVipListener.
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(this.user.isMale ? R.layout.layout_vip_banner_male : R.layout.layout_vip_banner_female, viewGroup, false);
            ((ConstraintLayout) inflate.findViewById(R.id.button_become_vip)).setOnClickListener(new BecomeVipListener(this));
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            return new VipBannerViewHolder(inflate);
        } else {
            throw new RuntimeException("The type has to be ONE or TWO");
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
            // A holder reattached from the view cache gets no new bind, so its item is observed
            // again here.
            FavoriteEntry boundItem = userViewHolder.boundItem;
            if (boundItem != null) {
                // Removing first keeps one observer per flag for this holder, even though bind
                // already added observers for the same entry.
                boundItem.isFavorite.removeObservers(userViewHolder);
                boundItem.newAlert.removeObservers(userViewHolder);
                boundItem.isOnline().removeObservers(userViewHolder);
                boundItem.isOnline().observe(userViewHolder, new OnlineStatusObserver(viewHolder));
                boundItem.newAlert.observe(userViewHolder, new NewAlertObserver(viewHolder));
                boundItem.isFavorite.observe(userViewHolder, new FavouriteIconObserver(viewHolder));
            }
            // A holder coming back after a detach goes from CREATED straight to RESUMED, passing
            // through STARTED; a first attach only starts it. In either state the new observers
            // become active and receive the current values.
            if (userViewHolder.resumedFlag) {
                userViewHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                userViewHolder.resumedFlag = false;
                return;
            }
            userViewHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder instanceof UserViewHolder) {
            UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
            // Observers are removed by owner for the bound item only. onBindViewHolder also
            // removes them before binding an item, so rebinding does not add observers again, and
            // the item is kept so the next attach can observe it again.
            FavoriteEntry favoriteEntry = userViewHolder.boundItem;
            if (favoriteEntry != null) {
                favoriteEntry.isFavorite.removeObservers(userViewHolder);
                favoriteEntry.newAlert.removeObservers(userViewHolder);
                favoriteEntry.isOnline().removeObservers(userViewHolder);
            }
            // ON_STOP moves the lifecycle back to CREATED. The flag tells the next attach to
            // resume it.
            userViewHolder.resumedFlag = true;
            userViewHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }
    }

    /**
     * Replaces the whole list with collection and animates the change through DiffUtil. When z is
     * true and the session is not a member, a copy of the collection gets ProgressItem rows
     * inserted; otherwise the collection is used as it is.
     */
    public final void submitItems(Collection<? extends ChatItem> collection, boolean z) {
        DiffUtil.DiffResult calculateDiff;
        Intrinsics.checkNotNullParameter(collection, "items");
        if (!z || this.user.isMember) {
            // The diff reads the old rows from this.items, so it has to be calculated before
            // clear().
            calculateDiff = DiffUtil.calculateDiff(new DataDiffCallback(this.items, (List) collection));
            Intrinsics.checkNotNullExpressionValue(calculateDiff, "calculateDiff(DataEntryLoadingAdapter.DataDiffCallback(itemList, items as List<ItemBase>))");
            this.items.clear();
            this.items.addAll(collection);
        } else {
            ArrayList arrayList = new ArrayList();
            // Working on a copy leaves the caller's collection unchanged by the insertions.
            arrayList.addAll(collection);
            // Insert VIP banners into the list at regular intervals
            for (int i = 20; i < arrayList.size(); i += 19) {
                // The loop bound uses the growing size. With 50 entries, inserts land at 20 (size
                // becomes 51) and 39 (size 52), and the loop stops at 58. That leaves 20 entries
                // before the first insert and 18 between later ones. With 20 or fewer entries,
                // nothing is inserted.
                arrayList.add(i, new ProgressItem());
            }
            calculateDiff = DiffUtil.calculateDiff(new DataDiffCallback((List) this.items, (List) arrayList));
            Intrinsics.checkNotNullExpressionValue(calculateDiff, "calculateDiff(DataEntryLoadingAdapter.DataDiffCallback(itemList, itemsWithBanner as List<ItemBase>))");
            this.items.clear();
            this.items.addAll(arrayList);
        }
        // Dispatched only after items holds the new rows, so the adapter's notifications match its
        // content.
        calculateDiff.dispatchUpdatesTo((RecyclerView.Adapter) this);
    }

    /**
     * Sends ON_DESTROY to every row holder created so far, and LiveData then removes the observers
     * tied to them.
     */
    public final void destroyLifecycles() {
        for (RecyclerView.ViewHolder viewHolder : this.holders) {
            if (viewHolder instanceof UserViewHolder) {
                ((UserViewHolder) viewHolder).lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            }
        }
    }

    /**
     * Only user rows (type 0) are bound. The item at the position is cast to FavoriteEntry, so
     * every type-0 item must be one.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Unit unit;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        if (viewHolder.getItemViewType() == 0) {
            UserViewHolder userViewHolder = (UserViewHolder) viewHolder;
            FavoriteEntry item2 = (FavoriteEntry) this.items.get(i);
            // Without this removal, a recycled holder would keep receiving the old entry's online,
            // alert and favourite changes.
            FavoriteEntry previousItem = userViewHolder.boundItem;
            if (previousItem != null) {
                previousItem.isFavorite.removeObservers(userViewHolder);
                previousItem.newAlert.removeObservers(userViewHolder);
                previousItem.isOnline().removeObservers(userViewHolder);
            }
            userViewHolder.boundItem = item2;
            userViewHolder.nameView.setText(item2.name);
            Number f = item2.distance;
            // When present, the distance replaces the age and city text and is truncated to an int
            // after any conversion. For example, 10 with the unit "mi" becomes 6.2137 and shows as
            // 6; any other unit keeps kilometres.
            if (f == null) {
                unit = null;
            } else {
                float floatValue = f.floatValue();
                String str;
                if (Intrinsics.areEqual(this.user.distanceUnit.getValue(), "mi")) {
                    str = this.context.getString(R.string.miles);
                    Intrinsics.checkNotNullExpressionValue(str, "tab.getString(R.string.miles)");
                    // kilometres to miles
                    floatValue *= 0.62137f;
                } else {
                    str = this.context.getString(R.string.kilometers);
                    Intrinsics.checkNotNullExpressionValue(str, "tab.getString(R.string.kilometers)");
                }
                userViewHolder.ageCityView.setText(this.context.getString(R.string.home_user_entry_distance, new Object[]{Integer.valueOf((int) floatValue), str}));
                unit = Unit.INSTANCE;
            }
            // unit stays null only when there is no distance; age and city are shown in that case.
            if (unit == null) {
                userViewHolder.ageCityView.setText(this.context.getString(R.string.home_user_entry_name_and_city, new Object[]{Integer.valueOf(item2.getAge()), item2.getCity()}));
            }
            Integer num = item2.icon;
            // The icon needs both a non-null resource id and showDistance; otherwise it is GONE
            // (8). Both branches set visibility, so a recycled row never keeps an old icon.
            if (num == null || !this.showDistance) {
                userViewHolder.albumCounter.setVisibility(8);
            } else {
                userViewHolder.albumCounter.setImageResource(num.intValue());
                userViewHolder.albumCounter.setVisibility(0);
            }
            userViewHolder.vipBannerIcon.setVisibility(item2.isVip ? 0 : 8);
            userViewHolder.smsBannerIcon.setVisibility(item2.hasSms ? 0 : 8);
            userViewHolder.verifiedIcon.setVisibility(item2.isVerified ? 0 : 8);
            // Observers added here take effect only once the holder's lifecycle is at least
            // STARTED.
            item2.isOnline().observe((LifecycleOwner) viewHolder, new OnlineStatusObserver(viewHolder));
            String str2 = item2.counterText;
            if (str2 != null) {
                userViewHolder.counterText.setText(str2);
                userViewHolder.counterText.setVisibility(0);
            } else {
                userViewHolder.counterText.setVisibility(8);
            }
            item2.newAlert.observe((LifecycleOwner) viewHolder, new NewAlertObserver(viewHolder));
            // Cancels any pending load for this view, so a recycled row cannot show, or later
            // receive, the previous entry's avatar.
            Glide.with(this.context).clear(userViewHolder.avatarButton);
            // With a URL, Glide loads the avatar center-cropped with a cross-fade and uses
            // miniIcon as both placeholder and error image. Without a URL, miniIcon is set
            // directly.
            if (item2.avatarUrl != null) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(item2.avatarUrl).transition(DrawableTransitionOptions.withCrossFade()).centerCrop()).placeholder(this.user.miniIcon)).error(this.user.miniIcon)).into(userViewHolder.avatarButton);
            } else {
                userViewHolder.avatarButton.setImageResource(this.user.miniIcon);
            }
            // Listeners are replaced on every bind, so each click acts on the entry bound now.
            userViewHolder.avatarButton.setOnClickListener(new ProfileClickListener(item2, this));
            userViewHolder.quickChatButton.setOnClickListener(new QuickChatListener(this, item2));
            item2.isFavorite.observe((LifecycleOwner) viewHolder, new FavouriteIconObserver(viewHolder));
            userViewHolder.quickFavouriteButton.setOnClickListener(new FavouriteClickListener(item2, this));
            userViewHolder.quickKissButton.setOnClickListener(new KissDialogListener(this, viewHolder, item2));
        }
    }

    /**
     * The new item's index is the old size: with 10 items, it goes in at position 10.
     */
    public final void addLoadingItem() {
        this.items.add(new LoadingItem());
        notifyItemInserted(this.items.size() - 1);
    }

    /**
     * Removes items whose view type equals loadingViewType and notifies each removal at its index.
     * Indices run below the starting size, and the i2 < size check stops reads past the end once
     * removals shrink the list. An empty list does nothing.
     */
    public final void removeLoadingItems() {
        int size = this.items.size();
        if (size > 0) {
            int i = 0;
            do {
                int i2 = i;
                i = i2 + 1;
                if (i2 < this.items.size() && this.items.get(i2).getViewType() == this.loadingViewType) {
                    this.items.remove(i2);
                    notifyItemRemoved(i2);
                }
            } while (i < size);
        }
    }
}
