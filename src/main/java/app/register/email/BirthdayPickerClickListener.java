/*
 * Opens a date picker for the birthday, starting at today's date with a maximum date in the past.
 * The chosen date goes to a BirthdayDateSetListener that shares this listener's activity and text
 * views.
 */
package app.register.email;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.activity.register_email.RegisterEmailActivity;

import java.util.Calendar;

public final class BirthdayPickerClickListener implements View.OnClickListener {
    public final RegisterEmailActivity activity;
    public final TextView birthdayError;
    public final TextView birthdayText;

    public BirthdayPickerClickListener(RegisterEmailActivity registerEmailActivity, TextView birthdayError, TextView birthdayText) {
        this.activity = registerEmailActivity;
        this.birthdayError = birthdayError;
        this.birthdayText = birthdayText;
    }

    @Override
    public final void onClick(View view) {
        RegisterEmailActivity registerEmailActivity = this.activity;
        TextView birthdayError = this.birthdayError;
        TextView birthdayText = this.birthdayText;
        Calendar instance = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so the dialog is built on
        // the current day before the max date is set.
        DatePickerDialog datePickerDialog = new DatePickerDialog(registerEmailActivity, R.style.CustomDatePicker, new BirthdayDateSetListener(birthdayError, registerEmailActivity, birthdayText), instance.get(1), instance.get(2), instance.get(5));
        // latest selectable birthday is about 18 years back
        datePickerDialog.getDatePicker().setMaxDate(instance.getTimeInMillis() - 568123200000L);
        // The year header's id is looked up in the platform's own resources; getIdentifier returns
        // 0 when no such id exists.
        int identifier = Resources.getSystem().getIdentifier("date_picker_header_year", "id", "android");
        datePickerDialog.show();
        // open the picker on its year list
        for (View touchable : datePickerDialog.getDatePicker().getTouchables()) {
            if (touchable.getId() == identifier) {
                touchable.performClick();
                return;
            }
        }
    }
}
