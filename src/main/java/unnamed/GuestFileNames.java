/*
 * Gives the guest forms the captcha file name from AppConstants under a guest-side name.
 */
package unnamed;

/**
 * File names of the guest forms.
 */
public final class GuestFileNames {

    /** The captcha image the request layer saves. */
    public static final String CAPTCHA_FILE_NAME = AppConstants.CAPTCHA_FILE_NAME;

    private GuestFileNames() {
    }
}
