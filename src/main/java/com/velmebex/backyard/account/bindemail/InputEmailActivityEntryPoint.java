/*
 * Declares the Hilt entry point in the activity component that Hilt_InputEmailActivity.inject()
 * casts its generated component to, so it can inject an InputEmailActivity.
 */
package com.velmebex.backyard.account.bindemail;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@OriginatingElement(
    topLevelClass = InputEmailActivity.class
)
public interface InputEmailActivityEntryPoint {
  void injectInputEmailActivity(InputEmailActivity inputEmailActivity);
}
