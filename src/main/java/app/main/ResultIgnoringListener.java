/*
 * Shared, stateless completion listener that does nothing, for callers that must pass a listener
 * but need no result from the task.
 */
package app.main;

public final class ResultIgnoringListener implements com.google.android.play.core.tasks.OnCompleteListener {
    public static final ResultIgnoringListener INSTANCE = new ResultIgnoringListener();

    @Override
    public final void onComplete(com.google.android.play.core.tasks.Task it) {
        // the result is ignored
    }
}
