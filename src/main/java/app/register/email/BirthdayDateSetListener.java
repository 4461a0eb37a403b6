/*
 * Receives the date chosen in the birthday picker, hides the birthday error, stores the date on
 * the activity's pendingAddress field as a year-month-day string, and shows a formatted version in
 * the birthday text view in the normal input color.
 */
package app.register.email;

import android.app.DatePickerDialog;
import android.content.res.Resources;
import android.widget.DatePicker;
import android.widget.TextView;

import com.mivonia.community.R;
import com.mivonia.community.activity.register_email.RegisterEmailActivity;

import java.util.Arrays;
import java.util.Locale;

import app.core.DialogHelper;

public final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final RegisterEmailActivity activity;
    public final TextView birthdayError;
    public final TextView birthdayText;

    public BirthdayDateSetListener(TextView birthdayError, RegisterEmailActivity registerEmailActivity, TextView birthdayText) {
        this.birthdayError = birthdayError;
        this.activity = registerEmailActivity;
        this.birthdayText = birthdayText;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        TextView birthdayError = this.birthdayError;
        RegisterEmailActivity registerEmailActivity = this.activity;
        TextView birthdayText = this.birthdayText;
        // 8 is View.GONE; picking a date clears any earlier missing-birthday message.
        birthdayError.setVisibility(8);
        // DatePicker months are zero-based, so one is added; year 2000, month 0, day 5 becomes
        // "2000-1-5", with no zero padding and with Locale.ROOT keeping ASCII digits.
        String format = String.format(Locale.ROOT, "%d-%d-%d", Arrays.copyOf(new Object[]{Integer.valueOf(year), Integer.valueOf(month + 1), Integer.valueOf(dayOfMonth)}, 3));
        registerEmailActivity.pendingAddress = format;
        Resources resources = registerEmailActivity.getResources();
        birthdayText.setText(DialogHelper.formatDate(dayOfMonth, month, year, resources));
        birthdayText.setTextColor(registerEmailActivity.getResources().getColor(R.color.textInput, (Resources.Theme) null));
    }
}
