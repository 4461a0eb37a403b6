package app.community.home;

import android.content.SharedPreferences;

/**
 * Deferred action returning unit; persists the owner's filter choices to the given preferences
 * when invoked.
 */
public final class SavePreferencesAction extends w.u.c.l implements w.u.b.a {
  public final SharedPreferences preferences;
  public final DimensionsController owner;

  @Override
  public Object b() {
    invoke();
    return w.p_2.a;
  }

  public final void invoke() {
    DimensionsController.savePreferences(this.preferences, this.owner);
  }

  public SavePreferencesAction(SharedPreferences sharedPreferences, DimensionsController dimensionsController) {
    super(0);
    this.preferences = sharedPreferences;
    this.owner = dimensionsController;
  }
}
