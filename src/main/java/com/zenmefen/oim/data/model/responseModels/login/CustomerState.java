package com.zenmefen.oim.data.model.responseModels.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable login flags; the parcel layout is three bytes then one int, and the constructor must
 * read them in exactly the order writeToParcel writes them.
 */
public class CustomerState implements Parcelable {

  @SerializedName("msgUnified")
  private boolean msgUnified;
  @SerializedName("mgrouped")
  private boolean mgrouped;
  @SerializedName("msExists")
  private boolean msExists;
  @SerializedName("loginMethod")
  private int loginMethod;

  public boolean isMsgUnified() {
    return msgUnified;
  }

  public void setMsgUnified(boolean msgUnified) {
    this.msgUnified = msgUnified;
  }

  public boolean isMgrouped() {
    return mgrouped;
  }

  public void setMgrouped(boolean mgrouped) {
    this.mgrouped = mgrouped;
  }

  public boolean isMsExists() {
    return msExists;
  }

  public void setMsExists(boolean msExists) {
    this.msExists = msExists;
  }

  public int getLoginMethod() {
    return loginMethod;
  }

  public void setLoginMethod(int loginMethod) {
    this.loginMethod = loginMethod;
  }


  public CustomerState() {
  }

  /**
   * Any nonzero byte reads back as true; reordering these reads against writeToParcel silently
   * swaps the flags.
   */
  protected CustomerState(Parcel in) {
    msgUnified = in.readByte() != 0;
    mgrouped = in.readByte() != 0;
    msExists = in.readByte() != 0;
    loginMethod = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Booleans go out as single bytes, 1 for true and 0 for false.
    dest.writeByte((byte) (msgUnified ? 1 : 0));
    dest.writeByte((byte) (mgrouped ? 1 : 0));
    dest.writeByte((byte) (msExists ? 1 : 0));
    dest.writeInt(loginMethod);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<CustomerState> CREATOR = new Creator<CustomerState>() {
    @Override
    public CustomerState createFromParcel(Parcel in) {
      return new CustomerState(in);
    }

    @Override
    public CustomerState[] newArray(int size) {
      return new CustomerState[size];
    }
  };

}
