/*
 * Holds a campaign as read from JSON: its id, name, url, priority and pages. Each page holds an
 * image, a description, items, and the texts and actions of its confirmation question. The object
 * travels in a Parcel through JsonParcelable, with CREATOR built from the class.
 */
package unnamed;

import java.util.List;

/**
 * A campaign offered to the line: its pages (image, description, buttons, and the question asked
 * when the offer before was declined).
 */
public class CampaignData extends JsonParcelable {

    private String id;
    private String name;
    private String url;
    /**
     * Read by CampaignComparator; a lower value sorts first.
     */
    private int priority;
    private List<Page> pages;

    /** One offer of the campaign; the next page is the offer made when this one is declined. */
    public static class Page {
        private String imageKey;
        private String imagePath;
        private String description;
        private List<CampaignItem> items;
        /**
         * These fields are package-private, so CampaignDialogFactory passes them straight into the
         * confirmation dialog.
         */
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

    int getPriority() {
        return priority;
    }

    public List<Page> getPages() {
        return pages;
    }

    /**
     * Android needs a static field named CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<CampaignData> CREATOR = creator(CampaignData.class);
}
