/*
 * A parcelable response pairing a version code with a ConnectionResult and AccountData, the last
 * two exposed through getters. writeToParcel emits them as fields 1 to 3 in the layout
 * ResolveAccountResponseCreator parses. SignInCallbacksStub passes this object to onResolveAccount
 * for transaction 8.
 */
package signin;

import account.AccountData;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;

import safeparcel.BaseSafeParcelable;
import safeparcel.ParcelWriter;

public final class ResolveAccountResponse extends BaseSafeParcelable {
    public static final Parcelable.Creator<ResolveAccountResponse> CREATOR = new ResolveAccountResponseCreator();

    /**
     * Package-private and written as field 1, but no getter exposes it.
     */
    final int versionCode;
    private final ConnectionResult connectionResult;
    private final AccountData accountData;

    ResolveAccountResponse(int versionCode, ConnectionResult connectionResult, AccountData accountData) {
        this.versionCode = versionCode;
        this.connectionResult = connectionResult;
        this.accountData = accountData;
    }

    /**
     * Can be null when the parcel held no field 3, because the creator starts this value at null.
     */
    public final AccountData getAccountData() {
        return this.accountData;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, this.versionCode);
        ParcelWriter.writeParcelable(parcel, 2, this.connectionResult, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, this.accountData, flags, false);
        ParcelWriter.endObject(parcel, start);
    }

    /**
     * Get the connectionResult.
     *
     * @return the connection result of the response.
     */
    public final ConnectionResult getConnectionResult() {
        return this.connectionResult;
    }
}
