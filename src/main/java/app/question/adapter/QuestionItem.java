/*
 * Holds one question row's data: author fields, the question text and its ids, plus an observable
 * reply that the row and the dialog listeners read and write.
 */
package app.question.adapter;

import app.chat.adapter.ChatItem;
import app.base.viewmodel.ObservableValue;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionItem extends ChatItem {
    /**
     * May be null, and the adapter then shows the session user's fallback icon instead of loading
     * an image.
     */
    public final String avatarUrl;
    public final String username;
    public final int age;
    public final String question;
    public final String rdId;

    public final String questionId;
    public final ObservableValue<String> reply;

    public QuestionItem(
            String avatarUrl, String username, int age,
            String question, String rdid, String questionID, String reply) {
        super();
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(rdid, "rdid");
        Intrinsics.checkNotNullParameter(questionID, "questionID");
        Intrinsics.checkNotNullParameter(reply, "reply");
        this.avatarUrl = avatarUrl;
        this.username = username;
        this.age = age;
        this.question = question;
        this.rdId = rdid;
        this.questionId = questionID;
        // The reply is wrapped so values set later, such as the pending marker, reach the row's
        // observer.
        this.reply = new ObservableValue<>(reply);
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
