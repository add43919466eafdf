/*
 * Parses a ResolveAccountResponse by walking field headers up to the end offset from the object
 * header. Ids 1, 2 and 3 map to the version code, the ConnectionResult and the AccountData. Each
 * nested object is read with its own CREATOR, and other ids are skipped.
 */
package signin;

import account.AccountData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import safeparcel.ParcelReader;

public final class ResolveAccountResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int versionCode = 0;
        ConnectionResult connectionResult = null;
        AccountData accountData = null;
        // Fields may arrive in any order. Each read overwrites the earlier value, so if an id
        // repeats, its last occurrence wins.
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    connectionResult = (ConnectionResult) ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR);
                    break;
                case 3:
                    accountData = (AccountData) ParcelReader.readParcelable(parcel, header, AccountData.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkObjectEnd(parcel, end);
        return new ResolveAccountResponse(versionCode, connectionResult, accountData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ResolveAccountResponse[size];
    }
}
