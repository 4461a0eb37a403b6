/*
 * Opens the answer dialog for one row when its answer button is tapped. The Yes, Maybe, No and
 * Delete buttons are wired to listeners that share this dialog and item.
 */
package app.question.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;

import p.b.c.a.DialogUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ShowAnswerListener implements View.OnClickListener {
    public final QuestionAdapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final QuestionItem item;
    public ShowAnswerListener(QuestionAdapter adapter, RecyclerView.ViewHolder holder, QuestionItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }
    
    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(item, "$item");
        // The adapter's fragment supplies the context for both the dialog and its layout inflater.
        Context context = adapter.fragment.getContext();
        // getContext is null when the fragment is detached; then nothing happens and the button
        // stays enabled.
        if (context != null) {
            // re-enabled by DialogDismissListener when the dialog closes
            ((QuestionAdapter.ViewHolder) holder).showAnswerButton.setEnabled(
                    false);
            AlertDialog dialog = new AlertDialog.Builder(context)
                .create();
            Intrinsics.checkNotNullExpressionValue(dialog, "Builder(it).create()");
            Window window = dialog.getWindow();
            if (window != null) {
                DialogUtils.applyWindowFlags(0, window);
            }
            // The layout is inflated without a parent because the dialog provides the container.
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_answer_question, null);
            // Adds 96 pixels of spacing to the left and right of the content and none above or
            // below.
            dialog.setView(dialogView, 96, 0, 96, 0);
            ((Button) dialogView.findViewById(R.id.button_right)).setOnClickListener(new YesClickListener(item, adapter, dialog));
            ((Button) dialogView.findViewById(R.id.button_maybe)).setOnClickListener(new MaybeClickListener(item, adapter, dialog));
            ((Button) dialogView.findViewById(R.id.button_left)).setOnClickListener(new NoClickListener(item, adapter, dialog));
            ((Button) dialogView.findViewById(R.id.button_delete)).setOnClickListener(new DeleteClickListener(item, adapter, dialog));
            // The listener is set before showing, so however the dialog closes, including the
            // choice listeners' dismiss calls, the button comes back.
            dialog.setOnDismissListener(new DialogDismissListener(holder));
            dialog.show();
            
        }
    }
}
