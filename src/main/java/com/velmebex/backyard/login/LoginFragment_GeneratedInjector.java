/*
 * Fragment-component entry point. Its injectLoginFragment method asks the component to fill a
 * LoginFragment's injected fields, such as mAdapter.
 */
package com.velmebex.backyard.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
