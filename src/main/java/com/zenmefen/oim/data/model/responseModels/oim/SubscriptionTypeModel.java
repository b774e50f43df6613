package com.zenmefen.oim.data.model.responseModels.oim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Subscriptions grouped by productType, which is expected to match one of the TYPE_ constants.
 */
public class SubscriptionTypeModel implements Parcelable {
  public static final String TYPE_FIXEDLINE = "FIXEDLINE";
  public static final String TYPE_MOBILE = "MOBILE";
  public static final String TYPE_BROADBAND = "BROADBAND";



  @SerializedName("productType")
  private String productType;

  @SerializedName("subscriptions")
  private List<SubscriptionIdModel> subscriptions;

  @SerializedName("subscriptionUpToDate")
  private boolean subscriptionUpToDate;


  /**
   * Gson can build this class with no usable no-arg constructor, so fields not in the JSON keep
   * Java defaults rather than values set here.
   */
  public SubscriptionTypeModel(boolean subscriptionUpToDate) {
    this.subscriptionUpToDate = subscriptionUpToDate;
  }

  public String getProductType() {
    return productType;
  }

  public void setProductType(String productType) {
    this.productType = productType;
  }


  public List<SubscriptionIdModel> getSubscriptions() {
    return subscriptions;
  }

  public void setSubscriptionUpToDate(boolean subscriptionUpToDate) {
    this.subscriptionUpToDate = subscriptionUpToDate;
  }

  public boolean isSubscriptionUpToDate() {
    return subscriptionUpToDate;
  }

  public void setSubscriptions(List<SubscriptionIdModel> subscriptions) {
    this.subscriptions = subscriptions;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.productType);
    // Layout is string, typed list, byte; the reading constructor relies on this exact order.
    dest.writeTypedList(this.subscriptions);
    dest.writeByte(this.subscriptionUpToDate ? (byte) 1 : (byte) 0);
  }

  /**
   * createTypedArrayList uses SubscriptionIdModel.CREATOR, so a null list written here reads back
   * as null, not empty.
   */
  protected SubscriptionTypeModel(Parcel in) {
    this.productType = in.readString();
    this.subscriptions = in.createTypedArrayList(SubscriptionIdModel.CREATOR);
    this.subscriptionUpToDate = in.readByte() != 0;
  }

  public static final Parcelable.Creator<SubscriptionTypeModel> CREATOR = new Parcelable.Creator<SubscriptionTypeModel>() {
    @Override
    public SubscriptionTypeModel createFromParcel(Parcel source) {
      return new SubscriptionTypeModel(source);
    }

    @Override
    public SubscriptionTypeModel[] newArray(int size) {
      return new SubscriptionTypeModel[size];
    }
  };
}
