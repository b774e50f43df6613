/*
 * Base class for the bill detail tabs. onCreate copies the BillInfoBean from the arguments into
 * billInfo, which subclasses read from onCreateView onward, and sendStatus passes analytics events
 * to BaseFragment's tracking.
 */
package com.zenmefen.oim.faturalarim;

import android.os.Bundle;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.models.BillInfoBean;

import com.zenmefen.oim.analytics.events.UsageDetailsEvent;

/**
 * A tab of the bill detail screen: the bill it shows comes in the arguments under "bill_info".
 */
public class FaturalarimBaseFragment extends BaseFragment {

    /**
     * Stays null when the fragment has no arguments; subclasses that read it rely on their factory
     * having set them.
     */
    protected BillInfoBean billInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            billInfo = getArguments().getParcelable("bill_info");
        }
    }

    /** Reports what the tab shows (a filter's outcome) to the analytics. */
    protected void sendStatus(UsageDetailsEvent status) {
        trackEvent(status);
    }
}
