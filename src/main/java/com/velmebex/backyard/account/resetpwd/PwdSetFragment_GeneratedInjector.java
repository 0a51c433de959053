/*
 * Entry point installed in FragmentComponent that receives a PwdSetFragment and fills its
 * injectable members.
 */
package com.velmebex.backyard.account.resetpwd;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PwdSetFragment.class)
@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.FragmentComponent.class)
public interface PwdSetFragment_GeneratedInjector {
    void injectPwdSetFragment(PwdSetFragment pwdSetFragment);
}
