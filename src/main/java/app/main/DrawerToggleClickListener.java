/*
 * Opens the activity's navigation drawer when the view it is attached to is clicked.
 */
package app.main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mivonia.community.activity.main.MainActivity;

public final class DrawerToggleClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View it) {
        MainActivity this$0 = this.activity;
        MainActivity.Companion $noName_0 = MainActivity.Companion;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
        // drawerLayout is a late-set activity field; a click before it is assigned throws
        // UninitializedPropertyAccessException naming drawerLayout.
        DrawerLayout drawerLayout = this$0.drawerLayout;
        if (drawerLayout != null) {
            // 8388611 is passed as the gravity that selects which edge's drawer opens.
            drawerLayout.openDrawer(8388611);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
    }

    public DrawerToggleClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
