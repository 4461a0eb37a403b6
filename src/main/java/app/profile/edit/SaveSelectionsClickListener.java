/*
 * Saves the choices made in a checkbox dialog. It collects the value of every checked box and
 * stores that list in a reference shared with the code that built the dialog. It then passes the
 * list to the server under the given identifier, redraws the category blobs in the flexbox from
 * the same list, and closes the dialog.
 */
package app.profile.edit;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.flexbox.FlexboxLayout;
import com.mivonia.community.activity.edit_profile.ProfileActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.AppServices;
import app.core.UserSession;
import app.api.ApiService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.util.ViewUtils;

public final class SaveSelectionsClickListener implements View.OnClickListener {

    /**
     * Maps each checkbox in the dialog to the value that is sent when the box is checked.
     */
    public final HashMap checks;

    /**
     * Holder shared with the dialog's creator; its element is replaced by the new list, so the
     * creator sees the latest selection.
     */
    public final Ref.ObjectRef selectedChecks;

    public final ProfileActivity activity;

    public final String identifier;

    public final FlexboxLayout flexBox;

    public final HashMap idToLang;

    public final TextView placeholderText;

    public final AlertDialog dialog;

    public SaveSelectionsClickListener(HashMap checks, Ref.ObjectRef selectedChecks,
                                       ProfileActivity activity, String identifier, FlexboxLayout flexBox,
                                       HashMap idToLang, TextView placeholderText, AlertDialog dialog) {
        this.checks = checks;
        this.selectedChecks = selectedChecks;
        this.activity = activity;
        this.identifier = identifier;
        this.flexBox = flexBox;
        this.idToLang = idToLang;
        this.placeholderText = placeholderText;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        Map<CheckBox, String> checks = this.checks;
        Ref.ObjectRef selectedChecks = this.selectedChecks;
        ProfileActivity activity = this.activity;
        String identifier = this.identifier;
        FlexboxLayout flexBox = this.flexBox;
        HashMap idToLang = this.idToLang;
        TextView placeholderText = this.placeholderText;
        AlertDialog dialog = this.dialog;
        ArrayList<String> selections = new ArrayList();
        // HashMap iteration order is not defined, so the selections may be in a different order
        // from the boxes on screen. With no box checked the list is empty, and an empty selection
        // is saved.
        for (Map.Entry<CheckBox, String> entry : checks.entrySet()) {
            CheckBox key = entry.getKey();
            String category = entry.getValue();
            if (key.isChecked()) selections.add(category);
        }
        selectedChecks.element = selections;
        ApiService service = AppServices.service;
        // If service or user is not set, the method throws here before anything is sent and the
        // dialog stays open, but selectedChecks has already been replaced.
        if (service == null) {
            Intrinsics.throwUninitializedPropertyAccessException("service");
            throw null;
        }
        UserSession session = activity.user;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("user");
            throw null;
        }
        ViewUtils.enqueue(activity, service.saveProfileSelection(session.authKey,
                identifier, selections));
        // The blobs are drawn from the local selection, not from any server reply.
        activity.fillCategoryBlobs(flexBox, (List) selectedChecks.element, idToLang, placeholderText);
        dialog.dismiss();
    }
}
