package app.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainUpdateCheck(private val viewModel: MainViewModel) {
  /**
   * Clears updateState, waits 60000 ms, then restarts in viewModelScope; clearing viewModel stops
   * the cycle.
   */
  suspend fun checkForAppUpdate() {
    // reset state to null before delay
    viewModel.refreshLiveData.value = null
    // check for app update every minute
    delay(60000)
    // check again in the viewModel scope
    viewModel.viewModelScope.launch {
      MainUpdateCheck(viewModel).checkForAppUpdate()
    }
  }
}
