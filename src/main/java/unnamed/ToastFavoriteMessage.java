/*
 * Zero-argument action that shows a short toast naming a favorite entry, using the added message
 * for variant 1 and the removed message for variant 0, with the context taken from the
 * UserListAdapter.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.mivonia.community.R;

import home.userlist.FavoriteEntry;
import home.userlist.UserListAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToastFavoriteMessage extends Lambda implements Function0 {
    public final int variant;
    public final Object adapter;
    public final Object entry;

    public ToastFavoriteMessage(int variant, Object adapter, Object entry) {
        super(0);
        this.variant = variant;
        this.adapter = adapter;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            Context context = ((UserListAdapter) this.adapter).context;
            // Only the toast is produced here; no favorite state or icon changes in either branch.
            Toast.makeText(context, context.getString(R.string.home_add_fav, ((FavoriteEntry) this.entry).name), 0).show();
            return Unit.INSTANCE;
        }
        Context context2 = ((UserListAdapter) this.adapter).context;
        Toast.makeText(context2, context2.getString(R.string.home_remove_fav, ((FavoriteEntry) this.entry).name), 0).show();
        return Unit.INSTANCE;
    }
}
