/*
 * A mutable set of display options for a signature screen, prefilled with defaults, changed
 * through plain getters and setters, and passed between components as a Parcelable. writeToParcel
 * writes all 27 fields in declaration order, and the Parcel constructor reads them back in that
 * same order. Adding, removing or moving a field therefore means changing both methods, and
 * toString, together. Colours are ARGB ints, font types are enum values sent as Serializable, and
 * the one boolean travels as a single byte. Setters store exactly what they are given, with no
 * range, order or null checks.
 */
package com.cylatec.samobilecapture.utility;

import android.os.Parcel;
import android.os.Parcelable;
import com.cylatec.samobilecapture.helper.SAFontType;

/**
 * The look of the signing screen (SASignPdf, extra "SASignPdfParams"): texts, colours, fonts and pen widths.
 */
public class SASignPdfParams implements Parcelable {

    /**
     * Colour defaults are ARGB ints whose top byte, 0xFF, makes them fully opaque. Any int a
     * setter stores is passed on unchanged, including one with a lower alpha byte.
     */
    private int agreementLabelColor = 0xFF212121;
    private float agreementLabelFontSize = 16f;
    private SAFontType agreementLabelFontType = SAFontType.Regular;
    /**
     * agreementLabelText has no initializer, so it stays null until set. writeString and
     * readString carry that null through a Parcel unchanged.
     */
    private String agreementLabelText;
    /**
     * buttonsFontSize and buttonsFontType are single values, unlike the colours below, which are
     * split per button and per state.
     */
    private float buttonsFontSize = 16f;
    private SAFontType buttonsFontType = SAFontType.Regular;
    private int cancelButtonColor = 0xFF0A3A82;
    /**
     * The clear and complete buttons each have four colours: a background and a text colour for
     * the disabled state, and the same pair for the enabled state.
     */
    private int clearButtonDisabledBackgroundColor = 0xFFE0E0E0;
    private int clearButtonDisabledTextColor = 0xFF9E9E9E;
    private int clearButtonEnabledBackgroundColor = 0xFF0A3A82;
    private int clearButtonEnabledTextColor = 0xFFFFFFFF;
    /**
     * The default titles and the invalid-signature message are fixed string literals. A caller
     * that needs other wording replaces them through the setters.
     */
    private String clearSignatureButtonTitle = "Temizle";
    private int completeButtonDisabledBackgroundColor = 0xFFE0E0E0;
    private int completeButtonDisabledTextColor = 0xFF9E9E9E;
    private int completeButtonEnabledBackgroundColor = 0xFF0A3A82;
    private int completeButtonEnabledTextColor = 0xFFFFFFFF;
    private String completeSignatureButtonTitle = "Tamamla";
    private int descriptionLabelColor = 0xFF212121;
    private float descriptionLabelFontSize = 16f;
    private SAFontType descriptionLabelFontType = SAFontType.Regular;
    private String invalidSignatureMessage = "İmza okunamadı. Lütfen tekrar imzalayın.";
    /**
     * lineColor shares its default, 0xFF212121, with the two label colours and the pen colour.
     */
    private int lineColor = 0xFF212121;
    /**
     * The pen widths default to 2 for the minimum and 6 for the maximum. The setters do not check
     * that min stays at or below max, so the caller has to keep that order.
     */
    private float maxSignaturePenWidth = 6f;
    private float minSignaturePenWidth = 2f;
    private int signaturePadBackgroundColor = 0xFFFFFFFF;
    private int signaturePenColor = 0xFF212121;
    private boolean trimBlankSpaceInSignature = true;

    /**
     * The no-argument constructor leaves every field at its declared default, so a caller only
     * needs to set what differs.
     */
    public SASignPdfParams() {
    }

