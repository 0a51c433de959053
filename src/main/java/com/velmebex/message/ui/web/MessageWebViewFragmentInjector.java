/*
 * Entry point in the fragment component through which MessageWebViewFragmentBase injects the
 * fields of MessageWebViewFragment.
 */
package com.velmebex.message.ui.web;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MessageWebViewFragment.class
)
@InstallIn(
    dagger.hilt.android.components.FragmentComponent.class
)
@GeneratedEntryPoint
public interface MessageWebViewFragmentInjector {
  void injectMessageWebViewFragment(MessageWebViewFragment fragment);
}
