/*
 * Holds one question row: the asker's id, name and age, the question text and questionId, and an
 * answer with its answeredText, where a null answer marks the row unanswered. It reports view type
 * 2, which AnswerAdapter matches to bind an answer holder.
 */
package app.profile.answer;

import app.chat.adapter.ChatItem;

public final class AnswerItem extends ChatItem {
    public final int age;
    public String answer;
    public final String answeredText;
    public final String question;
    public final String questionId;
    public final String userId;
    public final String username;
    public final int viewType = 2;

    @Override
    public int getViewType() {
        return this.viewType;
    }

    public AnswerItem(String userId, String username, int age, String question, String rdid, String answer, String answeredText) {
        this.userId = userId;
        this.username = username;
        this.age = age;
        this.question = question;
        this.questionId = rdid;
        this.answer = answer;
        this.answeredText = answeredText;
    }
}
