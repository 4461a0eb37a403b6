/*
 * Zero-argument action, declared with arity 0 to Kotlin's Lambda base, that turns a loading flag
 * off. A null flag makes it do nothing.
 */
package app.api;

import app.base.viewmodel.ObservableValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Clears the loading flag.
 */
public final class LoadingClearAction extends Lambda<Unit> implements Function0<Unit> {
    public final ObservableValue<Boolean> loadingFlag;

    public LoadingClearAction(ObservableValue<Boolean> loadingFlag) {
        super(0);
        this.loadingFlag = loadingFlag;
    }

    @Override
    public Unit invoke() {
        ObservableValue<Boolean> loadingFlag = this.loadingFlag;
        if (loadingFlag != null) {
            loadingFlag.setValue(Boolean.FALSE);
        }
        // A Kotlin Function0<Unit> must return the Unit singleton.
        return Unit.INSTANCE;
    }
}
