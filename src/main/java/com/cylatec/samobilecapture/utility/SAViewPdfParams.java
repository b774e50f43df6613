/*
 * Holds the settings for the PDF viewing screen and carries them as one Parcelable. Those settings
 * are the button, page-label and view colours, the font sizes and types, the titles, the page
 * spacing, the swipe direction and two rendering switches. Every field has a default, so a bare
 * instance is usable; only navBarTitle and tipMessage start as null. writeToParcel and the Parcel
 * constructor walk the same twenty fields in the same order, so a field added to one must be added
 * at the same position in the other.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;
import com.cylatec.samobilecapture.helper.SAFontType;
import com.cylatec.samobilecapture.helper.SASwipeType;

/**
 * The look of the PDF viewing screen (SAViewPdf, extra "SAViewPdfParams"): titles, colours, fonts, page spacing and swipe direction.
 */
public class SAViewPdfParams implements Parcelable {

    /**
     * Colours are ARGB ints. The leading 0xFF byte makes every default fully opaque.
     */
    private int buttonDisabledBackgroundColor = 0xFFE0E0E0;
    private int buttonDisabledTextColor = 0xFF9E9E9E;
    private int buttonEnabledBackgroundColor = 0xFF0A3A82;
    private int buttonEnabledTextColor = 0xFFFFFFFF;
    /**
     * Sizes are plain floats with no unit conversion here; the screen that reads them decides how
     * to apply them.
     */
    private float buttonFontSize = 16f;
    private SAFontType buttonFontType = SAFontType.Regular;
    /**
     * The default button titles are Turkish words, used unless a setter replaces them.
     */
    private String confirmButtonTitle = "Onayla";
    private int invalidPageBackgroundColor = 0xFFFFFFFF;
    /**
     * Stays null unless set. readString and writeString carry null through the parcel.
     */
    private String navBarTitle;
    private int pageNumberLabelBackgroundColor = 0xFF212121;
    private float pageNumberLabelFontSize = 16f;
    private SAFontType pageNumberLabelFontType = SAFontType.Regular;
    private int pageNumberLabelTextColor = 0xFFFFFFFF;
    private int pdfViewBackgroundColor = 0xFFFFFFFF;
    private String signButtonTitle = "İmzala";
    /**
     * Space between pages, 10 by default. The setter accepts any int, negatives included.
     */
    private int spacingBetweenPages = 10;
    /**
     * Vertical by default. The enum travels through the parcel as a Serializable.
     */
    private SASwipeType swipeType = SASwipeType.Vertical;
    /**
     * Null by default, like navBarTitle.
     */
    private String tipMessage;
    private boolean annotationRendering = true;
    private boolean improveRendering = true;

    public SAViewPdfParams() {
    }

    /**
     * Reads the fields strictly in writeToParcel's order: four colour ints, a float, a font type,
     * and so on down to the two booleans. One step out of place shifts every later value.
     */
    protected SAViewPdfParams(Parcel in) {
        buttonDisabledBackgroundColor = in.readInt();
        buttonDisabledTextColor = in.readInt();
        buttonEnabledBackgroundColor = in.readInt();
        buttonEnabledTextColor = in.readInt();
        buttonFontSize = in.readFloat();
        // readSerializable returns a Serializable, so the value is cast back to the enum type it
        // was written as.
        buttonFontType = (SAFontType) in.readSerializable();
        confirmButtonTitle = in.readString();
        invalidPageBackgroundColor = in.readInt();
        navBarTitle = in.readString();
        pageNumberLabelBackgroundColor = in.readInt();
        pageNumberLabelFontSize = in.readFloat();
        pageNumberLabelFontType = (SAFontType) in.readSerializable();
        pageNumberLabelTextColor = in.readInt();
        pdfViewBackgroundColor = in.readInt();
        signButtonTitle = in.readString();
        spacingBetweenPages = in.readInt();
        swipeType = (SASwipeType) in.readSerializable();
        tipMessage = in.readString();
        // Booleans travel as one byte each; any non-zero byte reads as true.
        annotationRendering = in.readByte() != 0;
        improveRendering = in.readByte() != 0;
    }

