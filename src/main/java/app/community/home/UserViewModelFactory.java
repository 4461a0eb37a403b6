/*
 * Factory that builds a DimensionsViewModel from the user session whatever class is requested,
 * since create never consults cls.
 */
package app.community.home;

import app.core.UserSession;

import androidx.lifecycle.ViewModelProvider.NewInstanceFactory;
import androidx.lifecycle.ViewModel;

public final class UserViewModelFactory extends NewInstanceFactory {
  public final UserSession user;

  public UserViewModelFactory(UserSession userSession) {
    this.user = userSession;
  }

  @Override
  public <T extends ViewModel> T create(Class<T> cls) {
    return (T) new DimensionsViewModel(this.user);
  }
}
