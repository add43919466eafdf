package signin;

import android.os.IInterface;

/**
 * Callbacks from the remote sign-in service.
 */
public interface SignInCallbacks extends IInterface {
    /**
     * Called only for transaction code 8, with the parsed response.
     */
    void onResolveAccount(ResolveAccountResponse resolveAccountResponse);

}
