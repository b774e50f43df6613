package com.zenmefen.oim.data.model.responseModels.parameters;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson payload of labels, messages, system parameters and help entries; any list is null when
 * missing from the JSON.
 */
public class ParametersModel {

    @SerializedName("fetchTime")
    private long fetchTime;

    @SerializedName("labels")
    private List<ParametersBean> labels;

    @SerializedName("customerResponseMessages")
    private List<ParametersBean> customerResponseMessages;

    @SerializedName("systemParameters")
    private List<ParametersBean> systemParameters;

    @SerializedName("helps")
    private List<HelpsBean> helps;



    public long getFetchTime() {
        return fetchTime;
    }

    public List<ParametersBean> getLabels() {
        return labels;
    }

    public List<ParametersBean> getCustomerResponseMessages() {
        return customerResponseMessages;
    }

    public List<ParametersBean> getSystemParameters() {
        return systemParameters;
    }

    public List<HelpsBean> getHelps() {
        return helps;
    }

    /**
     * Plain key/value pair; duplicate keys are kept as separate entries in list order.
     */
    public static class ParametersBean {

        @SerializedName("key")
        private String key;

        @SerializedName("value")
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Help entries sort ascending by order; equal orders compare as 0, so a stable sort keeps
     * their JSON order.
     */
    public static class HelpsBean implements Comparable<HelpsBean>{

        @SerializedName("question")
        private String question;

        @SerializedName("answer")
        private String answer;

        @SerializedName("order")
        private int order;

        @SerializedName("category")
        private String category;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }


        public int getOrder() {
            return order;
        }

        public String getCategory() {
            return category;
        }

        @Override
        public int compareTo(HelpsBean other) {
            // Integer.compare avoids the overflow that subtracting the two orders could cause,
            // such as with MIN_VALUE.
            return Integer.compare(this.order , other.order);
        }
    }
}
