/*
 * Observer of the session's date pattern that turns each new pattern string into a
 * SimpleDateFormat and stores it on the fragment.
 */
package app.chat.ui2;

import java.text.SimpleDateFormat;

import androidx.lifecycle.Observer;

public final class DateFormatObserver implements Observer<String> {
    public final ChatFragment fragment;

    public DateFormatObserver(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(String it) {
        fragment.setDateFormat(new SimpleDateFormat(it));
    }
}
