/*
 * Entry point that the activity base class casts its component to, so it can inject
 * RegisterActivity's members.
 */
package com.velmebex.backyard.register;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = RegisterActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface RegisterActivityComponent {
  void injectRegisterActivity(RegisterActivity registerActivity);
}
