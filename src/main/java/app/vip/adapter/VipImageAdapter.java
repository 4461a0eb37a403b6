/*
 * Shows ImageItem pictures in RecyclerView rows taken from the public items list. Every row has
 * view type 0. onCreateViewHolder builds the layout_generic_image row and attaches a
 * VipClickListener to its become-VIP button. onBindViewHolder loads the item's imageUrl with Glide
 * and shows the VIP badge only for items flagged vip.
 */
package app.vip.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;

import app.core.UserSession;
import app.profile.images.ImageItem;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class VipImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final UserSession user;
    /**
     * Public and reassignable; getItemCount and onBindViewHolder both read it, so it is the only
     * source of rows.
     */
    public ArrayList<ImageItem> items;

    public VipImageAdapter(
            Context context,
            UserSession user) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(user, "user");
        this.context = context;
        this.user = user;
        items = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is type 0, so onCreateViewHolder's throw is never reached through this
        // adapter.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent,
            int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType != 0) {
            throw new RuntimeException("The type has to be ONE");
        } else {
            View view = p.b.c.a.DialogUtils.m(parent, R.layout.layout_generic_image, parent, false);

            // The listener can be set once per created view rather than per bind, since it depends
            // only on the adapter and not on an item.
            Button vipButton = view.findViewById(R.id.button_become_vip);
            vipButton.setOnClickListener(new VipClickListener(this));

            Intrinsics.checkNotNullExpressionValue(view, "view");
            return (RecyclerView.ViewHolder) new VipViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder.getItemViewType() == 0) {
            VipViewHolder viewHolder = (VipViewHolder) holder;
            Object entry = this.items.get(position);
            // A null entry in items fails this check and throws.
            Intrinsics.checkNotNullExpressionValue(entry, "itemList[position]");
            ImageItem item = (ImageItem) entry;
            // Cancels any load still running for a recycled holder before starting the new one.
            com.bumptech.glide.Glide.with(this.context).clear(viewHolder.avatar);
            ((RequestBuilder) ((RequestBuilder) com.bumptech.glide.Glide.with(this.context)
                    .load(item.imageUrl)
                    .placeholder(R.drawable.chat_image_placeholder)).centerCrop())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(viewHolder.avatar);
            // Both visibilities are set on each bind, so a recycled row never keeps a badge from a
            // vip item; GONE also frees the badge's layout space.
            viewHolder.vipBadge.setVisibility(item.vip ? View.VISIBLE : View.GONE);

        }

    }

    /**
     * avatar is looked up from R.id.userImage and vipBadge from R.id.vip_only_image; both lookups
     * must succeed or construction throws.
     */
    public final class VipViewHolder extends RecyclerView.ViewHolder {
        public final ImageButton avatar;
        public final View vipBadge;

        public VipViewHolder(
                View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(VipImageAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View found = itemView.findViewById(R.id.userImage);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.userImage)");
            this.avatar = (ImageButton) found;
            found = itemView.findViewById(R.id.vip_only_image);
            Intrinsics.checkNotNullExpressionValue(found, "itemView.findViewById(R.id.vip_only_image)");
            this.vipBadge = found;
        }
    }
}
