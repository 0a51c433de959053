package com.velmebex.backyard.attendance;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import g9.c_2;

@OriginatingElement(
    topLevelClass = DistinguishFragment.class
)
@GeneratedEntryPoint
@InstallIn(c_2.class)
public interface DistinguishFragment_GeneratedInjector {
  /**
   * Populates the given fragment's injected members from the component this entry point is
   * installed in.
   */
  void injectDistinguishFragment(DistinguishFragment distinguishFragment);
}
