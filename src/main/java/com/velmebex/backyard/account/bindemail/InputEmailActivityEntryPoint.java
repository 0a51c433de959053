package com.velmebex.backyard.account.bindemail;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(g9.a_2.class)
@OriginatingElement(
    topLevelClass = InputEmailActivity.class
)
public interface InputEmailActivityEntryPoint {
  /**
   * Called by Hilt_InputEmailActivity.inject() to fill in the activity's injected members.
   */
  void injectInputEmailActivity(InputEmailActivity inputEmailActivity);
}
