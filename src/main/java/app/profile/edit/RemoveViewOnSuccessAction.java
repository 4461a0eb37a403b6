/*
 * Takes an album photo view off the screen, drops it from the activity's vipAlbumViews list and
 * has the activity relayout the album. The single argument it receives is ignored.
 */
package app.profile.edit;

import android.view.View;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.ViewUtils;

public final class RemoveViewOnSuccessAction extends Lambda implements Function1 {

    public final View view;

    public final ProfileActivity activity;

    public RemoveViewOnSuccessAction(View view, ProfileActivity activity) {
        super(1);
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object it) {
        ViewUtils.removeFromParent(view);
        List<View> tempAlbumViews = activity.vipAlbumViews;
        // The list is updated before the refresh so the relayout no longer counts this view.
        // remove does nothing if the view is not in the list.
        tempAlbumViews.remove(view);
        activity.refreshVipAlbumLayout();
        return Unit.INSTANCE;
    }
}
