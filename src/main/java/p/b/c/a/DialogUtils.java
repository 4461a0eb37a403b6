package p.b.c.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

/**
 * R8's outline class (com.android.tools.r8.GeneratedOutlineSupport, obfuscated as p.b.c.a.a):
 * each one-letter member is an instruction sequence R8 moved out of many methods, taking its
 * arguments in the order the original instructions used them. The decompiled callers reach it
 * as p.b.c.a.a, as DialogUtils or ViewHelpers under several packages, and under readable names;
 * the readable names below call the one-letter members.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** Sets the window's background to the color; 0 makes it transparent. */
    public static void A(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /** Inflates the layout with the dialog's own inflater and makes it an AlertDialog's view. */
    public static View D(Dialog dialog, int layout, ViewGroup root) {
        View view = dialog.getLayoutInflater().inflate(layout, root);
        if (dialog instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) dialog).setView(view);
        return view;
    }

    /** Inflates the layout with the parent's context, as RecyclerView adapters do. */
    public static View m(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** Sets the text, then finds the view with the id; message names the lookup if it is null. */
    public static View x(TextView textView, CharSequence text, View view, int id, String message) {
        textView.setText(text);
        View found = view.findViewById(id);
        Intrinsics.checkNotNullExpressionValue(found, message);
        return found;
    }

    /** Checks the string just loaded, then loads and checks the next string resource. */
    public static String j(String previous, String previousMessage, Context context, int resId, String message) {
        Intrinsics.checkNotNullExpressionValue(previous, previousMessage);
        String text = context.getString(resId);
        Intrinsics.checkNotNullExpressionValue(text, message);
        return text;
    }

    /** String concatenation. */
    public static String i(String first, String second) {
        return first + second;
    }

    /** The value under the key, as a string; a missing key throws JSONException. */
    public static String b(JSONObject json, String key) throws JSONException {
        return json.get(key).toString();
    }

    public static void setWindowBackground(int color, Window window) {
        A(color, window);
    }

    public static void setWindowBackgroundColor(int color, Window window) {
        A(color, window);
    }

    public static void setTransparentBackground(int color, Window window) {
        A(color, window);
    }

    public static void setWindowFlags(int color, Window window) {
        A(color, window);
    }

    public static void applyWindowFlags(int color, Window window) {
        A(color, window);
    }

    public static void background(int color, Window window) {
        A(color, window);
    }

    public static View inflateDialogView(Dialog dialog, int layout, ViewGroup root) {
        return D(dialog, layout, root);
    }

    public static View inflateView(Dialog dialog, int layout, ViewGroup root) {
        return D(dialog, layout, root);
    }

    public static View inflate(Dialog dialog, int layout, ViewGroup root) {
        return D(dialog, layout, root);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return m(parent, layout, root, attachToRoot);
    }

    public static View inflateLayout(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return m(parent, layout, root, attachToRoot);
    }

    public static View text(TextView textView, CharSequence text, View view, int id, String message) {
        return x(textView, text, view, id, message);
    }

    public static View setTextAndFindView(TextView textView, CharSequence text, View view, int id, String message) {
        return x(textView, text, view, id, message);
    }

    public static View bindMessageAndFindButton(TextView textView, CharSequence text, View view, int id, String message) {
        return x(textView, text, view, id, message);
    }

    public static String jsonValue(JSONObject json, String key) throws JSONException {
        return b(json, key);
    }
}
