package com.norroto.lead;

import androidx.annotation.Keep;
import androidx.annotation.StringRes;

import com.obvevex.AveaOIM.R;

@Keep
public enum LeadType {
    /**
     * The id is not unique: MOBILE and FIXEDLINE both use 0, so compare constants rather than ids.
     */
    MOBILE(R.string.mobil, 0, 0),
    BROADBAND(R.string.internet, 1, 1),
    FIXEDLINE(R.string.evtelefonu, 2, 0),
    TIVIBU(R.string.tivibu, 3, 2);

    public static final String ARG_NAME = "lead-type";

    /**
     * Lead title String resource
     */
    public final int title;

    /**
     * Position of the lead type
     */
    public final int position;

    /**
     * Lead id
     */
    public final int id;

    LeadType(@StringRes final int title, final int position, final int id) {
        this.title = title;
        this.position = position;
        this.id = id;
    }

    public boolean isAvailable() {
        // This compares by id, so any constant sharing id 1 or 2 with BROADBAND or TIVIBU would
        // also count as available.
        return id == BROADBAND.id || id == TIVIBU.id;
    }
}
