package com.zenmefen.oim.models.packages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A catalog node holding packages and nested subcatalogs, so the tree parcels recursively through
 * CREATOR.
 */
public class PackageCatalog implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("packages")
    private List<BasePackage> packages;
    @SerializedName("subCatalogs")
    private List<PackageCatalog> subCatalogs;
    @SerializedName("customAttributes")
    private CatalogAttributes attributes;
    @SerializedName("type")
    private PackageType type;
    @SerializedName("viewType")
    private ViewType viewType;
    @SerializedName("subType")
    private PackageType subType;

    public enum ViewType {
        list,
        tab
    }

    protected PackageCatalog(Parcel in) {
        title = in.readString();
        icon = in.readString();
        packages = in.createTypedArrayList(BasePackage.CREATOR);
        // Uses this class's own CREATOR for subcatalogs, building the nested tree to any depth.
        subCatalogs = in.createTypedArrayList(CREATOR);
        attributes = in.readParcelable(CatalogAttributes.class.getClassLoader());

        // a negative ordinal marks a missing type
        int type = in.readInt();
        if (type >= 0) {
            this.type = PackageType.values()[type];
        }

        int subType = in.readInt();
        if (subType >= 0) {
            this.subType = PackageType.values()[subType];
        }

        // viewType has no null marker, so it must always be set before parceling; writeToParcel
        // throws NullPointerException when it is null.
        this.viewType = ViewType.values()[in.readInt()];
    }

    public static final Creator<PackageCatalog> CREATOR = new Creator<PackageCatalog>() {
        @Override
        public PackageCatalog createFromParcel(Parcel in) {
            return new PackageCatalog(in);
        }

        @Override
        public PackageCatalog[] newArray(int size) {
            return new PackageCatalog[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeTypedList(packages);
        dest.writeTypedList(subCatalogs);
        dest.writeParcelable(attributes, flags);

        // -1 stands for a null type, matching the negative check in the Parcel constructor.
        if (type != null)
            dest.writeInt(type.ordinal());
        else
            dest.writeInt(-1);

        if (subType != null)
            dest.writeInt(subType.ordinal());
        else
            dest.writeInt(-1);

        // The ordinal is written unguarded, so a catalog whose JSON lacked viewType cannot be
        // parceled.
        dest.writeInt(viewType.ordinal());

    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public PackageType getType() {
        return type;
    }

    public void setType(PackageType type) {
        this.type = type;
    }

    public PackageType getSubType() {
        return subType;
    }

    public void setSubType(PackageType subType) {
        this.subType = subType;
    }

    public PackageCatalog() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<BasePackage> getPackages() {
        return packages;
    }

    public void setPackages(List<BasePackage> packages) {
        this.packages = packages;
    }

    public List<PackageCatalog> getSubCatalogs() {
        return subCatalogs;
    }

    public void setSubCatalogs(List<PackageCatalog> subCatalogs) {
        this.subCatalogs = subCatalogs;
    }

    public CatalogAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(CatalogAttributes attributes) {
        this.attributes = attributes;
    }

    /**
     * True only when both subcatalogs and packages are null or empty; a catalog with just one of
     * them filled is not empty.
     */
    public boolean isEmpty() {
        if (subCatalogs == null || subCatalogs.size() == 0) {
            if (packages == null || packages.size() == 0)
                return true;
        }

        return false;
    }
}
