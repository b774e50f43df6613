/*
 * Carries a model between screens as one Gson JSON string in the parcel and parses it back on the
 * other side. Each subclass gets its Creator by passing its own class to creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/** A model that travels between screens as its JSON in a parcel. */
public abstract class JsonParcelable implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Serializes the runtime class, so subclass fields travel too, but transient fields do
        // not.
        dest.writeString(new Gson().toJson(this));
    }

    protected static <T> Creator<T> creator(Class<T> type) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return new Gson().fromJson(in.readString(), type);
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                return (T[]) java.lang.reflect.Array.newInstance(type, size);
            }
        };
    }
}
