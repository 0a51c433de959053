/*
 * Hilt entry point installed in the activity component. Hilt_TeamActivity casts its generated
 * component to this type to inject TeamActivity's members.
 */
package com.velmebex.backyard.team;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.ActivityComponent;

@GeneratedEntryPoint
@InstallIn({ActivityComponent.class})
@OriginatingElement(topLevelClass = TeamActivity.class)
public interface TeamActivityInjector {
    void injectTeamActivity(TeamActivity teamActivity);
}
