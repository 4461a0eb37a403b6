/*
 * Handles a tap on the boost purchase option. A user with a non-blank picture path and an approved
 * picture who has at least 5 credits is asked to confirm spending them, with FetchDataAction on OK
 * and EmptyAction on cancel. With fewer credits, that user goes straight to billing for the store
 * product. Without an approved picture, a dialog explains that a photo is needed, with one button
 * to dismiss it and one to open the profile, which also receives the outer bottom sheet.
 */
package app.community.home

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import app.base.viewmodel.ObservableValue
import app.core.PictureCheckStatus
import app.core.StoreProducts.StoreProduct as StoreInfo
import app.core.DialogHelper.showYesNoDialog as showAlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog as AppDialog
import com.mivonia.community.R

class BoostPurchaseClickListener(
    private val fragment: DimensionsController,
    private val context: Context,
    private val storePackage: StoreInfo,
    private val isApiBuyingBoost: ObservableValue<Boolean>,
    private val onPurchasedBoost: () -> Unit,
    private val dialog: AppDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val user = fragment.user
        if (user.picturePath.isNotBlank() && user.pictureStatus.value == PictureCheckStatus.Yes) {
            // The credit threshold 5 and the "5" shown in the confirm text are separate literals,
            // so changing one means changing the other.
            if (user.hasCreditsAtLeast(5)) showAlertDialog(context,
                FetchDataAction(isApiBuyingBoost, fragment, onPurchasedBoost, context, storePackage),
                EmptyAction.INSTANCE,
                fragment.resources.getString(R.string.profile_boost_buy_confirm_title),
                fragment.resources.getString(R.string.profile_boost_buy_confirm, "5"),
                fragment.resources.getString(R.string.ok),
                fragment.resources.getString(R.string.cancel)
            )
            else user.billing.launchBillingFlow(fragment.activity as Activity, storePackage.skuDetails)
        } else {
            val boostInfoDialog = AlertDialog.Builder(context).create().apply boostDialog@{
                // A transparent window lets only the inflated layout's own background show.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // The four numbers are the left, top, right and bottom spacing around the view in
                // pixels: 96 on each side and none above or below.
                setView(
                    fragment.layoutInflater.inflate(R.layout.dialog_boost_needs_photo, null)
                        .apply {
                            findViewById<Button>(R.id.button_cancel)
                                .setOnClickListener(DismissDialogClickListener(this@boostDialog))
                            findViewById<Button>(R.id.button_ok)
                                .setOnClickListener(OpenProfileClickListener(this@boostDialog, dialog, context, fragment))
                        },
                    96, 0, 96, 0
                )
            }
            boostInfoDialog.show()
        }
    }
}
