/*
 * Fragment-component entry point. Its injectPwdLoginFragment method asks the component to fill the
 * injected fields of a PwdLoginFragment.
 */
package com.velmebex.backyard.login;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PwdLoginFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface PwdLoginFragment_GeneratedInjector {
  void injectPwdLoginFragment(PwdLoginFragment pwdLoginFragment);
}
