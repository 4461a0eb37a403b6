/*
 * Starts a city search after each text change, using the activity's view model and the language
 * from ViewUtils. Only afterTextChanged does any work; the other two callbacks are empty.
 */
package app.search.city;

import android.text.Editable;
import android.text.TextWatcher;

import com.mivonia.community.activity.search_city.SearchCityActivity;

import kotlinx.coroutines.Job;
import app.util.ViewUtils;

public final class SearchCityTextWatcher implements TextWatcher {
    public final SearchCityActivity activity;

    @Override
    public void afterTextChanged(Editable searchStringEditable) {
        SearchCityViewModel viewModel = activity.getViewModel();
        String lang = ViewUtils.getLanguage(activity);
        Job searchJob = viewModel.searchJob;
        Job job;
        // With an earlier search job the new search runs in a coroutine, otherwise it runs directly
        if (searchJob == null) {
            job = null;
        } else {
            // The coroutine runs in the view model's scope, so it is cancelled when the view model
            // is cleared. The earlier job is handed to runAlgoliaSearch together with the text and
            // the language.
            job = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> AlgoliaSearchCoroutineKt.runAlgoliaSearch(viewModel, searchStringEditable, lang, searchJob, continuation));
        }
        // launch never returns null, so the direct search runs only when no earlier job existed.
        // Example: with searchJob null, the first keystroke calls search directly.
        if (job == null) {
            viewModel.search(searchStringEditable, lang);
        }
    }

    public SearchCityTextWatcher(SearchCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
