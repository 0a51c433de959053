/*
 * Hilt entry point on the fragment component; HiltEmailFragmentBase.inject casts its component to
 * this type to inject an EmailFragment's fields.
 */
package com.velmebex.backyard.safe;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EmailFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EmailFragmentInjector {
  void injectEmailFragment(EmailFragment emailFragment);
}
