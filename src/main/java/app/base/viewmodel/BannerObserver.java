/*
 * Keeps the notification banners in a vertical layout in step with an observed list of
 * notification items. onChanged first walks the activity's callViewHolders and removes each banner
 * whose callId matches no item uuid. It then walks the list and inflates a banner for each item
 * that has none yet and that the activity accepts through canHandleEvent. The callViewHolders list
 * and the layout's children are changed together, so each tracked CallItem pairs an id with a view
 * that is in rootLayout. For example, banners A and B with a new list of B and C leave B
 * untouched, remove A and add C if C can be handled.
 */
package app.base.viewmodel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.R;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import app.core.UserSession;
import app.notification.model.NotificationItem;

import kotlin.jvm.internal.Intrinsics;

public final class BannerObserver implements Observer {
    public final BaseActivity3 this$0;

    public final LinearLayout rootLayout;

    public final UserSession user;

    @Override
    public final void onChanged(Object value) {
        BaseActivity3 activity = this$0;
        LinearLayout rootLayout = this.rootLayout;
        UserSession user = this.user;
        List list = (List) value;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(rootLayout, "$rootLayout");
        Intrinsics.checkNotNullParameter(user, "$user");
        // Removal runs through an explicit iterator so that iterator.remove can drop entries from
        // callViewHolders during the walk without a concurrent modification failure.
        Iterator<BaseActivity3.CallItem> iterator = activity.callViewHolders.iterator();

        // remove the banners whose notification is no longer in the list
        while (true) {
            boolean hasNext = iterator.hasNext();
            // missing is reset for each banner; it ends true only when the labelled block finishes
            // without finding a matching uuid.
            boolean missing = false;
            if (!hasNext) {
                break;
            }

            BaseActivity3.CallItem callItem = iterator.next();
            Intrinsics.checkNotNullExpressionValue(list, "it");
            int size = list.size();
            search: {
                // An empty list skips the search, so every banner is marked missing and removed.
                if (size > 0) {
                    int index = 0;

                    while (true) {
                        int next = index + 1;
                        if (Intrinsics.areEqual(callItem.callId, ((NotificationItem) list.get(index)).uuid)) {
                            break search;
                        }

                        if (next >= size) {
                            break;
                        }

                        index = next;
                    }
                }

                missing = true;
            }

            if (missing) {
                // The view leaves the layout and the holder leaves the list in the same step,
                // which keeps both collections aligned.
                rootLayout.removeView(callItem.callView);
                iterator.remove();
            }
        }

        Intrinsics.checkNotNullExpressionValue(list, "it");

        // add a banner for every new notification that can be handled
        for (NotificationItem notification : (List<NotificationItem>) list) {
            UUID uuid = notification.uuid;
            // size is read afresh for each notification, so a uuid repeated within the same list
            // finds the banner added a moment earlier and gets no second banner.
            int size = activity.callViewHolders.size();
            boolean shown;
            search: {
                if (size > 0) {
                    int index = 0;

                    while (true) {
                        int next = index + 1;
                        if (Intrinsics.areEqual(activity.callViewHolders.get(index).callId, uuid)) {
                            shown = true;
                            break search;
                        }

                        if (next >= size) {
                            break;
                        }

                        index = next;
                    }
                }

                shown = false;
            }

            if (!shown && activity.canHandleEvent(notification.Index, notification.Type)) {
                // The banner is inflated with attachToRoot false so it gets rootLayout's layout
                // parameters, then added explicitly; new banners go to the end of the layout.
                View layout = activity.getLayoutInflater().inflate(R.layout.layout_notifications_banner, rootLayout, false);
                rootLayout.addView(layout);
                TextView titleView = (TextView) layout.findViewById(R.id.text_title);
                if (titleView != null) {
                    titleView.setText(notification.Title);
                }

                TextView messageView = (TextView) layout.findViewById(R.id.text_message);
                if (messageView != null) {
                    messageView.setText(notification.Message);
                }

                ShapeableImageView iconView = (ShapeableImageView) layout.findViewById(R.id.image_icon);
                // The image is center-cropped and cross-faded in; if loading ImagePath fails, the
                // session's altIcon is shown instead.
                if (iconView != null) {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(iconView).load(notification.ImagePath).error(user.altIcon)).centerCrop())
                            .transition(DrawableTransitionOptions.withCrossFade()).into(iconView);
                }

                List<BaseActivity3.CallItem> callViewHolders = activity.callViewHolders;
                UUID notificationUuid = notification.uuid;
                Intrinsics.checkNotNullExpressionValue(layout, "layout");
                // Recording the pair is what lets a later change find and remove this banner.
                callViewHolders.add(new BaseActivity3.CallItem(notificationUuid, layout));
            }
        }

    }

    public BannerObserver(BaseActivity3 this$0, LinearLayout rootLayout, UserSession user) {
        this.this$0 = this$0;
        this.rootLayout = rootLayout;
        this.user = user;
    }
}
