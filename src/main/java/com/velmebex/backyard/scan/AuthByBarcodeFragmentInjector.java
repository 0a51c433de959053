/*
 * Hilt entry point installed in the fragment component; HiltAuthByBarcodeFragmentBase.inject casts
 * its component to this interface to populate an AuthByBarcodeFragment.
 */
package com.velmebex.backyard.scan;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AuthByBarcodeFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AuthByBarcodeFragmentInjector {
  void injectAuthByBarcodeFragment(AuthByBarcodeFragment authByBarcodeFragment);
}
