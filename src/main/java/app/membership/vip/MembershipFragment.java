/*
 * Builds the membership tab's view. Each advantage text and info button gets its listener, and the
 * loading spinner fades in. The Play Store panel follows the billing client's setupResult. The
 * no-subscriptions and no-packages texts, the package list, the spinner and the fragment itself go
 * to a SubscriptionStateObserver on purchaseInProgress. Both observers are registered against the
 * view's lifecycle owner, so each newly built view gets its own pair.
 */
package app.membership.vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.mivonia.community.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.viewmodel.BaseSessionFragment;
import app.core.UserSession;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Membership tab: the VIP advantages, the Play Store prompt, and the subscription packages once
 * the billing client reports that subscriptions are supported.
 */
public final class MembershipFragment extends BaseSessionFragment {
    public List<Long> prices;
    public final HashMap<String, View> packages;
    /**
     * The session given at construction; its billing object supplies both observed values and
     * starts purchases.
     */
    public final UserSession user;
    /**
     * Set in onCreateView, so it is null until the view is first created.
     */
    public MembershipViewModel viewModel;

    /**
     * The session is required: checkNotNullParameter throws when it is null.
     */
    public MembershipFragment(UserSession user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
        this.packages = new HashMap<>();
        this.prices = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the container only supplies layout params and the view is not
        // added to it here.
        View root = inflater.inflate(R.layout.fragment_membership_tab, container, false);
        // Scoped to this fragment, so every rebuild of the view gets the same instance while the
        // fragment lives.
        this.viewModel = new ViewModelProvider(this).get(MembershipViewModel.class);
        // Each advantage opens its info dialog from its text and from its info button.
        root.findViewById(R.id.text_option1).setOnClickListener(new AdvantagesOption1Listener(this));
        root.findViewById(R.id.button_option1_info).setOnClickListener(new AdvantagesOption1InfoListener(this));
        root.findViewById(R.id.text_option14).setOnClickListener(new AdvantagesOption14Listener(this));
        root.findViewById(R.id.button_option14_info).setOnClickListener(new AdvantagesOption14InfoListener(this));
        root.findViewById(R.id.text_option15).setOnClickListener(new AdvantagesOption15Listener(this));
        root.findViewById(R.id.button_option15_info).setOnClickListener(new AdvantagesOption15MessageListener(this));
        ProgressBar loading = root.findViewById(R.id.loading);
        // Shown until the package list or a running subscription arrives.
        ViewUtils.fadeIn(loading);
        LinearLayout layoutPackages = root.findViewById(R.id.layout_packages);
        TextView textNoPackages = root.findViewById(R.id.text_no_packages);
        TextView textNoSubscriptions = root.findViewById(R.id.text_no_subscriptions);
        ConstraintLayout playStoreLayout = root.findViewById(R.id.layout_playstore);
        root.findViewById(R.id.button_open_playstore).setOnClickListener(new OpenPlayStoreClickListener(this));
        // Tied to the view's lifecycle rather than the fragment's, so observers from an earlier
        // view do not keep updating views that are gone.
        this.user.billing.setupResult.observe(getViewLifecycleOwner(), new PlayStoreLayoutVisibilityObserver(playStoreLayout));
        // purchaseInProgress carries the billing client's isSubscriptionSupported() result.
        this.user.billing.purchaseInProgress.observe(getViewLifecycleOwner(),
                new SubscriptionStateObserver(textNoSubscriptions, root, this, loading, layoutPackages, textNoPackages));
        return root;
    }
}
