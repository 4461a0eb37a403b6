/*
 * Click handler that hands a view click to the stored store activity's onBackPressed, so the click
 * behaves like the system back action for that activity.
 */
package app.store.tabs;

import android.view.View;

import com.mivonia.community.activity.store.StoreActivity;

import kotlin.jvm.internal.Intrinsics;

public final class BackClickListener implements View.OnClickListener {
    public final StoreActivity activity;

    @Override
    public final void onClick(View view) {
        StoreActivity this$0 = this.activity;
        int i = StoreActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    public BackClickListener(StoreActivity storeActivity) {
        this.activity = storeActivity;
    }
}
