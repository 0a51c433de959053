package com.velmebex.backyard.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on each activity's component that fills the injected members of AccountManagerActivity.
 */
@OriginatingElement(
    topLevelClass = AccountManagerActivity.class
)
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface AccountManagerActivityInjector {
  void injectAccountManagerActivity(AccountManagerActivity accountManagerActivity);
}
