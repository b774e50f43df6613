package com.zenmefen.oim.personal_info.model;

import com.zenmefen.oim.models.BaseModel;

import com.google.gson.annotations.SerializedName;

/**
 * Identity query reply: the customer's name and birth date plus the texts used to prompt for them.
 */
public class QueryResponse extends BaseModel {

    @SerializedName("customerName")
    private String name;

    @SerializedName("customerBirthDate")
    private String birthDate;

    @SerializedName("identityInfoMessages")
    private Messages messages;


    public String getBirthDate() {
        return birthDate;
    }

    public Messages getMessages() {
        return messages;
    }

    public String getName() {
        return name;
    }

    /**
     * Dialog texts sent by the server; "placeHolder" maps to the hint and the button keys map to
     * the *Text fields.
     */
    public static class Messages {


        @SerializedName("info")
        private String info;

        @SerializedName("placeHolder")
        private String hint;

        @SerializedName("validationMessage")
        private String validationMessage;


        @SerializedName("cancelButton")
        private String cancelText;

        @SerializedName("okButton")
        private String okText;

        @SerializedName("acceptButton")
        private String acceptText;

        public String getAcceptText() {
            return acceptText;
        }

        public String getCancelText() {
            return cancelText;
        }

        public String getHint() {
            return hint;
        }

        public String getInfo() {
            return info;
        }

        public String getOkText() {
            return okText;
        }

        public String getValidationMessage() {
            return validationMessage;
        }

    }
}
