/*
 * Entry point that the activity base class casts its component to, so it can inject
 * LanguageSetActivity's members.
 */
package com.velmebex.backyard.mine;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LanguageSetActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface LanguageSetActivityComponent {
  void injectLanguageSetActivity(LanguageSetActivity activity);
}
