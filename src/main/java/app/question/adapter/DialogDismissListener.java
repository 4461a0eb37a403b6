/*
 * Re-enables a row's answer button when its answer dialog closes, whether a choice button
 * dismissed it or it was cancelled, so the row can open the dialog again.
 */
package app.question.adapter;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final RecyclerView.ViewHolder holder;
    public DialogDismissListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(holder, "$holder");
        ((QuestionAdapter.ViewHolder) holder).showAnswerButton.setEnabled(true);
    }
}
