/*
 * An abstract extension of SignInCallbacksStub; subclasses must still implement onResolveAccount.
 */
package signin;

public abstract class SignInCallbacksBase extends SignInCallbacksStub {
}