    public int getButtonDisabledBackgroundColor() {
        return buttonDisabledBackgroundColor;
    }

    public void setButtonDisabledBackgroundColor(int buttonDisabledBackgroundColor) {
        this.buttonDisabledBackgroundColor = buttonDisabledBackgroundColor;
    }

    public int getButtonDisabledTextColor() {
        return buttonDisabledTextColor;
    }

    public void setButtonDisabledTextColor(int buttonDisabledTextColor) {
        this.buttonDisabledTextColor = buttonDisabledTextColor;
    }

    public int getButtonEnabledBackgroundColor() {
        return buttonEnabledBackgroundColor;
    }

    public void setButtonEnabledBackgroundColor(int buttonEnabledBackgroundColor) {
        this.buttonEnabledBackgroundColor = buttonEnabledBackgroundColor;
    }

    public int getButtonEnabledTextColor() {
        return buttonEnabledTextColor;
    }

    public void setButtonEnabledTextColor(int buttonEnabledTextColor) {
        this.buttonEnabledTextColor = buttonEnabledTextColor;
    }

    public float getButtonFontSize() {
        return buttonFontSize;
    }

    public void setButtonFontSize(float buttonFontSize) {
        this.buttonFontSize = buttonFontSize;
    }

    public SAFontType getButtonFontType() {
        return buttonFontType;
    }

    public void setButtonFontType(SAFontType buttonFontType) {
        this.buttonFontType = buttonFontType;
    }

    public String getConfirmButtonTitle() {
        return confirmButtonTitle;
    }

    public void setConfirmButtonTitle(String confirmButtonTitle) {
        this.confirmButtonTitle = confirmButtonTitle;
    }

    public int getInvalidPageBackgroundColor() {
        return invalidPageBackgroundColor;
    }

    public void setInvalidPageBackgroundColor(int invalidPageBackgroundColor) {
        this.invalidPageBackgroundColor = invalidPageBackgroundColor;
    }

    public String getNavBarTitle() {
        return navBarTitle;
    }

    public void setNavBarTitle(String navBarTitle) {
        this.navBarTitle = navBarTitle;
    }

    public int getPageNumberLabelBackgroundColor() {
        return pageNumberLabelBackgroundColor;
    }

    public void setPageNumberLabelBackgroundColor(int pageNumberLabelBackgroundColor) {
        this.pageNumberLabelBackgroundColor = pageNumberLabelBackgroundColor;
    }

    public float getPageNumberLabelFontSize() {
        return pageNumberLabelFontSize;
    }

    public void setPageNumberLabelFontSize(float pageNumberLabelFontSize) {
        this.pageNumberLabelFontSize = pageNumberLabelFontSize;
    }

    public SAFontType getPageNumberLabelFontType() {
        return pageNumberLabelFontType;
    }

    public void setPageNumberLabelFontType(SAFontType pageNumberLabelFontType) {
        this.pageNumberLabelFontType = pageNumberLabelFontType;
    }

    public int getPageNumberLabelTextColor() {
        return pageNumberLabelTextColor;
    }

    public void setPageNumberLabelTextColor(int pageNumberLabelTextColor) {
        this.pageNumberLabelTextColor = pageNumberLabelTextColor;
    }

    public int getPdfViewBackgroundColor() {
        return pdfViewBackgroundColor;
    }

    public void setPdfViewBackgroundColor(int pdfViewBackgroundColor) {
        this.pdfViewBackgroundColor = pdfViewBackgroundColor;
    }

    public String getSignButtonTitle() {
        return signButtonTitle;
    }

    public void setSignButtonTitle(String signButtonTitle) {
        this.signButtonTitle = signButtonTitle;
    }

    public int getSpacingBetweenPages() {
        return spacingBetweenPages;
    }

    public void setSpacingBetweenPages(int spacingBetweenPages) {
        this.spacingBetweenPages = spacingBetweenPages;
    }

