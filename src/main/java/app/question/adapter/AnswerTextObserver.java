/*
 * Renders one question row from its reply value: a null, empty or pending reply collapses the
 * answer line, and a real reply is shown under a one-line question. QuestionAdapter registers one
 * per row, with that row's holder as the lifecycle owner.
 */
package app.question.adapter;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.mivonia.community.R;

import kotlin.jvm.internal.Intrinsics;

public final class AnswerTextObserver implements Observer {
    public final RecyclerView.ViewHolder holder;
    public final QuestionAdapter adapter;
    public AnswerTextObserver(RecyclerView.ViewHolder holder, QuestionAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
    @Override
    public final void onChanged(Object value) {
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        String s = (String) value;
        // Null counts as empty. Examples: null or "" leaves the answer button visible so the user
        // can answer, "..." hides both the button and the answer line, and "Yes" shows the text
        // formatted through question_user_answer, shrinks the question to one line and hides the
        // button.
        boolean empty = s == null || s.length() == 0;
        // "..." is set by the answer listeners while the reply is being sent
        if (empty || Intrinsics.areEqual(s, "...")) {
            ((QuestionAdapter.ViewHolder) holder).answer.setVisibility(View.GONE);
            ((QuestionAdapter.ViewHolder) holder).question.setLines(2);
            ((QuestionAdapter.ViewHolder) holder).showAnswerButton.setVisibility(Intrinsics.areEqual(s, "...") ? View.GONE : View.VISIBLE);
        }
        else {
            ((QuestionAdapter.ViewHolder) holder).answer.setText(adapter.fragment.getString(R.string.question_user_answer, s));
            ((QuestionAdapter.ViewHolder) holder).answer.setVisibility(View.VISIBLE);
            ((QuestionAdapter.ViewHolder) holder).question.setLines(1);
            ((QuestionAdapter.ViewHolder) holder).showAnswerButton.setVisibility(View.GONE);
        }
    }
}
