package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A campaign offered to the line: its pages (image, description, buttons, and the question asked
 * when the offer before was declined). It travels between screens as its JSON in a parcel.
 */
public class CampaignData implements Parcelable {

    private String id;
    private String name;
    private String url;
    private List<Page> pages;

    /** One offer of the campaign; the next page is the offer made when this one is declined. */
    public static class Page {
        private String imageKey;
        private String imagePath;
        private String description;
        private List<CampaignItem> items;
        String confirmMessage;
        String positiveText;
        String negativeText;
        int positiveAction;
        int negativeAction;

        public String getImageKey() {
            return imageKey;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getDescription() {
            return description;
        }

        public List<CampaignItem> getItems() {
            return items;
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public List<Page> getPages() {
        return pages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CampaignData> CREATOR = new Creator<CampaignData>() {
        @Override
        public CampaignData createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), CampaignData.class);
        }

        @Override
        public CampaignData[] newArray(int size) {
            return new CampaignData[size];
        }
    };
}