    public SASwipeType getSwipeType() {
        return swipeType;
    }

    public void setSwipeType(SASwipeType swipeType) {
        this.swipeType = swipeType;
    }

    public String getTipMessage() {
        return tipMessage;
    }

    public void setTipMessage(String tipMessage) {
        this.tipMessage = tipMessage;
    }

    public boolean isAnnotationRendering() {
        return annotationRendering;
    }

    public void setAnnotationRendering(boolean annotationRendering) {
        this.annotationRendering = annotationRendering;
    }

    public boolean isImproveRendering() {
        return improveRendering;
    }

    public void setImproveRendering(boolean improveRendering) {
        this.improveRendering = improveRendering;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the read order of the Parcel constructor; change both together.
        dest.writeInt(buttonDisabledBackgroundColor);
        dest.writeInt(buttonDisabledTextColor);
        dest.writeInt(buttonEnabledBackgroundColor);
        dest.writeInt(buttonEnabledTextColor);
        dest.writeFloat(buttonFontSize);
        dest.writeSerializable(buttonFontType);
        dest.writeString(confirmButtonTitle);
        dest.writeInt(invalidPageBackgroundColor);
        dest.writeString(navBarTitle);
        dest.writeInt(pageNumberLabelBackgroundColor);
        dest.writeFloat(pageNumberLabelFontSize);
        dest.writeSerializable(pageNumberLabelFontType);
        dest.writeInt(pageNumberLabelTextColor);
        dest.writeInt(pdfViewBackgroundColor);
        dest.writeString(signButtonTitle);
        dest.writeInt(spacingBetweenPages);
        dest.writeSerializable(swipeType);
        dest.writeString(tipMessage);
        // true is written as 1 and false as 0, matching the != 0 test on the read side.
        dest.writeByte((byte) (annotationRendering ? 1 : 0));
        dest.writeByte((byte) (improveRendering ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0: the object holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        // Colours print as signed decimal ints. For example, 0xFFFFFFFF prints as -1, and
        // 0xFF0A3A82 prints as a large negative number, not as hex.
        return "SAViewPdfParams{"
                + "buttonDisabledBackgroundColor=" + buttonDisabledBackgroundColor
                + ", buttonDisabledTextColor=" + buttonDisabledTextColor
                + ", buttonEnabledBackgroundColor=" + buttonEnabledBackgroundColor
                + ", buttonEnabledTextColor=" + buttonEnabledTextColor
                + ", buttonFontSize=" + buttonFontSize
                + ", buttonFontType=" + buttonFontType
                + ", confirmButtonTitle=" + confirmButtonTitle
                + ", invalidPageBackgroundColor=" + invalidPageBackgroundColor
                + ", navBarTitle=" + navBarTitle
                + ", pageNumberLabelBackgroundColor=" + pageNumberLabelBackgroundColor
                + ", pageNumberLabelFontSize=" + pageNumberLabelFontSize
                + ", pageNumberLabelFontType=" + pageNumberLabelFontType
                + ", pageNumberLabelTextColor=" + pageNumberLabelTextColor
                + ", pdfViewBackgroundColor=" + pdfViewBackgroundColor
                + ", signButtonTitle=" + signButtonTitle
                + ", spacingBetweenPages=" + spacingBetweenPages
                + ", swipeType=" + swipeType
                + ", tipMessage=" + tipMessage
                + ", annotationRendering=" + annotationRendering
                + ", improveRendering=" + improveRendering
                + "}";
    }

    /**
     * Android uses this to rebuild instances from a parcel. newArray serves typed arrays of this
     * class.
     */
    public static final Creator<SAViewPdfParams> CREATOR = new Creator<SAViewPdfParams>() {
        @Override
        public SAViewPdfParams createFromParcel(Parcel in) {
            return new SAViewPdfParams(in);
        }

        @Override
        public SAViewPdfParams[] newArray(int size) {
            return new SAViewPdfParams[size];
        }
    };
}
