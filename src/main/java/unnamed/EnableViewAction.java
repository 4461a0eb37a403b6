/*
 * Two-argument callback that re-enables its stored View whatever result arrives; both variants act
 * the same.
 */
package unnamed;

import android.view.View;

import app.core.ApiResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class EnableViewAction extends Lambda implements Function2 {
    public final int variant;
    public final Object view;

    public EnableViewAction(int variant, Object view) {
        super(2);
        this.variant = variant;
        this.view = view;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.variant;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            // The ApiResult and String arguments are cast but not otherwise used, so a wrong
            // argument type still fails with ClassCastException before the view is enabled.
            ApiResult apiResult = (ApiResult) p1;
            String str = (String) p2;
            ((View) this.view).setEnabled(true);
            return Unit.INSTANCE;
        }
        ApiResult apiResult2 = (ApiResult) p1;
        String str2 = (String) p2;
        ((View) this.view).setEnabled(true);
        return Unit.INSTANCE;
    }
}