    /**
     * Rebuilds the params from a Parcel by reading the fields in the exact order and with the
     * exact types writeToParcel uses. The declared defaults are overwritten by whatever was sent,
     * including nulls.
     */
    protected SASignPdfParams(Parcel in) {
        agreementLabelColor = in.readInt();
        agreementLabelFontSize = in.readFloat();
        // readSerializable returns Object, so the cast restores the enum, and a null font type
        // written by writeSerializable comes back null. Java deserializes an enum to the same
        // constant, so == comparisons on the result still hold.
        agreementLabelFontType = (SAFontType) in.readSerializable();
        agreementLabelText = in.readString();
        buttonsFontSize = in.readFloat();
        buttonsFontType = (SAFontType) in.readSerializable();
        cancelButtonColor = in.readInt();
        clearButtonDisabledBackgroundColor = in.readInt();
        clearButtonDisabledTextColor = in.readInt();
        clearButtonEnabledBackgroundColor = in.readInt();
        clearButtonEnabledTextColor = in.readInt();
        // Strings are interleaved here with ints and floats, matching the write side position for
        // position. A type mismatch at any one position misreads every field after it.
        clearSignatureButtonTitle = in.readString();
        completeButtonDisabledBackgroundColor = in.readInt();
        completeButtonDisabledTextColor = in.readInt();
        completeButtonEnabledBackgroundColor = in.readInt();
        completeButtonEnabledTextColor = in.readInt();
        completeSignatureButtonTitle = in.readString();
        descriptionLabelColor = in.readInt();
        descriptionLabelFontSize = in.readFloat();
        descriptionLabelFontType = (SAFontType) in.readSerializable();
        invalidSignatureMessage = in.readString();
        lineColor = in.readInt();
        // Max width is read before min, which is the same order writeToParcel uses and the order
        // the fields are declared in.
        maxSignaturePenWidth = in.readFloat();
        minSignaturePenWidth = in.readFloat();
        signaturePadBackgroundColor = in.readInt();
        signaturePenColor = in.readInt();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        trimBlankSpaceInSignature = in.readByte() != 0;
    }

    public int getAgreementLabelColor() {
        return agreementLabelColor;
    }

    /**
     * Takes a packed ARGB int in the same form as the defaults; it is stored and parcelled without
     * any conversion.
     */
    public void setAgreementLabelColor(int agreementLabelColor) {
        this.agreementLabelColor = agreementLabelColor;
    }

    public float getAgreementLabelFontSize() {
        return agreementLabelFontSize;
    }

    public void setAgreementLabelFontSize(float agreementLabelFontSize) {
        this.agreementLabelFontSize = agreementLabelFontSize;
    }

    public SAFontType getAgreementLabelFontType() {
        return agreementLabelFontType;
    }

    /**
     * A null font type is stored as given and survives parcelling, because writeSerializable and
     * readSerializable both carry null through.
     */
    public void setAgreementLabelFontType(SAFontType agreementLabelFontType) {
        this.agreementLabelFontType = agreementLabelFontType;
    }

    public String getAgreementLabelText() {
        return agreementLabelText;
    }

    public void setAgreementLabelText(String agreementLabelText) {
        this.agreementLabelText = agreementLabelText;
    }

    public float getButtonsFontSize() {
        return buttonsFontSize;
    }

    public void setButtonsFontSize(float buttonsFontSize) {
        this.buttonsFontSize = buttonsFontSize;
    }

    public SAFontType getButtonsFontType() {
        return buttonsFontType;
    }

    public void setButtonsFontType(SAFontType buttonsFontType) {
        this.buttonsFontType = buttonsFontType;
    }

    public int getCancelButtonColor() {
        return cancelButtonColor;
    }

    public void setCancelButtonColor(int cancelButtonColor) {
        this.cancelButtonColor = cancelButtonColor;
    }

    public int getClearButtonDisabledBackgroundColor() {
        return clearButtonDisabledBackgroundColor;
    }

    public void setClearButtonDisabledBackgroundColor(int clearButtonDisabledBackgroundColor) {
        this.clearButtonDisabledBackgroundColor = clearButtonDisabledBackgroundColor;
    }

    public int getClearButtonDisabledTextColor() {
        return clearButtonDisabledTextColor;
    }

    public void setClearButtonDisabledTextColor(int clearButtonDisabledTextColor) {
        this.clearButtonDisabledTextColor = clearButtonDisabledTextColor;
    }

    public int getClearButtonEnabledBackgroundColor() {
        return clearButtonEnabledBackgroundColor;
    }

    public void setClearButtonEnabledBackgroundColor(int clearButtonEnabledBackgroundColor) {
        this.clearButtonEnabledBackgroundColor = clearButtonEnabledBackgroundColor;
    }

    public int getClearButtonEnabledTextColor() {
        return clearButtonEnabledTextColor;
    }

    public void setClearButtonEnabledTextColor(int clearButtonEnabledTextColor) {
        this.clearButtonEnabledTextColor = clearButtonEnabledTextColor;
    }

