/*
 * A zero-argument function that shows a short toast (duration 0 is Toast.LENGTH_SHORT). The toast
 * uses the adapter's context and the home_send_kiss string formatted with the entry's name.
 * SendKissListener wraps it in KissSendCallback.
 */
package home.userlist;

import android.content.Context;
import android.widget.Toast;

import com.mivonia.community.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowKissToast extends Lambda implements Function0 {
    public final UserListAdapter adapter;
    public final FavoriteEntry item;

    public ShowKissToast(UserListAdapter userListAdapter, FavoriteEntry favoriteEntry) {
        super(0);
        this.adapter = userListAdapter;
        this.item = favoriteEntry;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        Context context = this.adapter.context;
        Toast.makeText(context, context.getString(R.string.home_send_kiss, new Object[]{this.item.name}), 0).show();
        return Unit.INSTANCE;
    }
}
