/*
 * Copies each new string from the observed value into the text view, so the view shows the latest
 * one.
 */
package app.profile.edit;

import android.widget.TextView;

import androidx.lifecycle.Observer;

public final class TextViewObserver implements Observer<String> {

    public final TextView textView;

    public TextViewObserver(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onChanged(String it) {
        textView.setText(it);
    }
}
