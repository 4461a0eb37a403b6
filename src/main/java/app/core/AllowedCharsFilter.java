/*
 * Input filter that rejects an edit unless the whole inserted text matches the given regular
 * expression; for example, with "[0-9]*", typing "7" is kept and typing "a" is dropped.
 */
package app.core;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public
class AllowedCharsFilter implements InputFilter {
    public Pattern pattern;

    public AllowedCharsFilter(String allowedChars) {
        pattern = Pattern.compile(allowedChars);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        Matcher matcher = pattern.matcher(source);
        // Under the InputFilter contract, returning an empty string drops the insertion and
        // returning null keeps it as typed.
        if (!matcher.matches())
            return "";
        return null;
    }
}
