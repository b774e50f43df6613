package com.zenmefen.oim.personal_info.model;

import com.zenmefen.oim.models.BaseModel;

import unnamed.JsonName;

/**
 * Identity query reply: the customer's name and birth date plus the texts used to prompt for them.
 */
public class QueryResponse extends BaseModel {

    @JsonName("customerName")
    private String name;

    @JsonName("customerBirthDate")
    private String birthDate;

    @JsonName("identityInfoMessages")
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


        @JsonName("info")
        private String info;

        @JsonName("placeHolder")
        private String hint;

        @JsonName("validationMessage")
        private String validationMessage;


        @JsonName("cancelButton")
        private String cancelText;

        @JsonName("okButton")
        private String okText;

        @JsonName("acceptButton")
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
