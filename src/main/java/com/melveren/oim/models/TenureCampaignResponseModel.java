package com.melveren.oim.models;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Tenure campaign flag together with free-form key and value parameters.
 */
public class TenureCampaignResponseModel extends BaseResponse {
    @SerializedName("Enabled")
    private boolean enabled;
    @SerializedName("Parameters")
    private List<Parameters> parameters;

    public List<Parameters> getParameters() {
        return parameters;
    }

    public boolean isEnabled() {
        return enabled;
    }


    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setParameters(List<Parameters> parameters) {
        this.parameters = parameters;
    }

    /**
     * Inner class that is not static; its key and value are plain strings.
     */
    public class Parameters {
        @SerializedName("Key")
        private String key;
        @SerializedName("Value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
