package com.zenmefen.oim.data.model.responseModels.oim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable wrapper for one subscription number, carried inside SubscriptionTypeModel lists.
 */
public class SubscriptionIdModel implements Parcelable {
  @SerializedName("subscriptionNumber")
  private String subscriptionNumber;



  public String getSubscriptionNumber() {
    return subscriptionNumber;
  }

  public void setSubscriptionNumber(String subscriptionNumber) {
    this.subscriptionNumber = subscriptionNumber;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.subscriptionNumber);
  }

  /**
   * Reads the single string written by writeToParcel; a null number stays null after the round
   * trip.
   */
  protected SubscriptionIdModel(Parcel in) {
    this.subscriptionNumber = in.readString();
  }

  public static final Parcelable.Creator<SubscriptionIdModel> CREATOR = new Parcelable.Creator<SubscriptionIdModel>() {
    @Override
    public SubscriptionIdModel createFromParcel(Parcel source) {
      return new SubscriptionIdModel(source);
    }

    @Override
    public SubscriptionIdModel[] newArray(int size) {
      return new SubscriptionIdModel[size];
    }
  };
}
