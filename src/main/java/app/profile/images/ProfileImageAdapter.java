/*
 * RecyclerView adapter for a profile's photo gallery, using a single view type. Items are added
 * through addItems, which appends and announces the inserted range. onCreateViewHolder inflates
 * the photo cell and wires its become-VIP button. onBindViewHolder loads the photo with Glide and
 * either shows the VIP-only overlay or attaches an ImageClickListener that opens the viewer at
 * that position.
 */
package app.profile.images;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.mivonia.community.R;

import java.util.ArrayList;

import app.core.UserSession;
import p.b.c.a.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;

    public final UserSession user;

    /**
     * Public and mutable; indexes here are the adapter positions captured by click listeners, so
     * those stay valid while entries are only appended.
     */
    public ArrayList<ImageItem> items;

    public ProfileImageAdapter(Activity activity, UserSession user) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(user, "user");
        this.activity = activity;
        this.user = user;
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder.getItemViewType() == 0) {
            ProfileImageAdapter.ImageViewHolder viewHolder = (ProfileImageAdapter.ImageViewHolder) holder;
            Object entry = items.get(position);
            Intrinsics.checkNotNullExpressionValue(entry, "itemList[position]");
            ImageItem item = (ImageItem) entry;
            // Glide refuses requests for a destroyed activity, so binding after destruction skips
            // the load and keeps only the visibility and listener updates.
            if (!activity.isDestroyed()) {
                // Clearing cancels any request still aimed at this recycled button, so a late
                // photo from an earlier position cannot land on it.
                Glide.with(activity).clear(viewHolder.userImage);
                ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(item.imageUrl)
                        .transition(DrawableTransitionOptions.withCrossFade()).centerCrop()).placeholder(R.drawable.chat_image_placeholder))
                        .into(viewHolder.userImage);
            }

            viewHolder.vipOnlyImage.setVisibility(item.vip ? View.VISIBLE : View.GONE);
            if (!item.vip) {
                viewHolder.userImage.setOnClickListener(new ImageClickListener(this, position));
            } else {
                // A recycled holder may still carry a listener from a non-VIP position, so the
                // listener is cleared explicitly for VIP photos.
                viewHolder.userImage.setOnClickListener(null);
            }
        }

    }

    public final void addItems(ArrayList<ImageItem> items) {
        Intrinsics.checkNotNullParameter(items, "items");
        int size = this.items.size();
        this.items.addAll(items);
        int count = items.size();
        // The range starts at the old size: with 3 items and 2 added, positions 3 and 4 are
        // reported as inserted.
        notifyItemRangeInserted(size, count);
    }

    /**
     * The name the profile screen uses: appends like addItems (it adds the gallery one photo at a
     * time).
     */
    public final void submitList(java.util.List<ImageItem> items) {
        addItems(new ArrayList<>(items));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position uses type 0, the only type onCreateViewHolder builds; any other type
        // throws.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType == 0) {
            View view = DialogUtils.inflate(parent, R.layout.layout_user_profile_image, parent, false);
            Button becomeVipButton = (Button) view.findViewById(R.id.button_become_vip);
            // The button is wired once per holder, not once per bind, since the listener depends
            // only on the adapter.
            becomeVipButton.setOnClickListener(new BecomeVipClickListener(this));
            Intrinsics.checkNotNullExpressionValue(view, "view");
            return new ProfileImageAdapter.ImageViewHolder(view);
        } else {
            throw new RuntimeException("The type has to be ONE");
        }
    }

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageButton userImage;

        public final View vipOnlyImage;

        public ImageViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Both lookups are null-checked, so a layout without these ids fails when the holder
            // is created.
            View view = itemView.findViewById(R.id.userImage);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.userImage)");
            this.userImage = (ImageButton) view;
            view = itemView.findViewById(R.id.vip_only_image);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.vip_only_image)");
            this.vipOnlyImage = view;
        }

    }
}
