/*
 * Two-argument callback that ignores both arguments and only runs the stored no-argument action,
 * then returns Unit as a Kotlin Function2 must.
 */
package app.askquestion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AskQuestionCallback extends Lambda implements Function2 {
    public final Function0<Unit> onDone;

    public AskQuestionCallback(Function0<Unit> onDone) {
        super(2);
        this.onDone = onDone;
    }

    @Override
    public Object invoke(Object result, Object message) {
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
