/*
 * Cancels the given job on the IO dispatcher, then asks the view model to search the city text.
 */
package app.search.city

import android.text.Editable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

suspend fun runAlgoliaSearch(viewModel: SearchCityViewModel, cityText: Editable, language: String, job: Job) {
    withContext(Dispatchers.IO) { job.cancel() }

    viewModel.search(cityText, language)
}
