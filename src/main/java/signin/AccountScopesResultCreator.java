/*
 * Reads an AccountScopesResult from a parcel. Field 1 is the scopes list, field 2 is the account
 * name, and any other id is skipped. Reading stops at the end offset taken from the object header.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import safeparcel.ParcelReader;

public final class AccountScopesResultCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {

        int end = ParcelReader.readObjectHeader(parcel);
        // Stays null if field 1 never appears. A missing field 2 likewise leaves accountName null,
        // which makes getStatus report Status.j.
        ArrayList list = null;
        String accountName = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readFieldHeader(parcel);
            switch (ParcelReader.getFieldId(header)) {
                case 1:
                    list = ParcelReader.readList(parcel, header);
                    break;
                case 2:
                    accountName = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.checkObjectEnd(parcel, end);
        return new AccountScopesResult(list, accountName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AccountScopesResult[size];
    }
}
