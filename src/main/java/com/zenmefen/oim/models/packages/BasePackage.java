package com.zenmefen.oim.models.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Package entry deserialized from JSON by Gson and passed between components as a Parcelable; the
 * JSON key "renawalText" is spelled as the server sends it.
 */
public class BasePackage implements Parcelable {
    @SerializedName("packageId")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("content")
    private String content;
    @SerializedName("hasCommitment")
    private boolean hasCommitment;
    @SerializedName("commitmentDate")
    private String commitmentDate;
    @SerializedName("commitmentText")
    private String commitmentText;
    @SerializedName("period")
    private String period;
    @SerializedName("renawalText")
    private String renewalText;
    @SerializedName("formUrl")
    private String formUrl;
    @SerializedName("price")
    private String price;
    @SerializedName("canBeDeactivated")
    private boolean deactivatable;
    @SerializedName("cancellationDescription")
    private String cancellationDescription;
    @SerializedName("countries")
    private String countries;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("adjust_token")
    private String adjustToken;
    @SerializedName("creditCardInfo")
    private CreditCardInfo creditCardInfo;
    @SerializedName("customAttributes")
    private CatalogAttributes attributes;
    @SerializedName("salesFormUrl")
    private String salesFormUrl;
    @SerializedName("hiddenType")
    private int hiddenType;

    /**
     * Source markers for where a package was listed from; nothing in this class reads them.
     */
    public static final int PACKAGE_SOURCE_DEFAULT = 0;
    public static final int PACKAGE_SOURCE_CAMPAIGNS = 1;

    /**
     * Reads fields in exactly the order writeToParcel writes them; booleans travel as one byte
     * each, where any nonzero byte means true.
     */
    protected BasePackage(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        content = in.readString();
        hasCommitment = in.readByte() != 0;
        commitmentDate = in.readString();
        commitmentText = in.readString();
        period = in.readString();
        renewalText = in.readString();
        formUrl = in.readString();
        // salesFormUrl is read right after formUrl here, not in field declaration order;
        // writeToParcel writes it in the same spot, and the two orders must stay matched or every
        // later field reads shifted data.
        salesFormUrl = in.readString();
        price = in.readString();
        deactivatable = in.readByte() != 0;
        cancellationDescription = in.readString();
        countries = in.readString();
        imageUrl = in.readString();
        adjustToken = in.readString();
        // Nested parcelables are read back with their own class loader; a null written on the
        // other side comes back as null.
        creditCardInfo = in.readParcelable(CreditCardInfo.class.getClassLoader());
        attributes = in.readParcelable(CatalogAttributes.class.getClassLoader());
        hiddenType = in.readInt();
    }

    public static final Creator<BasePackage> CREATOR = new Creator<BasePackage>() {
        @Override
        public BasePackage createFromParcel(Parcel in) {
            return new BasePackage(in);
        }

        @Override
        public BasePackage[] newArray(int size) {
            return new BasePackage[size];
        }
    };

    public BasePackage(){

    }
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public boolean isHasCommitment() {
        return hasCommitment;
    }

    public String getCommitmentDate() {
        return commitmentDate;
    }

    public String getCommitmentText() {
        return commitmentText;
    }

    public String getPeriod() {
        return period;
    }

    public String getRenewalText() {
        return renewalText;
    }

    public String getFormUrl() {
        return formUrl;
    }

    public String getSalesFormUrl() {
        return salesFormUrl;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Price is the only field with a setter, so it can be overwritten after parsing, for example
     * when formatting for display.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isDeactivatable() {
        return deactivatable;
    }

    public String getCancellationDescription() {
        return cancellationDescription;
    }

    public String getCountries() {
        return countries;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAdjustToken() {
        return adjustToken;
    }

    public CreditCardInfo getCreditCardInfo() {
        return creditCardInfo;
    }

    public CatalogAttributes getAttributes() {
        return attributes;
    }

    /**
     * Only hiddenType 0 counts as visible; a missing JSON value also leaves it at 0, so such
     * packages show.
     */
    public boolean isVisible() {
        return hiddenType == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be added at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(content);
        dest.writeByte((byte) (hasCommitment ? 1 : 0));
        dest.writeString(commitmentDate);
        dest.writeString(commitmentText);
        dest.writeString(period);
        dest.writeString(renewalText);
        dest.writeString(formUrl);
        dest.writeString(salesFormUrl);
        dest.writeString(price);
        dest.writeByte((byte) (deactivatable ? 1 : 0));
        dest.writeString(cancellationDescription);
        dest.writeString(countries);
        dest.writeString(imageUrl);
        dest.writeString(adjustToken);
        dest.writeParcelable(creditCardInfo, flags);
        dest.writeParcelable(attributes, flags);
        dest.writeInt(hiddenType);
    }
}
