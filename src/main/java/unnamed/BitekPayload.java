/*
 * Holds a campaign message whose fields Gson fills by name. It crosses Parcel boundaries as a
 * single JSON string: writeToParcel serialises the whole object with Gson, and CREATOR parses it
 * back. Every public field, including the nested items, products and actions, therefore survives
 * the trip without any per-field parcel code.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A campaign message for the older campaign screen (bitek): the message's id (its image is named after
 * it) and its items, each a campaign, tariff, e-bill or ovit offer with its texts, link and answers.
 * Travels to the screen as a Parcelable (written as its JSON).
 */
public class BitekPayload implements Parcelable {

    public String id;
    public Messages messages;

    public static class Messages {
        public List<Item> items;
    }

    public static class Item {
        public String id;
        /** An {@link OfferTypes} id. */
        public int type;
        public String text;
        /** A part of the text (linkStart to linkEnd) opens this address. */
        public String link;
        public int linkStart;
        public int linkEnd;
        public String infoTitle;
        public String infoContent;
        public String commitmentTitle;
        public String commitmentContent;
        public String successMessage;
        public String errorMessage;
        public List<Product> products;
        public List<Action> actions;
    }

    public static class Product {
        public String code;
    }

    /** An answer the item offers, by its {@link OfferAction} code. */
    public static class Action {
        public int code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Gson writes every public field by name, so a field added to any nested class travels
        // with no change here; null fields are left out of the JSON.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<BitekPayload> CREATOR = new Creator<BitekPayload>() {
        @Override
        public BitekPayload createFromParcel(Parcel in) {
            // Reads back the single string that writeToParcel wrote, so both methods must keep
            // exactly one writeString and one readString.
            return new Gson().fromJson(in.readString(), BitekPayload.class);
        }

        @Override
        public BitekPayload[] newArray(int size) {
            return new BitekPayload[size];
        }
    };
}
