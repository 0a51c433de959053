/*
 * Dagger factory for AttendanceDataSource, which takes no dependencies, so one factory instance is
 * shared while get and newInstance build a new data source on each call.
 */
package com.velmebex.backyard.attendance.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
public final class AttendanceDataSource_Factory implements Factory<AttendanceDataSource> {
  @Override
  public AttendanceDataSource get() {
    return newInstance();
  }

  public static AttendanceDataSource_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AttendanceDataSource newInstance() {
    return new AttendanceDataSource();
  }

  /**
   * Java initializes this holder only when create first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AttendanceDataSource_Factory INSTANCE = new AttendanceDataSource_Factory();
  }
}
