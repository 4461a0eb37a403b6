package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mivonia.community.R;

import p.b.c.a.DialogUtils;

/**
 * @param button: the button that when clicked will cause this dialog to show up
 * @param context: The context for this view click listener
 * @param titleText: Title for the dialog
 * @param messageText: Content for the dialog
 * @param leftText: Text for the left button
 * @param rightText: Text for the right button
 * @param leftFunction: Action for the left button
 * @param rightFunction: Action for the right button
 * @param dismissFunction: Action for when the dialog closes (always called)
 */
public final class ConfirmDeleteClickListener implements View.OnClickListener {
    public final Button button;
    public final Context context;
    public final String titleText;
    public final String messageText;
    public final String leftText;
    public final String rightText;
    public final kotlin.jvm.functions.Function0 leftFunction;
    public final kotlin.jvm.functions.Function0 rightFunction;
    public final kotlin.jvm.functions.Function0 dismissFunction;

    @Override
    public final void onClick(View v) {
        // Disabled first so further taps on the same button cannot open a second dialog while this
        // one is up. The button is then handed to the dismiss listener.
        button.setEnabled(false);
        // A new dialog is built on every click and kept in no field. Only its own button and
        // dismiss listeners can close it.
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        Window background = alertDialog.getWindow();
        // The window is only styled when the dialog has one. A null window is skipped rather than
        // failing the click.
        if (background != null) {
            DialogUtils.background(0, background);
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent because the dialog, not a view group, hosts this layout.
        View view = inflater.inflate(R.layout.dialog_generic_yes_no, null);
        // Pads the custom view by 96 px on the left and right and none at the top or bottom, per
        // setView's pixel arguments.
        alertDialog.setView(view, 96, 0, 96, 0);

        // Each helper call sets the text of one view and looks up the next one
        TextView title = view.findViewById(R.id.text_title);
        TextView message = (TextView) DialogUtils.text(title, titleText, view, R.id.text_message,
                "view.findViewById(R.id.text_message)");
        Button leftButton = (Button) DialogUtils.text(message, messageText, view, R.id.button_left,
                "view.findViewById(R.id.button_left)");
        leftButton.setText(leftText);
        // Each side listener holds its own function and this dialog instance, so actions from one
        // click never act on another click's dialog.
        leftButton.setOnClickListener(
                new LeftButtonClickListener(
                        leftFunction,
                        alertDialog
                )
        );
        Button rightButton = view.findViewById(R.id.button_right);
        rightButton.setText(rightText);
        rightButton.setOnClickListener(
                new RightButtonClickListener(
                        rightFunction,
                        alertDialog
                )
        );
        // Runs on every kind of dismissal, including after either button's action, which matches
        // the always-called promise for dismissFunction.
        alertDialog.setOnDismissListener(
                new DismissButtonListener(
                        button,
                        dismissFunction
                )
        );
        // Shown only after texts, click listeners and the dismiss listener are all set, so no tap
        // can reach an unset button.
        alertDialog.show();
    }

    /**
     * Stores all nine values as given. Nothing is built until a click, and every click reuses
     * these same texts and actions.
     */
    public ConfirmDeleteClickListener(Button button, Context context, String titleText, String messageText,
                                 String leftText, String rightText, kotlin.jvm.functions.Function0 leftFunction,
                                 kotlin.jvm.functions.Function0 rightFunction, kotlin.jvm.functions.Function0 dismissFunction) {
        this.button = button;
        this.context = context;
        this.titleText = titleText;
        this.messageText = messageText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.leftFunction = leftFunction;
        this.rightFunction = rightFunction;
        this.dismissFunction = dismissFunction;
    }
}
