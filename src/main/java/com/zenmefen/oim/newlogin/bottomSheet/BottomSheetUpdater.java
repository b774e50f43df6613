package com.zenmefen.oim.newlogin.bottomSheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable only so it can be handed over where a Parcelable is needed; no state is written, so a
 * subclass's fields are not kept when it is parcelled.
 */
public abstract class BottomSheetUpdater implements Parcelable {

    public abstract void onUpdate();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

}
