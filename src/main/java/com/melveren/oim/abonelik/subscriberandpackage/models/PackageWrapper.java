/*
 * Bundles a chosen package with its campaign package so both reach another screen in one
 * Parcelable; either of them may be null.
 */
package com.melveren.oim.abonelik.subscriberandpackage.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The package chosen from a list, with the campaign package it was chosen for (if any), handed to its page.
 */
public class PackageWrapper implements Parcelable {

    private final PackagesResponse.Package pkg;
    private final PackagesResponse.Package campaignPackage;

    public PackageWrapper(PackagesResponse.Package pkg, PackagesResponse.Package campaignPackage) {
        this.pkg = pkg;
        this.campaignPackage = campaignPackage;
    }

    public PackagesResponse.Package getPackage() {
        return pkg;
    }

    public PackagesResponse.Package getCampaignPackage() {
        return campaignPackage;
    }

    /**
     * Reads in the order writeToParcel wrote: the package first, then the campaign package.
     * Changing one side without the other would swap them.
     */
    protected PackageWrapper(Parcel in) {
        // The Package class loader lets readParcelable find the nested class.
        pkg = in.readParcelable(PackagesResponse.Package.class.getClassLoader());
        campaignPackage = in.readParcelable(PackagesResponse.Package.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records a null marker for a null package, and readParcelable turns it
        // back into null.
        dest.writeParcelable(pkg, flags);
        dest.writeParcelable(campaignPackage, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PackageWrapper> CREATOR = new Creator<PackageWrapper>() {
        @Override
        public PackageWrapper createFromParcel(Parcel in) {
            return new PackageWrapper(in);
        }

        @Override
        public PackageWrapper[] newArray(int size) {
            return new PackageWrapper[size];
        }
    };
}
