/*
 * An immutable box of four floats. The fields are final and only the constructors set them, so
 * every getter returns the value given at construction.
 */
package com.cylatec.samobilecapture.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A rectangle on a PDF page, in PDF points from the page's lower left corner.
 */
public class SARectangle implements Parcelable {

    private final float originX;
    private final float originY;
    private final float width;
    private final float height;

    /**
     * Width and height are not checked, so zero or negative sizes are kept.
     */
    public SARectangle(float originX, float originY, float width, float height) {
        this.originX = originX;
        this.originY = originY;
        this.width = width;
        this.height = height;
    }

    protected SARectangle(Parcel in) {
        // Read in the order writeToParcel writes them: originX, originY, width, height. Changing
        // one order without the other swaps the values.
        originX = in.readFloat();
        originY = in.readFloat();
        width = in.readFloat();
        height = in.readFloat();
    }

    public float getOriginX() {
        return originX;
    }

    public float getOriginY() {
        return originY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(originX);
        dest.writeFloat(originY);
        dest.writeFloat(width);
        dest.writeFloat(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // For example, SARectangle{50.0, 700.0, 200.0x80.0} for origin (50, 700) and a 200 by 80
        // box.
        return "SARectangle{" + originX + ", " + originY + ", " + width + "x" + height + "}";
    }

    public static final Creator<SARectangle> CREATOR = new Creator<SARectangle>() {
        @Override
        public SARectangle createFromParcel(Parcel in) {
            return new SARectangle(in);
        }

        @Override
        public SARectangle[] newArray(int size) {
            return new SARectangle[size];
        }
    };
}
