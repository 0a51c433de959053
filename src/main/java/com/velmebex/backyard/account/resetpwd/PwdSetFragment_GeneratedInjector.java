package com.velmebex.backyard.account.resetpwd;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * FragmentScopedSubcomponent implements this; Hilt_PwdSetFragment casts its component to it.
 */
@OriginatingElement(topLevelClass = PwdSetFragment.class)
@GeneratedEntryPoint
@InstallIn(g9.c_2.class)
public interface PwdSetFragment_GeneratedInjector {
    void injectPwdSetFragment(PwdSetFragment pwdSetFragment);
}
