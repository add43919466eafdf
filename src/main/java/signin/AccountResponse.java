/*
 * A parcelable holder of a version code and an AccountRequest, written as safeparcel fields 1 and
 * 2. AccountResponseCreator reads those same ids back, so the numbers must match on both sides.
 */
package signin;

import account.AccountRequest;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.BaseSafeParcelable;
import safeparcel.ParcelWriter;

public final class AccountResponse extends BaseSafeParcelable {
    public static final Parcelable.Creator<AccountResponse> CREATOR = new AccountResponseCreator();

    final int versionCode;
    final AccountRequest account;

    AccountResponse(int versionCode, AccountRequest account) {
        this.versionCode = versionCode;
        this.account = account;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // start is handed back to endObject, so the writer can close the object it begins here.
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.account, flags, false);
        ParcelWriter.endObject(parcel, start);
    }
}
