/*
 * Entry point installed in ActivityComponent that takes a PwdSetActivity and fills its injectable
 * members.
 */
package com.velmebex.backyard.account.resetpwd;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = PwdSetActivity.class)
@GeneratedEntryPoint
@InstallIn(dagger.hilt.android.components.ActivityComponent.class)
public interface PwdSetActivity_GeneratedInjector {
    void injectPwdSetActivity(PwdSetActivity pwdSetActivity);
}
