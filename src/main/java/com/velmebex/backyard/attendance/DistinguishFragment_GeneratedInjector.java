/*
 * Declares, for the fragment component, the member-injection method through which Hilt supplies a
 * DistinguishFragment's injected fields; OriginatingElement ties it to that fragment class.
 */
package com.velmebex.backyard.attendance;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@OriginatingElement(
    topLevelClass = DistinguishFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface DistinguishFragment_GeneratedInjector {
  void injectDistinguishFragment(DistinguishFragment distinguishFragment);
}
