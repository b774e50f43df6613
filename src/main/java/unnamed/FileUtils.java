/*
 * One helper that writes a byte array to a file in a single step, creating missing folders first.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File writing helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** Writes the bytes to the file, creating its folder, replacing what was there. */
    public static void writeBytes(File file, byte[] bytes) throws IOException {
        File parent = file.getParentFile();
        // A bare file name has no parent and is written as given; a folder that cannot be created
        // stops the write with IOException.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
