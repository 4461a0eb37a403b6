/*
 * Click handler for drawer items: it closes the activity's navigation drawer toward the start
 * edge, then runs the navigation action it was given, so the action starts while the drawer is
 * closing.
 */
package app.main;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mivonia.community.activity.main.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DrawerNavigationClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Function0 onNavigate;

    public DrawerNavigationClickListener(MainActivity mainActivity, Function0 function0) {
        this.activity = mainActivity;
        this.onNavigate = function0;
    }

    @Override
    public final void onClick(View view) {
        DrawerLayout drawerLayout = this.activity.drawerLayout;
        // Throws if the activity has not yet set drawerLayout, and the action does not run.
        if (drawerLayout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("drawerLayout");
            throw null;
        }
        // gravity start
        drawerLayout.closeDrawer(8388611);
        this.onNavigate.invoke();
    }
}