    public String getClearSignatureButtonTitle() {
        return clearSignatureButtonTitle;
    }

    public void setClearSignatureButtonTitle(String clearSignatureButtonTitle) {
        this.clearSignatureButtonTitle = clearSignatureButtonTitle;
    }

    public int getCompleteButtonDisabledBackgroundColor() {
        return completeButtonDisabledBackgroundColor;
    }

    public void setCompleteButtonDisabledBackgroundColor(int completeButtonDisabledBackgroundColor) {
        this.completeButtonDisabledBackgroundColor = completeButtonDisabledBackgroundColor;
    }

    public int getCompleteButtonDisabledTextColor() {
        return completeButtonDisabledTextColor;
    }

    public void setCompleteButtonDisabledTextColor(int completeButtonDisabledTextColor) {
        this.completeButtonDisabledTextColor = completeButtonDisabledTextColor;
    }

    public int getCompleteButtonEnabledBackgroundColor() {
        return completeButtonEnabledBackgroundColor;
    }

    public void setCompleteButtonEnabledBackgroundColor(int completeButtonEnabledBackgroundColor) {
        this.completeButtonEnabledBackgroundColor = completeButtonEnabledBackgroundColor;
    }

    public int getCompleteButtonEnabledTextColor() {
        return completeButtonEnabledTextColor;
    }

    public void setCompleteButtonEnabledTextColor(int completeButtonEnabledTextColor) {
        this.completeButtonEnabledTextColor = completeButtonEnabledTextColor;
    }

    public String getCompleteSignatureButtonTitle() {
        return completeSignatureButtonTitle;
    }

    public void setCompleteSignatureButtonTitle(String completeSignatureButtonTitle) {
        this.completeSignatureButtonTitle = completeSignatureButtonTitle;
    }

    public int getDescriptionLabelColor() {
        return descriptionLabelColor;
    }

    public void setDescriptionLabelColor(int descriptionLabelColor) {
        this.descriptionLabelColor = descriptionLabelColor;
    }

    public float getDescriptionLabelFontSize() {
        return descriptionLabelFontSize;
    }

    public void setDescriptionLabelFontSize(float descriptionLabelFontSize) {
        this.descriptionLabelFontSize = descriptionLabelFontSize;
    }

    public SAFontType getDescriptionLabelFontType() {
        return descriptionLabelFontType;
    }

    public void setDescriptionLabelFontType(SAFontType descriptionLabelFontType) {
        this.descriptionLabelFontType = descriptionLabelFontType;
    }

    public String getInvalidSignatureMessage() {
        return invalidSignatureMessage;
    }

