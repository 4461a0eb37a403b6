/*
 * Creates a fresh SearchCityViewModel for any requested class, casting it to that type without
 * checking modelClass.
 */
package app.search.city;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class SearchCityViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new SearchCityViewModel();
    }
}
