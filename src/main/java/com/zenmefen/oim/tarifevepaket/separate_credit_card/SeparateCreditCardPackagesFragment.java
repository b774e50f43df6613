/*
 * Loads the credit-card package catalogue and, once it arrives with content, places a
 * PackagesListFragment for it in a child container. That list receives the origin, catalogue name,
 * line and previous screen taken from the arguments. A progress bar shows while loading, and any
 * finished state without a non-empty catalogue shows the empty text instead. A child list restored
 * by the fragment manager is kept, so the load runs only when the container is empty.
 */
package com.zenmefen.oim.tarifevepaket.separate_credit_card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.models.packages.PackageType;
import com.zenmefen.oim.tarifevepaket.PackagesListFragment;

import unnamed.PackageRepositories;
import unnamed.PaymentOrigin;
import unnamed.Status;

/**
 * The credit-card packages tab of a catalogue: the credit-card catalogue is loaded on its own and
 * listed with the same package list as the other tabs.
 */
public class SeparateCreditCardPackagesFragment extends BaseFragment {

    private PaymentOrigin origin;
    private String parentCatalogName;
    private String msisdn;
    private String previousScreen;

    public static SeparateCreditCardPackagesFragment newInstance(PaymentOrigin origin, String parentCatalogName,
                                                                 String msisdn, String previousScreen) {
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreate; the origin travels as a Serializable.
        args.putSerializable("package-origin", origin);
        args.putString("parent-catalog-name", parentCatalogName);
        args.putString("user-msisdn", msisdn);
        args.putString("previous-screen", previousScreen);
        SeparateCreditCardPackagesFragment fragment = new SeparateCreditCardPackagesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, all four fields stay null and are passed on to the list as null.
        if (getArguments() != null) {
            origin = (PaymentOrigin) getArguments().getSerializable("package-origin");
            parentCatalogName = getArguments().getString("parent-catalog-name");
            msisdn = getArguments().getString("user-msisdn");
            previousScreen = getArguments().getString("previous-screen");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_separate_credit_card_packages, container, false);
        ProgressBar progress = view.findViewById(R.id.credit_card_packages_progress);
        TextView emptyText = view.findViewById(R.id.credit_card_packages_empty_text);

        // A list restored with the fragment is kept; otherwise the catalogue is loaded.
        if (getChildFragmentManager().findFragmentById(R.id.credit_card_packages_container) == null) {
            // Observed with the view lifecycle, so results stop arriving once the view is
            // destroyed.
            PackageRepositories.getInstance().getCreditCardPackages()
                    .loadCatalog(PackageType.creditCard, null, null)
                    .observe(getViewLifecycleOwner(), resource -> {
                        // The progress bar is visible only for LOADING and hidden for every other
                        // status.
                        progress.setVisibility(resource.status == Status.LOADING ? View.VISIBLE : View.GONE);
                        if (resource.status == Status.SUCCESS && resource.data != null && !resource.data.isEmpty()) {
                            showCatalog(resource.data);
                        } else if (resource.status != Status.LOADING) {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    });
        }
        return view;
    }

    private void showCatalog(PackageCatalog catalog) {
        // replace, not add, so a second successful result swaps the list instead of stacking
        // another one. Committing with state loss allowed keeps a result that arrives after the
        // state was saved from throwing.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.credit_card_packages_container,
                        PackagesListFragment.newInstance(catalog, origin, parentCatalogName, msisdn, previousScreen, true))
                .commitAllowingStateLoss();
    }
}
