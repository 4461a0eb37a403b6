/*
 * Success callback that hides one album entry view, removes it from the activity's albumViews list
 * and then rebuilds the album layout.
 */
package app.profile.edit;

import android.view.View;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import org.json.JSONObject;
import app.util.ViewUtils;

public final class RemoveViewOnSuccess extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final View view;
    public final ProfileActivity activity;

    public RemoveViewOnSuccess(final View view, final ProfileActivity activity) {
        super(1);
        this.view = view;
        this.activity = activity;
    }

    @Override
    public Object invoke(final Object o) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((JSONObject) o, "it");
        final View view = this.view;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue((Object)view, "view");
        ViewUtils.hide(view);
        // Removal comes before refreshAlbumLayout, so the refresh works on the list without this
        // view.
        this.activity.albumViews.remove(this.view);
        this.activity.refreshAlbumLayout();
        return kotlin.Unit.INSTANCE;
    }
}
