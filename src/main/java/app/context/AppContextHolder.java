/*
 * Keeps process-wide application contexts: setContext stores only the first context given and
 * ignores later calls, getContext throws until one is stored, and getHMSContext falls back to it.
 */
package app.context;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Objects;

public class AppContextHolder {
  public static Context context;
  public static Context hmsContext;

  public static Context getContext() {
    return Objects.requireNonNull(context, "Context is null , must init first!");
  }

  public static Context getHMSContext() {
    return hmsContext != null?hmsContext:context;
  }

  public static  void setContext(@NonNull Context context) {
    if(AppContextHolder.context == null) {
      AppContextHolder.context = context.getApplicationContext();
    }
  }

  /**
   * hmsContext is stored only while the main context is still unset, so this must be called before
   * setContext to have any effect.
   */
  public static  void setHMSContext(@NonNull Context context) {
    if(AppContextHolder.context == null) {
      AppContextHolder.hmsContext = context.getApplicationContext();
    }
  }
}
