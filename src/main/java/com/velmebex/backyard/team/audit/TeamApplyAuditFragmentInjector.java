/*
 * Hilt entry point in the fragment component. Hilt_TeamApplyAuditFragment casts its generated
 * component to this type to run member injection.
 */
package com.velmebex.backyard.team.audit;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = TeamApplyAuditFragment.class)
public interface TeamApplyAuditFragmentInjector {
    void injectTeamApplyAuditFragment(TeamApplyAuditFragment teamApplyAuditFragment);
}
