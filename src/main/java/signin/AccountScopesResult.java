/*
 * A parcelable result carrying a raw list of scopes and an account name, written as fields 1 and 2
 * for AccountScopesResultCreator to read back. Its status depends on the account name alone.
 */
package signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.List;

import api.StatusResult;
import safeparcel.BaseSafeParcelable;
import safeparcel.ParcelWriter;

public final class AccountScopesResult extends BaseSafeParcelable implements StatusResult {
    public static final Parcelable.Creator<AccountScopesResult> CREATOR = new AccountScopesResultCreator();

    private final List scopes;
    private final String accountName;

    public AccountScopesResult(List scopes, String accountName) {
        this.scopes = scopes;
        this.accountName = accountName;
    }

    @Override
    public final Status getStatus() {
        Status status;
        // A non-null account name selects Status.f, and null selects Status.j. The scopes list
        // plays no part, so an empty list with a name still yields Status.f.
        if (this.accountName != null)
            status = Status.f;
        else
            status = Status.j;
        return status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeList(parcel, 1, this.scopes, false);
        ParcelWriter.writeString(parcel, 2, this.accountName, false);
        ParcelWriter.endObject(parcel, start);
    }
}
