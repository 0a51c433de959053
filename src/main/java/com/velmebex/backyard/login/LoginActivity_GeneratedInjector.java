/*
 * Activity-component entry point. Hilt_LoginActivity.inject() casts the component to this type and
 * then calls injectLoginActivity to fill the activity's fields.
 */
package com.velmebex.backyard.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
