/*
 * Entry point on the singleton component that Hilt_FhrApplication uses to inject FhrApplication in
 * onCreate.
 */
package com.velmebex.backyard.app;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(topLevelClass = FhrApplication.class)
@GeneratedEntryPoint
@InstallIn(dagger.hilt.components.SingletonComponent.class)
public interface FhrApplication_GeneratedInjector {
    void injectFhrApplication(FhrApplication fhrApplication);
}
