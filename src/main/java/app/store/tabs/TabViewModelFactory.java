/*
 * Factory that builds a TabViewModel seeded with the stored tab index. The requested class is not
 * checked, and a TabViewModel is returned for any type asked for.
 */
package app.store.tabs;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TabViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final int tabIndex;

    public TabViewModelFactory(int i) {
        this.tabIndex = i;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new TabViewModel(this.tabIndex);
    }
}
