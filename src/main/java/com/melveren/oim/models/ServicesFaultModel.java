/*
 * Gson fills the four annotated fields from a fault entry, while selected is a flag the screen
 * sets and reads. The whole object, flag included, travels through a Parcel so it can be handed
 * between screens. writeToParcel and the Parcel constructor must keep the same field order, or
 * values land in the wrong fields.
 */
package com.melveren.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A fault found on one of the subscriber's services: the service, what is wrong, and the action
 * the user can take (its code and button text).
 */
public class ServicesFaultModel implements Parcelable {

    @SerializedName("ServiceName")
    private String serviceName;
    @SerializedName("Description")
    private String description;
    @SerializedName("Action")
    private int action;
    @SerializedName("ActionText")
    private String actionText;
    /**
     * Not one of the annotated keys; it starts false and changes only through setSelected.
     */
    private boolean selected;

    public ServicesFaultModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: name, description, action, action text,
     * selected flag.
     */
    protected ServicesFaultModel(Parcel in) {
        serviceName = in.readString();
        description = in.readString();
        action = in.readInt();
        actionText = in.readString();
        // The boolean crosses the Parcel as an int, written as 1 for true; any other value reads
        // back as false.
        selected = in.readInt() == 1;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getDescription() {
        return description;
    }

    public int getAction() {
        return action;
    }

    public String getActionText() {
        return actionText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeString(description);
        dest.writeInt(action);
        dest.writeString(actionText);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ServicesFaultModel> CREATOR = new Creator<ServicesFaultModel>() {
        @Override
        public ServicesFaultModel createFromParcel(Parcel in) {
            return new ServicesFaultModel(in);
        }

        @Override
        public ServicesFaultModel[] newArray(int size) {
            return new ServicesFaultModel[size];
        }
    };
}
