/*
 * Holds the fixed file names shared by the screens that save and later open the captcha image and
 * the e-bill PDF.
 */
package unnamed;

/**
 * Names of the files the guest screens keep in the app's storage.
 */
public final class FileNames {

    /** The captcha image the request layer saves. */
    public static final String CAPTCHA_FILE_NAME = AppConstants.CAPTCHA_FILE_NAME;
    /** The last e-bill PDF. */
    public static final String PDF_FILE_NAME = "efatura.pdf";

    private FileNames() {
    }
}
