/*
 * A parcelable sign-in outcome holding a version code, a status code and an optional resolution
 * Intent. These are written as fields 1 to 3 in the layout SignInResultCreator reads. getStatus
 * reduces the status code to one of two Status values.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import api.StatusResult;
import safeparcel.BaseSafeParcelable;
import safeparcel.ParcelWriter;

/**
 * Result of a sign-in request.
 */
public final class SignInResult extends BaseSafeParcelable implements StatusResult {
    public static final Parcelable.Creator<SignInResult> CREATOR = new SignInResultCreator();

    final int versionCode;
    private int statusCode;
    private Intent resolutionIntent;

    SignInResult(int versionCode, int statusCode, Intent resolutionIntent) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolutionIntent = resolutionIntent;
    }

    @Override
    public final Status getStatus() {
        // Only a status code of 0 maps to Status.f. Any other value, for example 4 or -1, maps to
        // Status.j. The resolution Intent plays no part here.
        if (statusCode == 0) {
            return Status.f;
        }
        return Status.j;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeInt(parcel, 2, this.statusCode);
        ParcelWriter.writeParcelable(parcel, 3, this.resolutionIntent, flags, false);
        ParcelWriter.endObject(parcel, start);
    }
}
