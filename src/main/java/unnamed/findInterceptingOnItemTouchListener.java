package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes downloaded content to a file, making its folder when missing. */
public final class findInterceptingOnItemTouchListener {

    private findInterceptingOnItemTouchListener() {
    }

    public static void onTransact(File file, byte[] content) throws IOException {
        File folder = file.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("cannot make " + folder);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
    }
}
