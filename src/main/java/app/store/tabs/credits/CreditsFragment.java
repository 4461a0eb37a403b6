/*
 * Credits tab screen. onCreateView inflates the layout, gets or creates a CreditsViewModel and
 * wires LiveData observers to the views. These observers cover the loading overlay, the credit
 * balance title, the store shortcut's visibility and the list of purchasable packages. The
 * packages observer rebuilds the package rows from the billing purchases list and uses
 * packageViews and packagePrices as shared state between rebuilds. updateBuyState is the common
 * rule that each row's two buy-state observers apply to its buy button.
 */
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

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class CreditsFragment extends BaseSessionFragment {
    /**
     * Prices in micros, in the same order as the package rows in the layout, kept descending; the
     * packages observer inserts into it by index.
     */
    public List<Long> packagePrices;
    /**
     * Package rows keyed by SKU, so the next purchases emission can detach them all before
     * building new ones.
     */
    public final HashMap<String, View> packageViews;
    public final UserSession user;

    public CreditsFragment(UserSession user) {
        Intrinsics.checkNotNullParameter(user, "user");
        this.user = user;
        this.packageViews = new HashMap<>();
        this.packagePrices = new ArrayList();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(R.layout.fragment_credits_tab, container, false);
        CreditsViewModelFactory factory = new CreditsViewModelFactory(this.user);
        // look the view model up in the store, creating it through the factory when missing
        ViewModelStore viewModelStore = getViewModelStore();
        String canonicalName = CreditsViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        String key = p.b.c.a.DialogUtils.i("androidx.lifecycle.ViewModelProvider.DefaultKey:", canonicalName);
        ViewModel model = viewModelStore.get(key);
        // An existing model of the right type is reused, and a requery factory is notified;
        // anything else under the key is replaced by a fresh model.
        if (CreditsViewModel.class.isInstance(model)) {
            if ((Object) factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) (Object) factory).onRequery(model);
            }
        } else {
            model = factory.create(CreditsViewModel.class);
            // A model displaced under the same key is cleared by put.
            viewModelStore.put(key, model);
        }
        Intrinsics.checkNotNullExpressionValue(model, "get(VM::class.java)");
        CreditsViewModel viewModel = (CreditsViewModel) model;
        View titleView = root.findViewById(R.id.text_title);
        Intrinsics.checkNotNullExpressionValue(titleView, "root.findViewById(R.id.text_title)");
        TextView textTitle = (TextView) titleView;
        View loadingView = root.findViewById(R.id.loading2);
        Intrinsics.checkNotNullExpressionValue(loadingView, "root.findViewById(R.id.loading2)");
        ConstraintLayout loadingCredits = (ConstraintLayout) loadingView;
        View contentView = root.findViewById(R.id.content);
        Intrinsics.checkNotNullExpressionValue(contentView, "root.findViewById(R.id.content)");
        // All observers use the view lifecycle owner, so they stop when the fragment's view is
        // destroyed rather than the fragment itself.
        viewModel.loading.observe(getViewLifecycleOwner(), new CreditsLoadingObserver(loadingCredits, (ScrollView) contentView));
        this.user.credits.observe(getViewLifecycleOwner(), new CreditsTitleObserver(textTitle, this));
        LinearLayout layoutCreditsPackages = (LinearLayout) root.findViewById(R.id.layout_packages);
        View progressView = root.findViewById(R.id.loading);
        Intrinsics.checkNotNullExpressionValue(progressView, "root.findViewById(R.id.loading)");
        ProgressBar loading = (ProgressBar) progressView;
        // The progress bar shows until the first purchases list arrives, and the packages observer
        // hides it.
        ViewUtils.fadeIn(loading);
        View playStoreView = root.findViewById(R.id.layout_playstore);
        Intrinsics.checkNotNullExpressionValue(playStoreView, "root.findViewById(R.id.layout_playstore)");
        ConstraintLayout playStoreLayout = (ConstraintLayout) playStoreView;
        ((Button) root.findViewById(R.id.button_open_playstore)).setOnClickListener(new PlayStoreClickListener(this));
        this.user.billing.setupResult.observe(getViewLifecycleOwner(), new PlayStoreVisibilityObserver(playStoreLayout));
        View noPackagesView = root.findViewById(R.id.text_no_packages);
        Intrinsics.checkNotNullExpressionValue(noPackagesView, "root.findViewById(R.id.text_no_packages)");
        TextView textNoPackages = (TextView) noPackagesView;
        // The loading indicator and the no-packages text are passed in so the observer can switch
        // between the empty message and the built rows.
        this.user.billing.purchasesLiveData.observe(getViewLifecycleOwner(), new CreditsPackagesObserver(loading, this, textNoPackages, layoutCreditsPackages));
        return root;
    }

    /**
     * A button is dimmed to alpha 0.5 and disabled while billing is loading or this product has a
     * pending purchase. It is enabled at alpha 1.0 only when both flags are false. Both values are
     * read fresh on every call.
     */
    public static final void updateBuyState(UserSession userSession, StoreProducts.StoreProduct storeProduct, ConstraintLayout constraintLayout) {
        float f;
        if (userSession.billing.isLoading.getValue().booleanValue() || storeProduct.pendingState.getValue().booleanValue()) {
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "buyButton");
            ViewUtils.disable(constraintLayout);
            f = 0.5f;
        } else {
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "buyButton");
            ViewUtils.enable(constraintLayout);
            f = 1.0f;
        }
        constraintLayout.setAlpha(f);
    }
}
