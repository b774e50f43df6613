/*
 * Builds, once per instance, a fixed and ordered map from picture id to drawable name for picture
 * login. The ids are derived only from the names, so every instance and every run gets the same
 * ids. load fills the cache on first use and hands out copies; reset empties the cache so that the
 * next load rebuilds it.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * The set of pictures offered for picture login: twelve drawables (resimid_01 .. resimid_12), each
 * with a fixed id the server knows. The id is a name-based UUID of "melveren-pictures/" plus the
 * drawable name.
 */
public class ImageModel {

    private static final String MODEL_ID = "melveren-pictures";
    private static final String MODEL_VERSION = "1";
    private static final int PICTURE_COUNT = 12;

    /**
     * Insertion-ordered, so load returns pictures 1 to 12 in that order.
     */
    private final LinkedHashMap<UUID, String> names = new LinkedHashMap<>();

    public void reset() {
        names.clear();
    }

    /** Returns picture id to drawable name, in picture order. */
    public HashMap<UUID, String> load() {
        if (names.isEmpty()) {
            for (int i = 1; i <= PICTURE_COUNT; i++) {
                // Locale.ROOT keeps the two-digit number in ASCII digits whatever the device
                // locale; for example, i=7 gives resimid_07.
                String name = String.format(Locale.ROOT, "resimid_%02d", i);
                // nameUUIDFromBytes builds a version 3 (MD5) UUID, which is always the same for
                // the same bytes.
                UUID id = UUID.nameUUIDFromBytes((MODEL_ID + "/" + name).getBytes(StandardCharsets.UTF_8));
                names.put(id, name);
            }
        }
        // A copy is returned so callers can't change the cache; it is typed as HashMap but is
        // still a LinkedHashMap and keeps the order.
        return new LinkedHashMap<>(names);
    }

    public String getModelId() {
        return MODEL_ID;
    }

    public String getModelVersion() {
        return MODEL_VERSION;
    }
}
