/*
 * Adds only a public getter for the ssoCredential field inherited from TekSifreAlRequest.
 */
package unnamed;

/**
 * The one-time password request as read back from the session store, to resend it or to check
 * whose request it was.
 */
public class PasswordInfo extends TekSifreAlRequest {

    public String getSsoCredential() {
        return ssoCredential;
    }
}
