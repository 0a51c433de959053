/*
 * Hilt entry point installed in the fragment component. Hilt_SelectCompanyFragment casts its
 * generated component to this type and calls the member-injection method.
 */
package com.velmebex.backyard.team;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

import dagger.hilt.android.components.FragmentComponent;

@GeneratedEntryPoint
@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = SelectCompanyFragment.class)
public interface SelectCompanyFragmentInjector {
    void injectSelectCompanyFragment(SelectCompanyFragment selectCompanyFragment);
}
