package com.velmebex.backyard.account.resetpwd;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * FragmentScopedSubcomponent implements this, which is why Hilt_LoginPwdResetFragment can cast its
 * component to it.
 */
@OriginatingElement(topLevelClass = LoginPwdResetFragment.class)
@GeneratedEntryPoint
@InstallIn(g9.c_2.class)
public interface LoginPwdResetFragment_GeneratedInjector {
    void injectLoginPwdResetFragment(LoginPwdResetFragment loginPwdResetFragment);
}
