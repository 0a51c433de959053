/*
 * Declares the Hilt entry point in the activity component that Hilt_InputPhoneActivity.inject()
 * casts its generated component to, in order to inject an InputPhoneActivity.
 */
package com.velmebex.backyard.account.bindphone;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
@OriginatingElement(
    topLevelClass = InputPhoneActivity.class
)
public interface InputPhoneActivityEntryPoint {
  void injectInputPhoneActivity(InputPhoneActivity inputPhoneActivity);
}
