/*
 * Value type for an address book contact, also readable from JSON with the keys "ad" and "numara".
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * A contact of the phone's address book: its name and number.
 */
public class PhoneContact {

    @SerializedName("ad")
    public final String name;

    @SerializedName("numara")
    public final String number;

    public PhoneContact(String name, String number) {
        this.name = name;
        this.number = number;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof PhoneContact)) {
            return false;
        }
        PhoneContact contact = (PhoneContact) other;
        // Both fields are compared null-safely, so two contacts with the same name and a null
        // number are equal. hashCode uses the same two fields to stay consistent with equals.
        return java.util.Objects.equals(name, contact.name) && java.util.Objects.equals(number, contact.number);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, number);
    }

    @Override
    public String toString() {
        return name + " " + number;
    }
}
