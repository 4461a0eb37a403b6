/*
 * Toggles the end-side filter drawer of the captured DrawerLayout on each click.
 */
package app.community.home;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mivonia.community.R;

public final class DrawerToggleClickListener implements View.OnClickListener {
    public final DrawerLayout drawerLayout;

    public DrawerToggleClickListener(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    @Override
    public final void onClick(View view) {
        DrawerLayout drawerLayout = this.drawerLayout;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawerLayout, "$drawerLayout");
        // Closes the end drawer when it is open, otherwise opens it.
        View endDrawer = drawerLayout.findViewById(R.id.filter_view);
        // If the filter view is not found, the drawer counts as closed and the click opens the end
        // drawer.
        boolean isOpen = false;
        if (endDrawer != null) {
            isOpen = drawerLayout.isDrawerOpen(endDrawer);
        }
        if (isOpen) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }
}
