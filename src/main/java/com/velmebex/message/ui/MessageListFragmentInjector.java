/*
 * Entry point installed in the fragment component; MessageListFragmentBase casts the result of
 * generatedComponent to it to inject fields.
 */
package com.velmebex.message.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = MessageListFragment.class
)
@InstallIn(
    dagger.hilt.android.components.FragmentComponent.class
)
@GeneratedEntryPoint
public interface MessageListFragmentInjector {
  void injectMessageListFragment(MessageListFragment fragment);
}
