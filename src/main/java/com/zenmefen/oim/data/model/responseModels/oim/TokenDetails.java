package com.zenmefen.oim.data.model.responseModels.oim;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable token bundle; loginType is stored by enum ordinal, with -1 marking null.
 */
public class TokenDetails implements Parcelable {
  @SerializedName("accessToken")
  private String accessToken;

  @SerializedName("refreshToken")
  private String refreshToken;

  @SerializedName("loginType")
  private LoginType loginType;

  public String getAccessToken() {
    return accessToken;
  }

  public String getRefreshToken() {
    return refreshToken;
  }

  public LoginType getLoginType() {
    return loginType;
  }


  /**
   * Null loginType makes both isMsisdn and isTckn false, so a caller cannot assume one of them
   * holds.
   */
  public boolean isMsisdn() {
    return loginType == LoginType.MSISDN
        || loginType == LoginType.FINGERPRINT_MSISDN
        || loginType == LoginType.PICTUREPASS_MSISDN
        || loginType == LoginType.FACE_MSISDN;
  }

  public boolean isTckn() {
    return loginType == LoginType.TCKN
        || loginType == LoginType.FINGERPRINT_TCKN
        || loginType == LoginType.PICTUREPASS_TCKN
        || loginType == LoginType.FACE_TCKN;
  }

  public TokenDetails() {
  }

  /**
   * Parcel order is accessToken, loginType ordinal, refreshToken; it differs from field order and
   * must match writeToParcel.
   */
  protected TokenDetails(Parcel in) {
    this.accessToken = in.readString();
    int tmpLoginType = in.readInt();
    // An ordinal beyond the current LoginType values throws ArrayIndexOutOfBoundsException.
    this.loginType = tmpLoginType == -1 ? null : LoginType.values()[tmpLoginType];
    this.refreshToken = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.accessToken);
    dest.writeInt(this.loginType == null ? -1 : this.loginType.ordinal());
    dest.writeString(this.refreshToken);
  }
  public static final Parcelable.Creator<TokenDetails> CREATOR = new Parcelable.Creator<TokenDetails>() {
    @Override
    public TokenDetails createFromParcel(Parcel source) {
      return new TokenDetails(source);
    }

    @Override
    public TokenDetails[] newArray(int size) {
      return new TokenDetails[size];
    }
  };
}
