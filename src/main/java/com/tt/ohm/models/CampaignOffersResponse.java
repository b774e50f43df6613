/*
 * Gson model of the campaign offers reply: ReturnData nests a list of CampaignOffer, and each
 * offer has its OfferResult buttons. The Parcelable support reuses Gson: the whole object, with
 * its nested lists and any fields inherited from BaseModel, is written as one JSON string and
 * rebuilt by parsing that string. A new field therefore needs no parcel code, but it must survive
 * a Gson round trip.
 */
package com.tt.ohm.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /rest/getCampaignOffers: whether the user has campaign offers, the offers and the image
 * shown with them. Travels to the offer screen as a Parcelable (written as its JSON).
 */
public class CampaignOffersResponse extends BaseModel implements Parcelable {

    @SerializedName("hasOffer")
    public boolean hasOffer;

    @SerializedName("imagePath")
    public String imagePath;

    @SerializedName("returnData")
    public ReturnData returnData;

    /**
     * Wraps the offer list just as the reply nests it under returnData.
     */
    public static class ReturnData {

        @SerializedName("campaignOffers")
        public List<CampaignOffer> campaignOffers;
    }

    public static class CampaignOffer {

        @SerializedName("id")
        public String id;

        /** Display order: lower first. */
        @SerializedName("priority")
        public int priority;

        @SerializedName("offerTypeId")
        public int offerTypeId;

        @SerializedName("description")
        public String description;

        @SerializedName("infoTitle")
        public String infoTitle;

        @SerializedName("infoContent")
        public String infoContent;

        @SerializedName("agreementTitle")
        public String agreementTitle;

        @SerializedName("agreementContent")
        public String agreementContent;

        /** A link in the description: its address and where it starts and ends in the text. */
        @SerializedName("linkUrl")
        public String linkUrl;

        /**
         * linkStart and linkEnd are 0 when the reply omits them, since Gson leaves missing ints at
         * their default.
         */
        @SerializedName("linkStart")
        public int linkStart;

        @SerializedName("linkEnd")
        public int linkEnd;

        @SerializedName("confirmMessage")
        public String confirmMessage;

        @SerializedName("successMessage")
        public String successMessage;

        @SerializedName("failureMessage")
        public String failureMessage;

        @SerializedName("offerResults")
        public List<OfferResult> offerResults;
    }

    public static class OfferResult {

        /**
         * The code sent with the button; this class does not interpret its values.
         */
        @SerializedName("actionCode")
        public int actionCode;

        @SerializedName("buttonText")
        public String buttonText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are ignored; one JSON string is the whole parcel content.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<CampaignOffersResponse> CREATOR = new Creator<CampaignOffersResponse>() {
        @Override
        public CampaignOffersResponse createFromParcel(Parcel in) {
            // Parses back the string that writeToParcel wrote; the result is a new object built by
            // Gson, not the instance that was written.
            return new Gson().fromJson(in.readString(), CampaignOffersResponse.class);
        }

        @Override
        public CampaignOffersResponse[] newArray(int size) {
            return new CampaignOffersResponse[size];
        }
    };
}
