package app.community.home;

import app.core.UserSession;

import u.q.b0.d;
import u.q.z_2;

/**
 * Factory that always builds a view model for the given user session, whatever class is requested.
 */
public final class UserViewModelFactory extends d {
  public final UserSession user;

  public UserViewModelFactory(UserSession userSession) {
    this.user = userSession;
  }

  @Override
  public <T extends z_2> T a(Class<T> cls) {
    return (T) new DimensionsViewModel(this.user);
  }
}
