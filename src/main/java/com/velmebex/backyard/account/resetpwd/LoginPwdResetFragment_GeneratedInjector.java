/*
 * Entry point installed in FragmentComponent that takes a LoginPwdResetFragment and fills its
 * injectable members.
 */
package com.velmebex.backyard.account.resetpwd;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = LoginPwdResetFragment.class)
@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface LoginPwdResetFragment_GeneratedInjector {
    void injectLoginPwdResetFragment(LoginPwdResetFragment loginPwdResetFragment);
}
