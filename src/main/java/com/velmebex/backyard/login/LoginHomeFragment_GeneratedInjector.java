/*
 * Fragment-component entry point. Its injectLoginHomeFragment method asks the component to fill
 * the injected fields of a LoginHomeFragment.
 */
package com.velmebex.backyard.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = LoginHomeFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface LoginHomeFragment_GeneratedInjector {
  void injectLoginHomeFragment(LoginHomeFragment loginHomeFragment);
}
