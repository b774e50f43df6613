/*
 * A Parcelable holder that the application steps fill through setters and that the screen saves
 * with its state. The two steps are parcelled as their enum names and rebuilt with valueOf, and
 * both stepOf and the writes keep null as null. The Parcel order is first step, current step,
 * msisdn, token.
 */
package com.norroto.lead;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.LeadStepState;

/**
 * The state of a mobile line application, kept across the screen's recreation: where the
 * application started, the step on display, the verified contact number and the application's
 * token from the server.
 */
public class LeadDataHolder implements Parcelable {

    private LeadStepState firstStep;
    private LeadStepState step;
    private String msisdn;
    private String token;

    public LeadDataHolder() {
    }

    protected LeadDataHolder(Parcel in) {
        firstStep = stepOf(in.readString());
        step = stepOf(in.readString());
        msisdn = in.readString();
        token = in.readString();
    }

    private static LeadStepState stepOf(String name) {
        // null stands for no step; a name that is not a LeadStepState constant makes valueOf throw
        // IllegalArgumentException, so renaming a constant breaks reading a state saved under the
        // old name.
        return name == null ? null : LeadStepState.valueOf(name);
    }

    public LeadStepState getFirstStep() {
        return firstStep;
    }

    public void setFirstStep(LeadStepState firstStep) {
        this.firstStep = firstStep;
    }

    public LeadStepState getStep() {
        return step;
    }

    public void setStep(LeadStepState step) {
        this.step = step;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written rather than the enum itself so the step reads back as the same
        // constant; null is written as a null string.
        dest.writeString(firstStep == null ? null : firstStep.name());
        dest.writeString(step == null ? null : step.name());
        dest.writeString(msisdn);
        dest.writeString(token);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LeadDataHolder> CREATOR = new Creator<LeadDataHolder>() {
        @Override
        public LeadDataHolder createFromParcel(Parcel in) {
            return new LeadDataHolder(in);
        }

        @Override
        public LeadDataHolder[] newArray(int size) {
            return new LeadDataHolder[size];
        }
    };
}
