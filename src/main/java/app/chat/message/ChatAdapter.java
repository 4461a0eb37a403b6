/*
 * Chat screen adapter built on MessageAdapter. onCreateViewHolder inflates one layout per view
 * type, and onBindViewHolder casts the row at a position to its item class and fills the holder.
 * Outgoing rows show a failed bubble when their date text equals the send-failed string, plus a
 * read or unread icon. Image rows load through Glide, and clicking them opens BigImageViewActivity
 * through the listener classes. The outgoing image delete button leads to
 * DeleteImageClickListener's confirm dialog, then DeleteImageAction's network call, then
 * DeleteMessageAction's list removal.
 */
package app.chat.message;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.core.UserSession;
import app.api.CallHost;
import app.chat.adapter.ChatItem;
import app.chat.adapter.MessageAdapter;
import app.util.ViewUtils;
import p.b.c.a.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;
import kotlin.jvm.internal.Intrinsics;

public final class ChatAdapter extends MessageAdapter {

    /**
     * Source of strings, colors, Glide requests and dialogs, and the context that starts the image
     * viewer.
     */
    public final Activity activity;
    /**
     * Read by DeleteImageAction to enqueue the delete request.
     */
    public final CallHost network;
    /**
     * Sent as "to" in the deletemsg socket event by DeleteMessageAction.
     */
    public final int chatId;
    /**
     * Supplies the auth key for deletion, the socket for the deletemsg event, and the session
     * passed to the image viewer.
     */
    public final UserSession user;

    /**
     * These numbers must equal what the item classes return from getViewType: TextItem 2,
     * PictureItem 3, DateHeaderItem 6 and CallItem 7. Types 4 and 5 are bound as TextWithDateItem
     * and ChatMessageState. Type 1 is the base class's progressViewType.
     */
    public final int incomingTextType = 2;
    public final int incomingImageType = 3;
    public final int outgoingTextType = 4;
    public final int outgoingImageType = 5;
    public final int dateType = 6;
    public final int callStateType = 7;


    /**
     * Same lookup as the base class: the item's own getViewType picks the holder.
     */
    @Override
    public final int getItemViewType(int position) {
        ChatItem item = items.get(position);
        return item.getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Filled by the branches that fall through to the shared setText at the end; the two
        // outgoing branches set their date themselves and return early.
        String date;
        TextView dateText;

        // The holder's type is the one it was created for. Each branch casts both the holder and
        // items.get(position) to the classes of that type, so the row here must report the same
        // view type or the cast fails.
        int viewType = holder.getItemViewType();

        if (viewType == incomingTextType) {
            IncomingTextViewHolder view = (IncomingTextViewHolder) holder;
            TextItem item = (TextItem) items.get(position);

            view.messageText.setText(item.message);
            dateText = view.dateText;
            date = item.date;

        } else if (viewType == incomingImageType) {
            IncomingImageViewHolder view = (IncomingImageViewHolder) holder;
            PictureItem item = (PictureItem) items.get(position);

            // A new listener per bind, so a recycled holder opens this item's bigImageUrl and not
            // the previous row's.
            view.image.setOnClickListener(new ImageMessageClickListener(this, item));

            // Cancels any request still tied to this recycled ImageView before the new load
            // starts, so a late result from an earlier row does not land here.
            Glide.with(activity).clear(view.image);
            ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(item.imageUrl).placeholder(
                    R.drawable.chat_image_placeholder)).centerCrop()).transition(DrawableTransitionOptions.withCrossFade())
                    .into(view.image);

