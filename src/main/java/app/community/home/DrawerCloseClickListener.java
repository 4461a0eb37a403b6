/*
 * Click listener that closes the drawer layout's end-side drawer, which is the right-hand one in
 * left-to-right layouts.
 */
package app.community.home;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerCloseClickListener implements View.OnClickListener {
  public final DrawerLayout drawerLayout;

  @Override
  public final void onClick(View view) {
    // 8388613 is Gravity.END
    this.drawerLayout.closeDrawer(8388613);
  }

  public DrawerCloseClickListener(DrawerLayout drawerLayout) {
    this.drawerLayout = drawerLayout;
  }
}
