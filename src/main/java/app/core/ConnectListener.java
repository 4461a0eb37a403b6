/*
 * On socket connect, builds an init payload that describes the current user, emits it as the init
 * event, and then posts an EmptyRecord on the default EventBus. The profile fields come from the
 * manager's user. The filter, device, WebRTC flag, hide-events flag, app version, hidden flag and
 * hostname are fixed values. Any exception, including checked JSON errors, is rethrown as is.
 */
package app.core;

import org.json.JSONObject;

import app.notification.model.EmptyRecord;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectListener implements io.socket.emitter.Emitter.Listener {
    public final VideoCallManager owner;

    public ConnectListener(VideoCallManager videoCallManager) {
        this.owner = videoCallManager;
    }

    @Override
    public final void call(Object[] args) {
        try {
            VideoCallManager manager = this.owner;
            Intrinsics.checkNotNullParameter(manager, "this$0");
            JSONObject json = new JSONObject();
            json.put("user_id", manager.user.userId);
            json.put("user_city", manager.user.city.getValue());
            json.put("user_pseudonym", manager.user.pseudonym);
            json.put("user_rdid", manager.user.rdid);
            json.put("user_gender", manager.user.gender);
            json.put("user_country", manager.user.country);
            json.put("user_continent", manager.user.continent);
            json.put("user_filter", "ww");
            json.put("user_device", "Android");
            json.put("user_webrtc", true);
            json.put("hide_events", true);
            json.put("app_version", "78");
            // An empty picture path selects a default image based on isMale. Otherwise the path is
            // appended to the media_url string plus uploads/userphoto/thumb/; for example, path
            // "a.jpg" becomes that base followed by uploads/userphoto/thumb/a.jpg.
            json.put("user_picture", manager.user.picturePath.length() == 0 ? manager.user.isMale ? "https://static.example/v219/template/default/img/default_male.svg" : "https://static.example/v219/template/default/img/default_female.svg" : Intrinsics.stringPlus(com.mivonia.community.MyApp.getInstance().getString(com.mivonia.community.R.string.media_url) + "uploads/userphoto/thumb/", manager.user.picturePath));
            json.put("user_hidden", false);
            json.put("user_hostname", "webapp.example");
            // user_vip is sent only for members; for everyone else the key is left out rather than
            // set to a false value.
            if (manager.user.isMember) {
                json.put("user_vip", "1");
            }
            // The EventBus post comes after the emit, so subscribers run only once init has been
            // sent.
            manager.socket.emit("init", json);
            org.greenrobot.eventbus.EventBus.getDefault().post(new EmptyRecord());
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
