/*
 * The client side of the ISignInService binder interface. signIn writes an AccountResponse and a
 * callbacks interface into a data parcel and sends them as transaction 12.
 */
package signin;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import binder.BaseProxy;
import binder.ParcelHelper;

public final class SignInServiceClient extends BaseProxy implements IInterface {
    SignInServiceClient(IBinder binder) {
        super(binder, "com.google.android.gms.signin.internal.ISignInService");
    }

    public final void signIn(AccountResponse accountResponse, SignInCallbacks signInCallbacks) {
        Parcel data = obtainData();
        // Write order defines the wire layout: the AccountResponse comes first, then the callbacks
        // interface.
        ParcelHelper.writeTypedObject(data, accountResponse);
        ParcelHelper.writeInterface(data, signInCallbacks);
        sendTransaction(12, data);
    }
}
