package app.store.tabs.credits;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivonia.community.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.viewmodel.BaseSessionFragment;
import app.core.StoreProducts;
import app.core.UserSession;

import u.q.b0;
import u.q.c0;
import u.q.z_2;

import w.u.c.k;

/**
 * Credits tab: the balance in the title, the Play Store prompt, and package rows sorted by price.
 */
public final class CreditsFragment extends BaseSessionFragment {
    /**
     * Kept in the same order as the rows in the packages layout.
     */
    public List<Long> packagePrices;
    /**
     * Rows keyed by SKU, cleared and refilled on each package list emission.
     */
    public final HashMap<String, View> packageViews;
    public final UserSession user;

    public CreditsFragment(UserSession user) {
        k.e(user, "user");
        this.user = user;
        this.packageViews = new HashMap<>();
        this.packagePrices = new ArrayList();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k.e(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_credits_tab, container, false);
        CreditsViewModelFactory factory = new CreditsViewModelFactory(this.user);
        // look the view model up in the store, creating it through the factory when missing
        c0 viewModelStore = getViewModelStore();
        String canonicalName = CreditsViewModel.class.getCanonicalName();
        // Java gives local and anonymous classes no canonical name.
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key is the prefix plus the class name, for example
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:app.store.tabs.credits.CreditsViewModel".
        String key = p.b.c.a.a.i("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        z_2 model = viewModelStore.a.get(key);
        if (CreditsViewModel.class.isInstance(model)) {
            if ((Object) factory instanceof b0.e) {
                ((b0.e) (Object) factory).b(model);
            }
        } else {
            model = (Object) factory instanceof b0.c ? ((b0.c) (Object) factory).c(key, CreditsViewModel.class)
                    : factory.a(CreditsViewModel.class);
            // A model displaced under the same key has e() called on it.
            z_2 previous = viewModelStore.a.put(key, model);
            if (previous != null) {
                previous.e();
            }
        }
        k.d(model, "get(VM::class.java)");
        CreditsViewModel viewModel = (CreditsViewModel) model;
        View titleView = root.findViewById(R.id.text_title);
        k.d(titleView, "root.findViewById(R.id.text_title)");
        TextView textTitle = (TextView) titleView;
        View loadingView = root.findViewById(R.id.loading2);
        k.d(loadingView, "root.findViewById(R.id.loading2)");
        ConstraintLayout loadingCredits = (ConstraintLayout) loadingView;
        View contentView = root.findViewById(R.id.content);
        k.d(contentView, "root.findViewById(R.id.content)");
        // All observers use the view lifecycle, so they stop with this view and not with the
        // fragment.
        viewModel.loading.e(getViewLifecycleOwner(), new CreditsLoadingObserver(loadingCredits, (ScrollView) contentView));
        this.user.credits.e(getViewLifecycleOwner(), new CreditsTitleObserver(textTitle, this));
        LinearLayout layoutCreditsPackages = (LinearLayout) root.findViewById(R.id.layout_packages);
        View progressView = root.findViewById(R.id.loading);
        k.d(progressView, "root.findViewById(R.id.loading)");
        ProgressBar loading = (ProgressBar) progressView;
        // Called before the packages observer, which calls d1 on it after the first list arrives.
        p.e.a.e.a.u0(loading);
        View playStoreView = root.findViewById(R.id.layout_playstore);
        k.d(playStoreView, "root.findViewById(R.id.layout_playstore)");
        ConstraintLayout playStoreLayout = (ConstraintLayout) playStoreView;
        ((Button) root.findViewById(R.id.button_open_playstore)).setOnClickListener(new PlayStoreClickListener(this));
        this.user.billing.billingResponseCode.e(getViewLifecycleOwner(), new PlayStoreVisibilityObserver(playStoreLayout));
        View noPackagesView = root.findViewById(R.id.text_no_packages);
        k.d(noPackagesView, "root.findViewById(R.id.text_no_packages)");
        TextView textNoPackages = (TextView) noPackagesView;
        this.user.billing.purchasesLiveData.e(getViewLifecycleOwner(), new CreditsPackagesObserver(loading, this, textNoPackages, layoutCreditsPackages));
        return root;
    }

    /**
     * Shared by both buy-state observers so the button follows the global loading flag and the
     * package's pending flag.
     */
    public static final void updateBuyState(UserSession userSession, StoreProducts.StoreProduct storeProduct, ConstraintLayout constraintLayout) {
        float f;
        // Either flag set gives half alpha with f0; neither gives full alpha with m0.
        if (userSession.billing.isLoading.d().booleanValue() || storeProduct.pendingState.d().booleanValue()) {
            k.d(constraintLayout, "buyButton");
            p.e.a.e.a.f0(constraintLayout);
            f = 0.5f;
        } else {
            k.d(constraintLayout, "buyButton");
            p.e.a.e.a.m0(constraintLayout);
            f = 1.0f;
        }
        constraintLayout.setAlpha(f);
    }
}
