/*
 * Observer that builds and shows the boost bottom sheet when its value turns true. It inflates the
 * layout, loads the avatar, starts the pulse animation and asks the owner's requestArray to fetch
 * sample content, handing the response to BoostSampleLoader. When a store product exists for the
 * boost SKU, it wires the buy button: the click listener and four observers share the product, a
 * busy flag, the loading layout and the button. The product's onAcknowledged is set to the
 * purchase animation action. Dismissing the dialog reaches the owner through
 * ViewModelDismissListener.
 */
package app.community.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.SkuDetails;
import com.google.android.material.imageview.ShapeableImageView;
import com.mivonia.community.MyApp;
import com.mivonia.community.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import app.core.AppServices;
import app.core.StoreProducts;
import app.base.viewmodel.ObservableValue;
import app.api.ApiService;

import kotlin.jvm.internal.Intrinsics;

public final class BoostSheetObserver implements androidx.lifecycle.Observer {
  public final DimensionsController owner;
  public final LayoutInflater inflater;

  @Override
  public final void onChanged(Object value) {
    DimensionsController owner = this.owner;
      LayoutInflater inflater = this.inflater;
      // A null value would throw when unboxed in the check below; false shows nothing.
      Boolean isOpen = (Boolean) value;

      if (isOpen) {
          Context context = owner.getContext();
          // With no context, nothing is built and the value change is ignored.
          if (context != null) {
              com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context, R.style.BottomSheetDialog);
              bottomSheetDialog.setOnDismissListener(new ViewModelDismissListener(owner));
              View bottomSheet = owner.getLayoutInflater().inflate(R.layout.layout_boost_sheet, null);
              ConstraintLayout buyLayout = bottomSheet.findViewById(R.id.layout_buy_boost);
              ConstraintLayout loadingLayout = bottomSheet.findViewById(R.id.loading);

              ShapeableImageView userAvatar = bottomSheet.findViewById(R.id.user_avatar);
              com.bumptech.glide.Glide.with(owner).load(owner.user.pictureUrl.getValue()).centerCrop().transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).placeholder(owner.user.boostIcon).error(owner.user.boostIcon).into(userAvatar);

              ImageView animatingIcon = bottomSheet.findViewById(R.id.call_pulse);
              Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_boost_pulse);
              animatingIcon.startAnimation(animation);

              LinearLayout boostBuilderLayout = bottomSheet.findViewById(R.id.layout_boosted_preview);
              LinearLayout boostSamplesLayout = bottomSheet.findViewById(R.id.layout_sample_preview);

              // The gender code and folder choose the sample file: for a male user outside dev
              // mode with country value DE, the path after the cdn_url string is
              // data/boost/1_DE_20.json.
              String gender = owner.user.isMale ? "1" : "2";
              String testString = MyApp.isDevMode() ? "boostdev" : "boost";
              ApiService service = AppServices.service;
              // An unset service throws Kotlin's UninitializedPropertyAccessException, so the
              // throw null after it is never reached.
              if (service == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("service");
                  throw null;
              }
              retrofit2.Call<okhttp3.ResponseBody> boostCall = service.getContent(owner.getString(R.string.cdn_url) + "data/" + testString + '/' + gender + '_' + owner.user.country + "_20.json");
              BoostSampleLoader boostContentLoader = new BoostSampleLoader(loadingLayout, buyLayout, inflater, boostSamplesLayout, owner, context);

              owner.requestArray(boostCall, boostContentLoader, null);

              // With no product for this SKU the sheet still opens, but the boost button keeps its
              // layout text and gets no listener.
              StoreProducts.StoreProduct storePackage = owner.user.billing.getSkuState("msd.profile.boost");
              if (storePackage != null) {
                  Button boostButton = bottomSheet.findViewById(R.id.button_boost);

                  // The busy flag starts false and is shared by the click listener and all four
                  // observers; each observer is bound to the owner's view lifecycle.
                  ObservableValue<Boolean> isApiBuyingBoost = new ObservableValue<>(false);
                  isApiBuyingBoost.observe(owner.getViewLifecycleOwner(), new BoostStoreObserver(storePackage, isApiBuyingBoost, loadingLayout, owner, boostButton));

                  owner.user.chatVisible.observe(owner.getViewLifecycleOwner(), new BoostPurchaseObserver(storePackage, isApiBuyingBoost, loadingLayout, owner, boostButton));

                  storePackage.pendingState.observe(owner.getViewLifecycleOwner(), new ClearPurchaseObserver(storePackage, isApiBuyingBoost, loadingLayout, owner, boostButton));
                  // One action instance is stored as the product's onAcknowledged and is also
                  // handed to the click listener.
                  BoostSampleAnimationAction purchaseFlow = (BoostSampleAnimationAction) (storePackage.onAcknowledged = new BoostSampleAnimationAction(inflater, boostBuilderLayout, userAvatar, animatingIcon, boostSamplesLayout, owner, buyLayout, bottomSheet, context, bottomSheetDialog));

                  String text;
                  // A user with five or more credits sees the credit label filled with "5";
                  // otherwise the label carries the store price.
                  if (owner.user.hasCreditsAtLeast(5)) {
                      String credits = "5";
                      String string = owner.getResources().getString(R.string.profile_boost_button_credits, credits);
                      text = string;
                  } else {
                      Resources resources = owner.getResources();
                      Object[] objArr = new Object[1];
                      SkuDetails skuDetails = storePackage.skuDetails;
                      String skuDetailsParam = owner.user.decimalSeparator();
                      DecimalFormat df = new DecimalFormat("#.##");
                      df.setRoundingMode(RoundingMode.HALF_EVEN);
                      // Euro prices are rebuilt from micros. 2990000 becomes 2.99f, #.## with
                      // half-even rounding gives 2.99, the suffix makes 2.99€, and a comma
                      // separator turns it into 2,99€; 1000000 gives 1€. If DecimalFormat's
                      // default locale already uses a comma, the replace finds no period.
                      if (Intrinsics.areEqual("EUR", skuDetails.getPriceCurrencyCode())) {

                          String priceString = df.format(Float.valueOf(skuDetails.getPriceAmountMicros() / 1000000.0f));
                          String priceString2 = Intrinsics.stringPlus(priceString, "€");
                          String string2 = priceString2.replace(".", skuDetailsParam);
                          objArr[0] = string2;
                      } else {
                          // Other currencies reuse the store's formatted price, with every period
                          // and every comma, grouping marks included, replaced by the user's
                          // separator.
                          String priceRaw = skuDetails.getPrice();
                          String string3 = priceRaw.replace(".", skuDetailsParam);
                          String priceRaw2 = string3.replace(",", skuDetailsParam);

                          objArr[0] = priceRaw2;
                      }
                      String string4 = resources.getString(R.string.profile_boost_button, objArr);
                      text = string4;
                  }
                  boostButton.setText(text);
                  boostButton.setOnClickListener(new BoostPurchaseClickListener(owner, context, storePackage, isApiBuyingBoost, purchaseFlow, bottomSheetDialog));

                  owner.user.billing.isLoading.observe(owner.getViewLifecycleOwner(), new StorePurchaseObserver(storePackage, isApiBuyingBoost, loadingLayout, owner, boostButton));
              }
              // The content view is set before show so the sheet opens with the inflated layout.
              bottomSheetDialog.setContentView(bottomSheet);
              bottomSheetDialog.show();
          }
      }
  }

    public BoostSheetObserver(DimensionsController dimensionsController, LayoutInflater layoutInflater) {
    this.owner = dimensionsController;
    this.inflater = layoutInflater;
  }
}
