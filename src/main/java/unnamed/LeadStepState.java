package unnamed;

import androidx.fragment.app.Fragment;

import com.norroto.lead.application.credentials.UserCredentialsFragment;
import com.norroto.lead.application.identity.IdentityScanFragment;
import com.norroto.lead.common.otp.OtpFragment;

/**
 * The steps of the mobile line application, in order: verifying the applicant's contact number,
 * reading the identity card, then the applicant's credentials and capture.
 */
public enum LeadStepState {
    OTP,
    IDENTITY_SCAN,
    CREDENTIALS;

    /**
     * The page of the step.
     */
    public Fragment createFragment() {
        switch (this) {
            case OTP:
                return new OtpFragment();
            case IDENTITY_SCAN:
                return new IdentityScanFragment();
            default:
                return new UserCredentialsFragment();
        }
    }

    /**
     * The step after this one, null after the last.
     */
    public LeadStepState next() {
        LeadStepState[] steps = values();
        return ordinal() + 1 < steps.length ? steps[ordinal() + 1] : null;
    }
}
