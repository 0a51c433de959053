/*
 * Exposes one method from the fragment component that fills DeviceListFragment's injected fields;
 * Hilt_DeviceListFragment casts its component to this type to call it.
 */
package com.velmebex.backyard.account.device;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
@OriginatingElement(topLevelClass = DeviceListFragment.class)
public interface DeviceListFragmentEntryPoint {
  void injectDeviceListFragment(DeviceListFragment deviceListFragment);
}
