/*
 * Hilt entry point installed in the fragment component. Hilt_TeamApplyHistoryFragment casts its
 * generated component to this interface and calls the injection method on the concrete fragment.
 */
package com.velmebex.backyard.team.history;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = TeamApplyHistoryFragment.class)
public interface TeamApplyHistoryFragmentInjector {
    void injectTeamApplyHistoryFragment(TeamApplyHistoryFragment teamApplyHistoryFragment);
}
