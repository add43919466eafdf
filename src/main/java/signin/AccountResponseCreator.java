/*
 * Rebuilds an AccountResponse by reading an object header, then looping over field headers until
 * the parcel position reaches the recorded end. Field 1 fills the version code and field 2 the
 * AccountRequest. Unknown ids are skipped, so extra fields do not break reading. Absent fields
 * keep their defaults of 0 and null.
 */
package signin;

import account.AccountRequest;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class AccountResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectHeader(parcel);
        int versionCode = 0;
        AccountRequest account = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = ParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    account = (AccountRequest) ParcelReader.readParcelable(parcel, header, AccountRequest.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Runs after the loop, so the parcel position is verified against end before the response
        // is built.
        ParcelReader.checkObjectEnd(parcel, end);
        return new AccountResponse(versionCode, account);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountResponse[size];
    }
}
