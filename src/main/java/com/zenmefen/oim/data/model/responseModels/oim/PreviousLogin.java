package com.zenmefen.oim.data.model.responseModels.oim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable login history entry; date and state are kept as raw strings, written and read in the
 * same order.
 */
public class PreviousLogin implements Parcelable {
  @SerializedName("date")
  private String date;

  @SerializedName("state")
  private String state;

  public String getDate() {
    return date;
  }

  public String getState() {
    return state;
  }


  public PreviousLogin() {
  }

  /**
   * Read order must match writeToParcel: date first, then state; null strings survive the round
   * trip.
   */
  protected PreviousLogin(Parcel in) {
    date = in.readString();
    state = in.readString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(date);
    dest.writeString(state);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<PreviousLogin> CREATOR = new Creator<PreviousLogin>() {
    @Override
    public PreviousLogin createFromParcel(Parcel in) {
      return new PreviousLogin(in);
    }

    @Override
    public PreviousLogin[] newArray(int size) {
      return new PreviousLogin[size];
    }
  };
}
