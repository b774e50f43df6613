package com.zenmefen.oim.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Misafir islemleri icin kullanilan veri yapisi
 */
public class GuestOperationModel implements Parcelable {


    /**
     * Operation ids that the guest fragment switches on in onClick.
     */
    public static final int OP_LIRA_YUKLEME = 0;
    public static final int OP_MOBIL_HAT_BASVURUSU = 1;
    public static final int OP_EN_YAKIN_TT = 2;
    public static final int OP_CIHAZ_KAMPANYALARI = 3;

    public static final int OP_HIZLI_BASVURU = 4;

    public static final int OP_FATURA_SORGULA_ODE = 5;
    /**
     * Has its own value, distinct from OP_FATURA_SORGULA_ODE, so an E_FATURA tile opens the e-invoice
     * operation.
     */
    public static final int OP_E_FATURA = 6;

    /**
     * Islem drawable i
     */
    public int imageId;

    /**
     * Islem name i
     */
    public int titleId;

    public int operationId;

    public boolean newBadge;


    public GuestOperationModel() {

    }

    /**
     * imageId and titleId are resource ids passed to setImageResource and getString.
     */
    public GuestOperationModel(int imageId, int titleId, int operationId, boolean newBadge) {
        this.imageId = imageId;
        this.titleId = titleId;
        this.operationId = operationId;
        this.newBadge = newBadge;
    }

    public int getImageId() {
        return imageId;
    }

    public int getOperationId() {
        return operationId;
    }

    public int getTitleId() {
        return titleId;
    }

    public boolean isNewBadge() {
        return newBadge;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setNewBadge(boolean newBadge) {
        this.newBadge = newBadge;
    }

    public void setOperationId(int operationId) {
        this.operationId = operationId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    /**
     * The read order must match writeToParcel: image, title, operation, then badge byte.
     */
    public GuestOperationModel(Parcel in) {
        imageId = in.readInt();
        titleId = in.readInt();
        operationId = in.readInt();
        newBadge = in.readByte() != 0;
    }

    public static final Creator<GuestOperationModel> CREATOR = new Creator<GuestOperationModel>() {
        @Override
        public GuestOperationModel createFromParcel(Parcel in) {
            return new GuestOperationModel(in);
        }

        @Override
        public GuestOperationModel[] newArray(int size) {
            return new GuestOperationModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageId);
        dest.writeInt(titleId);
        dest.writeInt(operationId);
        // A boolean is written as one byte, 1 or 0, and read back as "not zero".
        dest.writeByte((byte) (newBadge ? 1 : 0));
    }
}