            dateText = view.dateText;
            date = item.date;

        } else if (viewType == outgoingTextType) {
            OutgoingTextViewHolder view = (OutgoingTextViewHolder) holder;
            TextWithDateItem item = (TextWithDateItem) items.get(position);

            view.messageText.setText(item.message);

            dateText = view.dateText;
            date = item.date;
            // Set here because this branch returns before the shared setText.
            dateText.setText(date);

            // The date field doubles as the send status. When it equals the chat_view_send_failed
            // string, the bubble is marked failed and the date takes the failed color. Otherwise
            // both are set to normal, which also resets a recycled holder that showed a failure.
            boolean failed = Intrinsics.areEqual(date, activity.getString(R.string.chat_view_send_failed));

            if (!failed) {
                ViewUtils.markNormal(view.bubble);
                view.dateText.setTextColor(activity.getColor(R.color.colorDateColor));
            } else {
                ViewUtils.markFailed(view.bubble);
                view.dateText.setTextColor(activity.getColor(R.color.colorDateColorFailed));
            }

            // seen picks the read icon, otherwise the not-read icon.
            view.readStatusIcon.setImageResource(
                    item.seen ? R.drawable.ic_read_chat : R.drawable.ic_not_read_chat);

            return;
        } else if (viewType == outgoingImageType) {

            OutgoingImageViewHolder view = (OutgoingImageViewHolder) holder;
            ChatMessageState item = (ChatMessageState) items.get(position);
            String imageUrl = item.imageUrl;

            // With no imageUrl the listener is cleared, so a recycled view does not keep opening
            // another row's image.
            if (imageUrl == null) {
                view.image.setOnClickListener(null);
            } else {
                view.image.setOnClickListener(new ImageUrlClickListener(this, imageUrl));
            }
            // Clicking delete only opens a confirmation; nothing is sent until the dialog runs
            // DeleteImageAction.
            view.deleteButton.setOnClickListener(new DeleteImageClickListener(this, item));

            Glide.with(activity).clear(view.image);

            // The thumbnail loads from item.text. When that is null, the placeholder is set
            // directly and no Glide request is made.
            if (item.text != null) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(item.text).placeholder(
                        R.drawable.chat_image_placeholder)).centerCrop()).transition(DrawableTransitionOptions.withCrossFade())
                        .into(view.image);
            } else {
                view.image.setImageResource(R.drawable.chat_image_placeholder);
            }

            dateText = view.dateText;
            date = item.date;
            dateText.setText(date);

            boolean failed = Intrinsics.areEqual(date, activity.getString(R.string.chat_view_send_failed));

            if (!failed) {
                ViewUtils.markNormal(view.bubble);
                view.dateText.setTextColor(
                        activity.getColor(R.color.colorDateColor));
            } else {
                ViewUtils.markFailed(view.bubble);
                view.dateText.setTextColor(
                        activity.getColor(R.color.colorDateColorFailed));
            }

            // read picks the read icon, as seen does for outgoing text rows.
            view.readStatusIcon.setImageResource(
                    item.read ? R.drawable.ic_read_chat : R.drawable.ic_not_read_chat);

            return;
        } else if (viewType == dateType) {
            DateHeaderViewHolder view = (DateHeaderViewHolder) holder;
            DateHeaderItem item = (DateHeaderItem) items.get(position);

            dateText = view.dateText;
            date = item.date;

        } else if (viewType == callStateType) {
            CallStateViewHolder view = (CallStateViewHolder) holder;
            CallItem item = (CallItem) items.get(position);

            String message = item.message;
            // Only "start" and "busy" set an icon; any other message returns before the icon and
            // date are set.
            if (Intrinsics.areEqual(message, "start")) {
                view.icon.setImageResource(R.drawable.ic_call_state_start);
            } else if (Intrinsics.areEqual(message, "busy")) {
                view.icon.setImageResource(R.drawable.ic_call_state_busy);
            } else {
                return;
            }

            dateText = view.dateText;
            date = item.date;

        } else {
            // Unknown viewType
            return;
        }

        // Shared by incoming text, incoming image, date header and call rows.
        dateText.setText(date);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each view type maps to one layout and holder; type 1 uses the base class's
        // ProgressViewHolder for the loading row.
        View view;
        if (viewType == incomingTextType) {
            view = DialogUtils.inflate(parent, R.layout.chat_view_incoming_speech_bubble, parent, false);
            return new IncomingTextViewHolder(view);
        } else if (viewType == incomingImageType) {
            view = DialogUtils.inflate(parent, R.layout.chat_view_incoming_image_bubble, parent, false);
            return new IncomingImageViewHolder(view);
        } else if (viewType == outgoingTextType) {
            view = DialogUtils.inflate(parent, R.layout.chat_view_outgoing_speech_bubble, parent, false);
            return new OutgoingTextViewHolder(view);
        } else if (viewType == outgoingImageType) {
            view = DialogUtils.inflate(parent, R.layout.chat_view_outgoing_image_bubble, parent, false);
            return new OutgoingImageViewHolder(view);
        } else if (viewType == dateType) {
            view = DialogUtils.inflate(parent, R.layout.chat_view_new_date, parent, false);
            return new DateHeaderViewHolder(view);
        } else if (viewType == callStateType) {
            view = DialogUtils.inflate(parent, R.layout.chat_view_in_call_bubble, parent, false);
            return new CallStateViewHolder(view);
        } else if (viewType == progressViewType) {
            view = DialogUtils.inflate(parent, R.layout.list_item_progressbar, parent, false);
            return new ProgressViewHolder(view);
        }

        // Any other type fails at once, e.g. viewType 9 throws with the message "No view holder
        // for viewType 9".
        throw new RuntimeException(Intrinsics.stringPlus("No view holder for viewType ", viewType));
    }

    /**
     * Holders look up their views once at creation, so binding only sets values.
     */
    public final class IncomingTextViewHolder extends RecyclerView.ViewHolder {

        public final TextView messageText;
        public final TextView dateText;

        public IncomingTextViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.text_message);
            messageText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.text_date);
            dateText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.bubble_layout);
            LinearLayout bubble = (LinearLayout) findViewById3;
        }
    }

    /**
     * Holds the thumbnail, whose click opens the full-size picture, and the date.
     */
    public final class IncomingImageViewHolder extends RecyclerView.ViewHolder {

        public final ShapeableImageView image;
        public final TextView dateText;

        public IncomingImageViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.send_image);
            image = (ShapeableImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.text_date);
            dateText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.bubble_layout);
            ConstraintLayout bubble = (ConstraintLayout) findViewById3;
        }
    }

    /**
     * Also keeps the bubble and read icon, because binding restyles the bubble for failed sends.
     */
    public final class OutgoingTextViewHolder extends RecyclerView.ViewHolder {

        public final TextView messageText;
        public final TextView dateText;
        public final ConstraintLayout bubble;
        public final ImageView readStatusIcon;

        public OutgoingTextViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.text_message);
            messageText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.text_date);
            dateText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.bubble_layout);
            bubble = (ConstraintLayout) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.image_read);
            readStatusIcon = (ImageView) findViewById4;
        }
    }

    /**
     * Also holds the delete button that onBindViewHolder wires to DeleteImageClickListener.
     */
    public final class OutgoingImageViewHolder extends RecyclerView.ViewHolder {

        public final ShapeableImageView image;
        public final TextView dateText;
        public final ConstraintLayout bubble;
        public final ImageView readStatusIcon;
        public final ImageButton deleteButton;

        public OutgoingImageViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.send_image);
            image = (ShapeableImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.text_date);
            dateText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.bubble_layout);
            bubble = (ConstraintLayout) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.image_read);
            readStatusIcon = (ImageView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.button_delete_msg);
            deleteButton = (ImageButton) findViewById5;
        }
    }

    public final class DateHeaderViewHolder extends RecyclerView.ViewHolder {

        public final TextView dateText;

        public DateHeaderViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.chat_view_date);
            dateText = (TextView) findViewById;
        }
    }

    public final class CallStateViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView dateText;

        public CallStateViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.image_icon);
            icon = (ImageView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.text_date);
            dateText = (TextView) findViewById2;
        }
    }

    /**
     * Stores the collaborators; the list itself starts empty in MessageAdapter.
     */
    public ChatAdapter(Activity activity, CallHost network, int chatId, UserSession user) {

        this.activity = activity;
        this.network = network;
        this.chatId = chatId;
        this.user = user;
    }

    /**
     * The list is kept newest first: the chat's layout manager is reversed, so position 0 is the
     * bottom row. MessageLoadCallback appends older pages at the end.
     */
    @SuppressWarnings("rawtypes")
    public final java.util.ArrayList getItems() {
        // Returns the adapter's own list, not a copy; changes made through it send no notify
        // calls, so callers must notify themselves.
        return items;
    }

    /**
     * Same list as getItems, typed as a List of ChatItem.
     */
    public final java.util.List<ChatItem> getAllItems() {
        return items;
    }

    /**
     * Adds a new message (or its date header) below all others, at position 0.
     */
    public final void add(ChatItem item) {
        prependItem(item);
    }

    /**
     * The newest row, or null for an empty list.
     */
    public final ChatItem lastItem() {
        return getFirstItem();
    }

    /**
     * Each item is found with indexOf, so equals decides the match and only the first match is
     * removed; items not in the list are skipped. Each index is looked up after the earlier
     * removals, so every notifyItemRemoved matches the list at that moment.
     */
    public final void removeItems(java.util.Collection<? extends ChatItem> toRemove) {
        for (ChatItem item : toRemove) {
            int index = items.indexOf(item);
            if (index != -1) {
                items.remove(index);
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * Marks that the last row is a loading row, which removeLoading takes away again.
     */
    public final void setLoadingShown(boolean shown) {
        // Only sets the flag; no row is added or removed here.
        hasLoading = shown;
    }
}
