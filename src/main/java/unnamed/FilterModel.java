/*
 * Parcelable holder for a package filter. Its four public lists are written to a Parcel and read
 * back in the same order, and the nested Item and Option types are parcelled element by element
 * through their own CREATORs. The lists start empty and callers fill them directly, so the whole
 * model can go wherever a Parcelable is accepted.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What a package filter dialog filters: the packages (quota, speed, type, price) and the choices
 * offered for quota, speed and type.
 */
public class FilterModel implements Parcelable {

    public List<Item> items = new ArrayList<>();
    public List<Option> quotaOptions = new ArrayList<>();
    public List<Option> speedOptions = new ArrayList<>();
    public List<Option> typeOptions = new ArrayList<>();

    public FilterModel() {
    }

    protected FilterModel(Parcel in) {
        // The read order must match writeToParcel exactly: items, then quota, speed and type.
        // Changing one side alone would read one list's data as another's.
        in.readTypedList(items, Item.CREATOR);
        in.readTypedList(quotaOptions, Option.CREATOR);
        in.readTypedList(speedOptions, Option.CREATOR);
        in.readTypedList(typeOptions, Option.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list is written as a count followed by its elements' own writeToParcel output, so
        // this sequence is the format the Parcel constructor reads.
        dest.writeTypedList(items);
        dest.writeTypedList(quotaOptions);
        dest.writeTypedList(speedOptions);
        dest.writeTypedList(typeOptions);
    }

    @Override
    public int describeContents() {
        // Zero, because nothing here holds a file descriptor.
        return 0;
    }

    /**
     * Required by the Parcelable contract; the framework looks for this exact public static name
     * to rebuild the model.
     */
    public static final Creator<FilterModel> CREATOR = new Creator<FilterModel>() {
        @Override
        public FilterModel createFromParcel(Parcel in) {
            return new FilterModel(in);
        }

        @Override
        public FilterModel[] newArray(int size) {
            return new FilterModel[size];
        }
    };

    /** A package as the filter sees it. */
    public static class Item implements Parcelable {
        public String quota;
        public String speed;
        public String type;
        public double price;

        public Item(String quota, String speed, String type, double price) {
            this.quota = quota;
            this.speed = speed;
            this.type = type;
            this.price = price;
        }

        /**
         * Reads three strings and then a double, the order writeToParcel uses; a null string comes
         * back as null.
         */
        protected Item(Parcel in) {
            quota = in.readString();
            speed = in.readString();
            type = in.readString();
            price = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(quota);
            dest.writeString(speed);
            dest.writeString(type);
            dest.writeDouble(price);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }

    /** One choice of a filter field. */
    public static class Option implements Parcelable {
        public String label;

        public Option(String label) {
            this.label = label;
        }

        /**
         * Reads back the single label string, null included.
         */
        protected Option(Parcel in) {
            label = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(label);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Option> CREATOR = new Creator<Option>() {
            @Override
            public Option createFromParcel(Parcel in) {
                return new Option(in);
            }

            @Override
            public Option[] newArray(int size) {
                return new Option[size];
            }
        };
    }
}
