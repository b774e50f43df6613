package com.zenmefen.oim.kullanimlarim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmefen.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

/**
 * Base for dashboard usage pages: reads the item and community-support text from arguments,
 * inflates the shared detail layout and hands the view to the subclass.
 */
public abstract class BaseDashboardUsageFragment<T> extends BaseFragment {

    /**
     * Index of which label getRowLabel returns: remaining, usage or total.
     */
    public static final int TEXT_REMAINING = 0;
    public static final int TEXT_USAGE = 1;
    public static final int TEXT_TOTAL = 2;

    protected T item;
    protected String communitySupport = "";

    protected final String dataKey = "data";
    protected final String communitySupportKey = "community-support";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before creation; without them getArguments() is null and this
        // throws.
        item = getArguments().getParcelable(dataKey);
        communitySupport = getArguments().getString(communitySupportKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dashboard_package_detail, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindPackageDetail(view);
    }

    protected abstract void bindPackageDetail(View view);
}
