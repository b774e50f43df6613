/*
 * Gson model of one order appointment for the detail page; each field is read from the JSON key in
 * its annotation, and dates, times and status stay raw strings as the service sends them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** An order's appointment as the detail page shows it. */
public class OrderDetailItem {

    @SerializedName("productCode")
    private String productCode;
    @SerializedName("appointmentType")
    private String appointmentType;
    @SerializedName("appointmentDate")
    private String appointmentDate;
    @SerializedName("timeSlot")
    private String timeSlot;
    @SerializedName("reason")
    private String reason;
    @SerializedName("date")
    private String date;
    @SerializedName("status")
    private String status;
    @SerializedName("createdAt")
    private String createdAt;
    @SerializedName("updatedAt")
    private String updatedAt;
    /**
     * When the key is absent, reschedulable and cancelable stay false, so a missing key reads as
     * not allowed.
     */
    @SerializedName("reschedulable")
    private boolean reschedulable;
    @SerializedName("cancelable")
    private boolean cancelable;

    public String getProductCode() {
        return productCode;
    }

    public String getAppointmentType() {
        return appointmentType;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getTimeSlot() {
        return timeSlot;
    }

    public String getReason() {
        return reason;
    }

    public String getDate() {
        return date;
    }

    public String getStatus() {
        return status;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isReschedulable() {
        return reschedulable;
    }

    public boolean isCancelable() {
        return cancelable;
    }
}
