/*
 * Reacts to a new tabIndex value from the tab view model. It selects the matching tab in the
 * TabLayout, sets the title text and asks the activity to show that tab's fragment. Index 0 is the
 * credits tab. It shows a setup fragment when the session has an alternate store URL and the
 * credits fragment otherwise. Index 1 shows the membership fragment. Any other index only moves
 * the tab selection, and the title and fragment stay as they were.
 */
package app.store.tabs;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.mivonia.community.R;
import com.mivonia.community.activity.store.StoreActivity;

import app.base.viewmodel.BaseSessionFragment;
import app.core.UserSession;
import app.membership.vip.MembershipFragment;
import app.store.tabs.credits.CreditsFragment;
import app.store.tabs.setup.SetupFragment;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TabSelectionObserver implements Observer {
    public final TabLayout tabLayout;
    public final TextView titleText;
    public final StoreActivity activity;
    public final UserSession user;

    public TabSelectionObserver(TabLayout tabLayout, TextView textView, StoreActivity storeActivity, UserSession userSession) {
        this.tabLayout = tabLayout;
        this.titleText = textView;
        this.activity = storeActivity;
        this.user = userSession;
    }

    @Override
    public final void onChanged(Object obj) {
        Unit unit;
        BaseSessionFragment baseSessionFragment;
        TabLayout tabLayout = this.tabLayout;
        TextView textTitle = this.titleText;
        StoreActivity this$0 = this.activity;
        UserSession user = this.user;
        Integer number = (Integer) obj;

        int flag = StoreActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(tabLayout, "$tabLayout");
        Intrinsics.checkNotNullParameter(textTitle, "$titleText");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(user, "$user");
        Intrinsics.checkNotNullExpressionValue(number, "tabIndex");

        int i = number;
        // getTabAt returns null for a position with no tab, so an out-of-range index skips the
        // select call.
        TabLayout.Tab tab = tabLayout.getTabAt(i);
        if (tab != null) {
            tab.select();
        }
        if (i == 0) {
            textTitle.setText(this$0.getString(R.string.menu_credits));
            // unit acts as a flag: non-null means the setup fragment was shown and the method
            // returns, and null falls through to the credits fragment.
            if (user.altStoreUrl == null) {
                unit = null;
            } else {
                this$0.showTabFragment(new SetupFragment(user));
                unit = Unit.INSTANCE;
            }
            if (unit != null) {
                return;
            }
            baseSessionFragment = new CreditsFragment(user);
        } else if (i != 1) {
            return;
        } else {
            textTitle.setText(this$0.getString(R.string.menu_membership));
            baseSessionFragment = new MembershipFragment(user);
        }
        this$0.showTabFragment(baseSessionFragment);
    }
}
