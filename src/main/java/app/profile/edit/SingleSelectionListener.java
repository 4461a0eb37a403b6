package app.profile.edit;

import java.util.ArrayList;
import java.util.List;

import com.mivonia.community.activity.edit_profile.ProfileActivity;

import app.api.ApiService;
import app.core.AppServices;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Saves the option picked in one single-select spinner of the own profile (ProfileActivity
 * addSingleSelectSpinner) as a selection of one id, the way SaveSelectionsClickListener saves a
 * multi-select field: the request is sent and the reply is not waited for.
 */
public final class SingleSelectionListener extends Lambda<Unit> implements Function2<Integer, Integer, Unit> {
    public final ProfileActivity activity;
    public final String identifier;
    /** The option ids, in the spinner's order. */
    public final List<String> optionIds;

    public SingleSelectionListener(ProfileActivity activity, String identifier, List<String> optionIds) {
        super(2);
        this.activity = activity;
        this.identifier = identifier;
        this.optionIds = optionIds;
    }

    @Override
    public Unit invoke(Integer position, Integer previousPosition) {
        ArrayList<String> selections = new ArrayList<>();
        // position must index optionIds, or get throws IndexOutOfBoundsException; e.g. position 2
        // of [a, b, c] saves [c].
        selections.add(optionIds.get(position));
        ApiService service = AppServices.service;
        // The field's selection is sent as this one-item list, and no reply handler is passed.
        ViewUtils.enqueue(activity, service.saveProfileSelection(activity.user.authKey, identifier, selections));
        return Unit.INSTANCE;
    }
}
