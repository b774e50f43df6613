package com.zenmefen.oim.data.model.responseModels.unifiedSubscriptions.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenmefen.oim.data.model.base.Link;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped subscription entry that can also travel between Android components as a Parcelable;
 * the parcel layout below must mirror the field order exactly.
 */
public class Subscription implements Parcelable {


    /**
     * Boxed so an absent "master" key stays null rather than defaulting to false.
     */
    @SerializedName("master")
    private Boolean master;

    @SerializedName("productType")
    private String productType;

    @SerializedName("subscriptionNumber")
    private String subscriptionNumber;

    @SerializedName("visible")
    private boolean visible;

    @SerializedName("_links")
    private List<Link> links;

    @SerializedName("groupingState")
    private GroupingState groupingState;

    @SerializedName("gpo")
    private String gpo;

    @SerializedName("segment")
    private String segment;

    @SerializedName("prepaid")
    private boolean prepaid;

    @SerializedName("relatedSubscriptionNumberForGrouping")
    private String relatedSubscriptionNumberForGrouping;

    public Subscription() {
    }

    public Boolean getMaster() {
        return master;
    }

    public void setMaster(Boolean master) {
        this.master = master;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSubscriptionNumber() {
        return subscriptionNumber;
    }

    public void setSubscriptionNumber(String subscriptionNumber) {
        this.subscriptionNumber = subscriptionNumber;
    }

    public boolean getVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public List<Link> getLinks() {
        return links;
    }

    public void setLinks(List<Link> links) {
        this.links = links;
    }

    /**
     * Never returns null: a missing or unmapped state is reported as GroupingState.NULL, so
     * callers can switch on it directly.
     */
    public GroupingState getGroupingState() {
        if (groupingState == null) {
            return GroupingState.NULL;
        }
        return groupingState;
    }

    public void setGroupingState(GroupingState groupingState) {
        this.groupingState = groupingState;
    }

    public String getGpo() {
        return gpo;
    }

    public String getSegment() {
        return segment;
    }


    public boolean isPrepaid() {
        return prepaid;
    }

    public String getRelatedSubscriptionNumberForGrouping() {
        return relatedSubscriptionNumberForGrouping;
    }

    public void setRelatedSubscriptionNumberForGrouping(String relatedSubscriptionNumberForGrouping) {
        this.relatedSubscriptionNumberForGrouping = relatedSubscriptionNumberForGrouping;
    }

    /**
     * Parceled by ordinal, so reordering or inserting constants changes what an already-written
     * parcel reads back as.
     */
    public enum GroupingState {
        @SerializedName("ADD")
        ADD, @SerializedName("DELETE")
        DELETE, @SerializedName("JOIN")
        JOIN, @SerializedName("WAITING")
        WAITING, @SerializedName("SELECT")
        SELECT, @SerializedName("NULL")
        NULL
    }


    public static final Creator<Subscription> CREATOR = new Creator<Subscription>() {
        @Override
        public Subscription createFromParcel(Parcel in) {
            return new Subscription(in);
        }

        @Override
        public Subscription[] newArray(int size) {
            return new Subscription[size];
        }
    };


    /**
     * Constructor For Parcelable
     */

    protected Subscription(Parcel in) {
        // readValue keeps a null master distinct from false, matching writeValue in writeToParcel.
        this.master = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.productType = in.readString();
        this.subscriptionNumber = in.readString();
        this.visible = in.readByte() != 0;
        this.links = in.createTypedArrayList(Link.CREATOR);
        // -1 marks a null groupingState; any other value indexes values(), so an ordinal from a
        // different enum order would pick the wrong constant.
        int tmpGroupingState = in.readInt();
        this.groupingState = tmpGroupingState == -1 ? null : GroupingState.values()[tmpGroupingState];
        this.gpo = in.readString();
        this.segment = in.readString();
        this.prepaid = in.readByte() != 0;
        this.relatedSubscriptionNumberForGrouping = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor step for step; adding a field means adding it
     * at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeValue(this.master);
        dest.writeString(this.productType);
        dest.writeString(this.subscriptionNumber);
        // Booleans travel as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (this.visible ? 1 : 0));
        dest.writeTypedList(this.links);
        // Stores the raw field, not getGroupingState(), so null survives the round trip instead of
        // turning into NULL.
        dest.writeInt(this.groupingState == null ? -1 : this.groupingState.ordinal());
        dest.writeString(this.gpo);
        dest.writeString(this.segment);
        dest.writeByte((byte) (this.prepaid ? 1 : 0));
        dest.writeString(relatedSubscriptionNumberForGrouping);

    }

}
