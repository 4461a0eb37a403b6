package app.login

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginUpdateCheck(private val viewModel: LoginViewModel) {
  /**
   * Clears the command, waits 60000 ms, then starts a fresh check in viewModelScope, so the loop
   * ends when that scope is cancelled.
   */
  suspend fun checkForAppUpdate() {
    // reset state to null before delay
    viewModel.loginResult.value = null
    // check for app update every minute
    delay(60000)
    // check again in the viewModel scope
    viewModel.viewModelScope.launch {
      LoginUpdateCheck(viewModel).checkForAppUpdate()
    }
  }
}
