/*
 * Serializes the list with one reused Gson, so the JSON keys come from PhoneContact's own fields.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.List;

/**
 * The contacts as the address book upload sends them: a JSON array of {"ad", "numara"}.
 */
public class ContactJsonBuilder {

    private final Gson gson = new Gson();

    public String toJson(List<PhoneContact> contacts) {
        return gson.toJson(contacts);
    }
}
