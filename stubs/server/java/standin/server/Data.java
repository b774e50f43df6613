package standin.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * The server's state, as read from data.json (field names are the file's keys); handlers and the test API
 * change it in memory.
 */
final class Data {

    /** data.json on the class path (copied there from stubs/server/data.json). */
    static final String RESOURCE = "/standin/server/data.json";

    Init init;
    List<ScreenInfo> screenInfos;

    static final class Init {
        String latestVersion;
        String minimumVersion;
        String storeUrl;
        /** per language, %s = the latest version */
        Map<String, String> forceUpdateMessage;
        String applyUrl;
        String applyTivibuUrl;
        /** story visibility flags, sent under these keys */
        Map<String, Boolean> stories;
        /** remote feature switches ("feature_<number>"), sent under these keys */
        Map<String, Boolean> features;
        Refusal maintenance;
        /** %s = the missing parameter's name */
        Refusal missingParameter;
    }

    /** An answer with a non-zero returnCode; messages per language. */
    static final class Refusal {
        boolean active;
        String returnCode;
        Map<String, String> message;
    }

    static final class ScreenInfo {
        String screenName;
        String value;

        ScreenInfo(String screenName, String value) {
            this.screenName = screenName;
            this.value = value;
        }
    }

    /** A json file of stubs/server (copied to the class path) as type. */
    static <T> T load(String name, Class<T> type) {
        try (Reader reader = classPathReader("/standin/server/" + name)) {
            return new Gson().fromJson(reader, type);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in server's " + name + ": " + e, e);
        }
    }

    /** From the given file, or from the class path when file is null. */
    static Data load(Path file) {
        try (Reader reader = file != null ? Files.newBufferedReader(file, StandardCharsets.UTF_8) : classPathReader(RESOURCE)) {
            return new Gson().fromJson(reader, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in server's data: " + e, e);
        }
    }

    private static Reader classPathReader(String resource) throws IOException {
        InputStream in = Data.class.getResourceAsStream(resource);
        if (in == null) {
            throw new IOException(resource + " is not on the class path");
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    /** The text for the request's language ("tr" when absent or unknown). */
    static String text(Map<String, String> byLanguage, String lang) {
        String key = lang == null ? "tr" : lang.toLowerCase().substring(0, Math.min(2, lang.length()));
        return byLanguage.getOrDefault(key, byLanguage.get("tr"));
    }
}
