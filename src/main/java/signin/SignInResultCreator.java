/*
 * Rebuilds a SignInResult by reading the object header, then one field header at a time, until the
 * parcel position reaches the recorded end. Ids 1 and 2 give the version and status codes, and id
 * 3 gives the resolution Intent through Intent.CREATOR. Other ids are skipped.
 */
package signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

/**
 * A {@link Parcelable.Creator} class for {@link SignInResult}.
 */
public final class SignInResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int versionCode = 0;
        // Defaults to 0 when field 2 is absent, which getStatus treats as Status.f.
        int statusCode = 0;
        Intent intent = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    // continue restarts the while loop, doing the job that break does in the
                    // sibling creators.
                    continue;
                case 2:
                    statusCode = ParcelReader.readInt(parcel, header);
                    continue;
                case 3:
                    intent = (Intent) ParcelReader.readParcelable(parcel, header, Intent.CREATOR);
                    continue;
                default:
                    ParcelReader.skipField(parcel, header);
                    continue;
            }
        }
        ParcelReader.checkObjectEnd(parcel, end);
        return new SignInResult(versionCode, statusCode, intent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new SignInResult[size];
    }
}
