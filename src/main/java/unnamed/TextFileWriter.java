/*
 * Writes a whole string to a file in the given charset, first creating its parent folders.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Writes text files, creating the folders they are in.
 */
public final class TextFileWriter {

    private TextFileWriter() {
    }

    /** Writes the text to the file, replacing what it held. */
    public static void writeText(File file, String text, Charset charset) throws IOException {
        File dir = file.getParentFile();
        // A null parent (a bare file name) or an existing folder needs nothing; a failing mkdirs
        // stops before any file is opened.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // FileOutputStream truncates the old content, and try-with-resources closes the stream
        // even when write throws.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(charset));
        }
    }
}
