// What the geofence React library's Gradle build generates (its buildConfigField): the new
// architecture, whose module extends the tree's NativeMoEngageGeofenceSpec.
package com.moengage.react.geofence;

public final class BuildConfig {
  public static final boolean IS_NEW_ARCHITECTURE_ENABLED = true;
}
