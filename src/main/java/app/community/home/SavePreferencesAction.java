/*
 * Kotlin zero-argument lambda whose invoke passes the stored SharedPreferences and owner to the
 * static savePreferences and returns Unit; super(0) declares its arity.
 */
package app.community.home;

import android.content.SharedPreferences;

public final class SavePreferencesAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final SharedPreferences preferences;
  public final DimensionsController owner;

  @Override
  public Object invoke() {
    DimensionsController.savePreferences(this.preferences, this.owner);
    return kotlin.Unit.INSTANCE;
  }

  public SavePreferencesAction(SharedPreferences sharedPreferences, DimensionsController dimensionsController) {
    super(0);
    this.preferences = sharedPreferences;
    this.owner = dimensionsController;
  }
}
