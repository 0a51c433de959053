/*
 * Entry point on the fragment component through which Hilt_LocationHwFragment.inject fills
 * LocationHwFragment's members.
 */
package com.velmebex.backyard.attendance.loaction;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = LocationHwFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface LocationHwFragment_GeneratedInjector {
  /**
   * Invoked once per fragment, during attach.
   */
  void injectLocationHwFragment(LocationHwFragment locationHwFragment);
}
