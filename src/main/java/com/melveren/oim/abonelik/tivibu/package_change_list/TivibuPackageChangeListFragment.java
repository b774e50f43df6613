package com.melveren.oim.abonelik.tivibu.package_change_list;

import com.melveren.oim.BaseFragment;

/**
 * The Tivibu packages to change to (screen 91). The package chosen travels to the next screens under
 * {@link #ARG_PACKAGE}.
 */
public class TivibuPackageChangeListFragment extends BaseFragment {

    public static final String ARG_PACKAGE = "package";
}
