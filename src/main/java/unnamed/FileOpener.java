/*
 * Builds a content URI for a file in the cache folder and starts a viewer for it, with the PDF
 * type and read permission.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens a PDF kept in the app's cache folder in a PDF viewer, through the app's file provider.
 */
public final class FileOpener {

    /** Authority suffix of the file provider declared in the manifest. */
    public static final String AUTHORITY_SUFFIX = ".ttfiles";

    private FileOpener() {
    }

    /** Opens cacheDir/relativePath; throws when the file is missing or no viewer is installed. */
    public static void open(Context context, String relativePath) {
        File file = new File(context.getCacheDir(), relativePath);
        if (!file.exists()) {
            throw new IllegalArgumentException("no file " + file);
        }
        // The authority must equal the provider's authority in the manifest. FileProvider throws
        // IllegalArgumentException for a file outside the paths that provider shares.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        // The read grant lets the viewer open the content URI, and NEW_TASK allows starting from a
        // context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
