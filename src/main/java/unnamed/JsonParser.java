/*
 * Parses service response text into model classes with one Gson instance that is reused for every
 * call.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Reads service responses into model classes (Gson, honouring @SerializedName).
 */
public class JsonParser {
    private final Gson gson = new Gson();

    /**
     * Returns null for a null or empty text; throws JsonSyntaxException for malformed JSON.
     */
    public <T> T fromJson(String json, Class<T> type) throws JsonSyntaxException {
        return gson.fromJson(json, type);
    }

    /**
     * Does exactly what fromJson does, under the name other callers use.
     */
    public <T> T parse(String json, Class<T> type) throws JsonSyntaxException {
        return fromJson(json, type);
    }
}
