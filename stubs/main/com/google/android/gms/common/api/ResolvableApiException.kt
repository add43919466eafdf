// Stand-in for Play services' ResolvableApiException (an AAR): a failure that the user can
// resolve through the PendingIntent it carries.
package com.google.android.gms.common.api

import android.app.PendingIntent

class ResolvableApiException(val resolution: PendingIntent) : Exception("Resolution required")
