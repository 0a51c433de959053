/*
 * Fragment-component entry point. Hilt_InvitationFragment.inject() casts its component to this
 * type and calls injectInvitationFragment to fill the fragment's fields.
 */
package com.velmebex.backyard.invite;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = InvitationFragment.class
)
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface InvitationFragment_GeneratedInjector {
  void injectInvitationFragment(InvitationFragment invitationFragment);
}
