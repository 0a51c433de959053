package com.velmebex.backyard.account;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Entry point on each fragment's component that fills the injected members of AccountManagerFragment.
 */
@OriginatingElement(
    topLevelClass = AccountManagerFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface AccountManagerFragmentInjector {
  void injectAccountManagerFragment(AccountManagerFragment accountManagerFragment);
}