    public void setInvalidSignatureMessage(String invalidSignatureMessage) {
        this.invalidSignatureMessage = invalidSignatureMessage;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public float getMaxSignaturePenWidth() {
        return maxSignaturePenWidth;
    }

    /**
     * Not checked against minSignaturePenWidth. For example, setting max to 1 while min stays at
     * its default of 2 leaves max below min.
     */
    public void setMaxSignaturePenWidth(float maxSignaturePenWidth) {
        this.maxSignaturePenWidth = maxSignaturePenWidth;
    }

    public float getMinSignaturePenWidth() {
        return minSignaturePenWidth;
    }

    public void setMinSignaturePenWidth(float minSignaturePenWidth) {
        this.minSignaturePenWidth = minSignaturePenWidth;
    }

    public int getSignaturePadBackgroundColor() {
        return signaturePadBackgroundColor;
    }

    public void setSignaturePadBackgroundColor(int signaturePadBackgroundColor) {
        this.signaturePadBackgroundColor = signaturePadBackgroundColor;
    }

    public int getSignaturePenColor() {
        return signaturePenColor;
    }

    public void setSignaturePenColor(int signaturePenColor) {
        this.signaturePenColor = signaturePenColor;
    }

    public boolean isTrimBlankSpaceInSignature() {
        return trimBlankSpaceInSignature;
    }

    public void setTrimBlankSpaceInSignature(boolean trimBlankSpaceInSignature) {
        this.trimBlankSpaceInSignature = trimBlankSpaceInSignature;
    }

    /**
     * Writes every field in declaration order. The Parcel constructor must read them in this same
     * order and with the same types.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(agreementLabelColor);
        dest.writeFloat(agreementLabelFontSize);
        // Java serialization of an enum writes the constant's name, so renaming a constant means a
        // Parcel holding the old name can no longer be read back.
        dest.writeSerializable(agreementLabelFontType);
        dest.writeString(agreementLabelText);
        dest.writeFloat(buttonsFontSize);
        dest.writeSerializable(buttonsFontType);
        dest.writeInt(cancelButtonColor);
        dest.writeInt(clearButtonDisabledBackgroundColor);
        dest.writeInt(clearButtonDisabledTextColor);
        dest.writeInt(clearButtonEnabledBackgroundColor);
        dest.writeInt(clearButtonEnabledTextColor);
        dest.writeString(clearSignatureButtonTitle);
        dest.writeInt(completeButtonDisabledBackgroundColor);
        dest.writeInt(completeButtonDisabledTextColor);
        dest.writeInt(completeButtonEnabledBackgroundColor);
        dest.writeInt(completeButtonEnabledTextColor);
        dest.writeString(completeSignatureButtonTitle);
        dest.writeInt(descriptionLabelColor);
        dest.writeFloat(descriptionLabelFontSize);
        dest.writeSerializable(descriptionLabelFontType);
        dest.writeString(invalidSignatureMessage);
        dest.writeInt(lineColor);
        dest.writeFloat(maxSignaturePenWidth);
        dest.writeFloat(minSignaturePenWidth);
        dest.writeInt(signaturePadBackgroundColor);
        dest.writeInt(signaturePenColor);
        // The boolean goes out as one byte, 1 for true and 0 for false, which matches the != 0
        // test on the read side.
        dest.writeByte((byte) (trimBlankSpaceInSignature ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returning 0 states that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        // Lists every field, including the colours as signed decimal ints. For example, 0xFF212121
        // prints as -14606047, because the top bit of the int is set.
        return "SASignPdfParams{"
                + "agreementLabelColor=" + agreementLabelColor
                + ", agreementLabelFontSize=" + agreementLabelFontSize
                + ", agreementLabelFontType=" + agreementLabelFontType
                + ", agreementLabelText=" + agreementLabelText
                + ", buttonsFontSize=" + buttonsFontSize
                + ", buttonsFontType=" + buttonsFontType
                + ", cancelButtonColor=" + cancelButtonColor
                + ", clearButtonDisabledBackgroundColor=" + clearButtonDisabledBackgroundColor
                + ", clearButtonDisabledTextColor=" + clearButtonDisabledTextColor
                + ", clearButtonEnabledBackgroundColor=" + clearButtonEnabledBackgroundColor
                + ", clearButtonEnabledTextColor=" + clearButtonEnabledTextColor
                + ", clearSignatureButtonTitle=" + clearSignatureButtonTitle
                + ", completeButtonDisabledBackgroundColor=" + completeButtonDisabledBackgroundColor
                + ", completeButtonDisabledTextColor=" + completeButtonDisabledTextColor
                + ", completeButtonEnabledBackgroundColor=" + completeButtonEnabledBackgroundColor
                + ", completeButtonEnabledTextColor=" + completeButtonEnabledTextColor
                + ", completeSignatureButtonTitle=" + completeSignatureButtonTitle
                + ", descriptionLabelColor=" + descriptionLabelColor
                + ", descriptionLabelFontSize=" + descriptionLabelFontSize
                + ", descriptionLabelFontType=" + descriptionLabelFontType
                + ", invalidSignatureMessage=" + invalidSignatureMessage
                + ", lineColor=" + lineColor
                + ", maxSignaturePenWidth=" + maxSignaturePenWidth
                + ", minSignaturePenWidth=" + minSignaturePenWidth
                + ", signaturePadBackgroundColor=" + signaturePadBackgroundColor
                + ", signaturePenColor=" + signaturePenColor
                + ", trimBlankSpaceInSignature=" + trimBlankSpaceInSignature
                + "}";
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances. createFromParcel
     * delegates to the protected constructor, and newArray only allocates an empty array of the
     * given size.
     */
    public static final Creator<SASignPdfParams> CREATOR = new Creator<SASignPdfParams>() {
        @Override
        public SASignPdfParams createFromParcel(Parcel in) {
            return new SASignPdfParams(in);
        }

        @Override
        public SASignPdfParams[] newArray(int size) {
            return new SASignPdfParams[size];
        }
    };
}
