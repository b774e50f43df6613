/*
 * Holds the folder and file name for a downloaded e-bill. The name is mutable and shared, so the
 * code that writes the file and the code that reads it see whatever was set last.
 */
package unnamed;

/**
 * Where a downloaded e-bill PDF is kept: the app's cache directory, "bills/" + {@link #fileName}.
 */
public final class BillDownload {

    public static final String DIRECTORY = "bills";
    public static String fileName = "efatura.pdf";

    private BillDownload() {
    }
}
