/*
 * One-argument callback run after a favorite change: it updates a shared flag, shows a toast
 * naming the item, swaps the star icon, re-enables the toggle and broadcasts the change. Variant 1
 * records an add and variant 0 a removal; the argument passed to invoke is ignored. The BooleanRef
 * is shared with the code that created this callback, so writing element makes the new favorite
 * state visible there.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mivonia.community.R;

import app.notification.model.FavoriteChangedEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

import org.greenrobot.eventbus.EventBus;

public final class FavoriteToggleResult extends Lambda implements Function1 {
    public final int variant;
    public final Object isFavorite;
    public final Object context;
    public final Object name;
    public final Object iconView;
    public final Object toggleView;
    public final Object itemId;

    public FavoriteToggleResult(int variant, Object isFavorite, Object context, Object name, Object iconView,
            Object toggleView, Object itemId) {
        super(1);
        this.variant = variant;
        this.isFavorite = isFavorite;
        this.context = context;
        this.name = name;
        this.iconView = iconView;
        this.toggleView = toggleView;
        this.itemId = itemId;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((BooleanRef) this.isFavorite).element = true;
            Toast.makeText((Context) this.context, ((Context) this.context).getString(R.string.home_add_fav, (String) this.name), 0).show();
            View view = (View) this.iconView;
            // The icon swap covers only FloatingActionButton and ImageButton; any other View keeps
            // its old image while the rest of the branch still runs.
            if (view instanceof FloatingActionButton) {
                ((FloatingActionButton) view).setImageResource(R.drawable.ic_star_fav);
            } else if (view instanceof ImageButton) {
                ((ImageButton) view).setImageResource(R.drawable.ic_star_fav);
            }
            ((View) this.toggleView).setEnabled(true);
            EventBus eventBus = EventBus.getDefault();
            // The event goes to the default EventBus, so every subscriber registered there
            // receives the item id with true for an add.
            eventBus.post(new FavoriteChangedEvent((String) this.itemId, true));
            return Unit.INSTANCE;
        }
        ((BooleanRef) this.isFavorite).element = false;
        Toast.makeText((Context) this.context, ((Context) this.context).getString(R.string.home_remove_fav, (String) this.name), 0).show();
        View view2 = (View) this.iconView;
        if (view2 instanceof FloatingActionButton) {
            ((FloatingActionButton) view2).setImageResource(R.drawable.ic_star);
        } else if (view2 instanceof ImageButton) {
            ((ImageButton) view2).setImageResource(R.drawable.ic_star);
        }
        ((View) this.toggleView).setEnabled(true);
        EventBus eventBus2 = EventBus.getDefault();
        // Mirrors the add branch with the remove message, the plain star icon and false in the
        // event.
        eventBus2.post(new FavoriteChangedEvent((String) this.itemId, false));
        return Unit.INSTANCE;
    }
}
