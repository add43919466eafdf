/*
 * Receives binder transactions for the ISignInCallbacks descriptor and turns them into
 * SignInCallbacks calls. dispatchTransaction reads each known code's arguments from the data
 * parcel, finishes the read, and writes an empty success reply. onResolveAccount, which subclasses
 * supply, is the handler invoked. Unknown codes return false without writing any reply.
 */
package signin;

import android.os.Parcel;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

import binder.BaseStub;
import binder.ParcelHelper;

public abstract class SignInCallbacksStub extends BaseStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        // The descriptor given to the base stub; it must equal the interface name the sending side
        // uses.
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Only transaction 8 is passed on; the other known codes are read and acknowledged.
    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            default: {
                return false;
            }
            case 3: {
                // Arguments are read in the order the sender wrote them. Reading the SignInResult
                // before the ConnectionResult would misparse the parcel.
                ConnectionResult connectionResult = (ConnectionResult) ParcelHelper.readTypedObject(data, ConnectionResult.CREATOR);
                SignInResult signInResult = (SignInResult) ParcelHelper.readTypedObject(data, SignInResult.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            case 4: {
                Status status = (Status) ParcelHelper.readTypedObject(data, Status.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            case 6: {
                Status status2 = (Status) ParcelHelper.readTypedObject(data, Status.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            case 7: {
                Status status3 = (Status) ParcelHelper.readTypedObject(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) ParcelHelper.readTypedObject(data, GoogleSignInAccount.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
            case 8: {
                ResolveAccountResponse resolveAccountResponse = (ResolveAccountResponse) ParcelHelper.readTypedObject(data, ResolveAccountResponse.CREATOR);
                ParcelHelper.finishRead(data);
                // The handler runs after finishRead, so the parcel is fully consumed before
                // subclass code executes.
                this.onResolveAccount(resolveAccountResponse);
                break;
            }
            case 9: {
                AccountScopesResult accountScopesResult = (AccountScopesResult) ParcelHelper.readTypedObject(data, AccountScopesResult.CREATOR);
                ParcelHelper.finishRead(data);
                break;
            }
        }
        // Reached for every handled code, including those whose decoded values are discarded, so
        // the caller gets a normal reply.
        reply.writeNoException();
        return true;
    }
}
