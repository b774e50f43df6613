package com.zenmefen.oim.models.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Payment details for packages bought by credit card, parsed from JSON and carried through
 * Parcels.
 */
public class CreditCardInfo implements Parcelable {
    /**
     * Constants carry explicit SerializedName values, so renaming them in code keeps the JSON
     * mapping; a JSON value matching neither leaves type null.
     */
    public enum Type {
        @SerializedName("KurumsalPostpaid")
        KurumsalPostpaid,
        @SerializedName("BireyselPrepaid")
        BireyselPrepaid
    }

    @SerializedName("description")
    private String description;

    @SerializedName("saleAmount")
    private String saleAmount;

    @SerializedName("purchaseAmount")
    private String purchaseAmount;

    @SerializedName("refStan")
    private String refStan;

    @SerializedName("pgwToken")
    private String pgwToken;

    @SerializedName("name")
    private String name;

    @SerializedName("flexibleField")
    private String flexibleField;

    @SerializedName("notBuyableInfoText")
    private String notBuyableInfoText;

    @SerializedName("type")
    private Type type;


    public String getDescription() {
        return description;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public String getPurchaseAmount() {
        return purchaseAmount;
    }

    public String getRefStan() {
        return refStan;
    }

    public String getPgwToken() {
        return pgwToken;
    }

    public String getName() {
        return name;
    }

    public String getFlexibleField() {
        return flexibleField;
    }

    public String getNotBuyableInfoText() {
        return notBuyableInfoText;
    }

    public Type getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.saleAmount);
        dest.writeString(this.purchaseAmount);
        dest.writeString(this.refStan);
        dest.writeString(this.pgwToken);
        dest.writeString(this.name);
        dest.writeString(this.flexibleField);
        dest.writeString(this.notBuyableInfoText);
        // The enum travels as its ordinal, with -1 for null, so reordering or inserting constants
        // changes what already-written parcels decode to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    public CreditCardInfo() {
    }

    protected CreditCardInfo(Parcel in) {
        this.description = in.readString();
        this.saleAmount = in.readString();
        this.purchaseAmount = in.readString();
        this.refStan = in.readString();
        this.pgwToken = in.readString();
        this.name = in.readString();
        this.flexibleField = in.readString();
        this.notBuyableInfoText = in.readString();
        int tmpType = in.readInt();
        // Any ordinal other than -1 indexes values() directly; an out-of-range value throws
        // ArrayIndexOutOfBoundsException.
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
    }

    public static final Parcelable.Creator<CreditCardInfo> CREATOR = new Parcelable.Creator<CreditCardInfo>() {
        @Override
        public CreditCardInfo createFromParcel(Parcel source) {
            return new CreditCardInfo(source);
        }

        @Override
        public CreditCardInfo[] newArray(int size) {
            return new CreditCardInfo[size];
        }
    };
}
