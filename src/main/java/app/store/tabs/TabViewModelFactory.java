package app.store.tabs;

import u.q.b0;
import u.q.z_2;

import w.u.c.k;

/**
 * Ignores modelClass and always returns a TabViewModel, so the cast holds only for that class.
 */
public final class TabViewModelFactory extends b0.d {
    public final int tabIndex;

    public TabViewModelFactory(int i) {
        this.tabIndex = i;
    }

    @Override
    public <T extends z_2> T a(Class<T> modelClass) {
        k.e(modelClass, "modelClass");
        return (T) new TabViewModel(this.tabIndex);
    }
}
