/*
 * Callback for the remove-favourite request. Given a JSONObject, it runs the optional message
 * function, then posts a FavoriteChangedEvent on the default EventBus that marks the entry's rdid
 * as not a favourite.
 */
package home.userlist;

import org.json.JSONObject;

import app.notification.model.FavoriteChangedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.greenrobot.eventbus.EventBus;

public final class KissFailureCallback extends Lambda implements Function1 {
    public final Function0<Unit> callback;
    public final FavoriteEntry item;

    public KissFailureCallback(Function0<Unit> function0, FavoriteEntry favoriteEntry) {
        super(1);
        this.callback = function0;
        this.item = favoriteEntry;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((JSONObject) obj, "it");
        Function0<Unit> function0 = this.callback;
        // A null message function is skipped; the event is posted either way.
        if (function0 != null) {
            function0.invoke();
        }
        EventBus.getDefault().post(new FavoriteChangedEvent(this.item.getRdid(), false));
        return Unit.INSTANCE;
    }
}
