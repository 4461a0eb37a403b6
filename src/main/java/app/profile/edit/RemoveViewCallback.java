/*
 * With the reply, detaches the picture view from its parent, drops it from the activity's
 * albumViews and rebuilds the album layout. The JSON reply is not read.
 */
package app.profile.edit;

import android.view.View;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;
import app.util.ViewUtils;

/*
Removes the picture view from the layout and refreshes the album.
*/
public final class RemoveViewCallback extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final View view;
    public final ProfileActivity activity;

    @Override
    public Unit invoke(JSONObject result) {
        ViewUtils.removeFromParent(view);
        // Removing the view from albumViews first means refreshAlbumLayout no longer sees it.
        activity.albumViews.remove(view);
        activity.refreshAlbumLayout();
        return Unit.INSTANCE;
    }

    public RemoveViewCallback(View view, ProfileActivity activity) {
        super(1);
        this.view = view;
        this.activity = activity;
    }
}
