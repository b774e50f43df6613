/*
 * Gson fills an offer from the campaign answer, and a Parcel carries it to the pages that show and
 * accept it. All fields are private and read only through getters, and nothing in the class
 * changes them after construction. writeToParcel and the Parcel constructor must keep one order,
 * with the details list in sixth place as a string list.
 */
package com.melveren.oim.unica.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A campaign offered to the home-internet subscriber: its texts and picture, the page with its details,
 * the lines of its terms, the forms to read before accepting (pre-inform and, for a commitment, the
 * commitment form) and the messages asked and shown around accepting it.
 */
public class Offer implements Parcelable {

    @SerializedName("Id")
    private String id;
    @SerializedName("Title")
    private String title;
    @SerializedName("Description")
    private String description;
    @SerializedName("ImageUrl")
    private String imageUrl;
    @SerializedName("DetailUrl")
    private String detailUrl;
    /**
     * One text per line of the offer's terms; the JSON may omit it, and getDetails hides that case
     * from callers.
     */
    @SerializedName("Details")
    private List<String> details;
    @SerializedName("PreInformUrl")
    private String preInformUrl;
    @SerializedName("CommitmentUrl")
    private String commitmentUrl;
    @SerializedName("AcceptMessage")
    private String acceptMessage;
    @SerializedName("ConfirmationMessage")
    private String confirmationMessage;
    @SerializedName("SuccessMessage")
    private String successMessage;

    public Offer() {
    }

    protected Offer(Parcel in) {
        id = in.readString();
        title = in.readString();
        description = in.readString();
        imageUrl = in.readString();
        detailUrl = in.readString();
        // createStringArrayList gives null when a null list was written, so a parcelled offer
        // keeps missing details as null, and getDetails still answers with an empty list.
        details = in.createStringArrayList();
        preInformUrl = in.readString();
        commitmentUrl = in.readString();
        acceptMessage = in.readString();
        confirmationMessage = in.readString();
        successMessage = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public List<String> getDetails() {
        // Never null for callers: with no details it returns a fresh empty list on each call, so
        // adding to that list does not change the offer, while with details the stored list itself
        // is returned.
        return details == null ? new ArrayList<>() : details;
    }

    public String getPreInformUrl() {
        return preInformUrl;
    }

    public String getCommitmentUrl() {
        return commitmentUrl;
    }

    public String getAcceptMessage() {
        return acceptMessage;
    }

    public String getConfirmationMessage() {
        return confirmationMessage;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(imageUrl);
        dest.writeString(detailUrl);
        // Written as a string list so createStringArrayList can rebuild it on the other side; a
        // null list is written as null.
        dest.writeStringList(details);
        dest.writeString(preInformUrl);
        dest.writeString(commitmentUrl);
        dest.writeString(acceptMessage);
        dest.writeString(confirmationMessage);
        dest.writeString(successMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Offer> CREATOR = new Creator<Offer>() {
        @Override
        public Offer createFromParcel(Parcel in) {
            return new Offer(in);
        }

        @Override
        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
