package com.zenmefen.oim.tarifevepaket;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.models.packages.PackageType;
import com.zenmefen.oim.tarifevepaket.separate_credit_card.SeparateCreditCardPackagesFragment;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.dialog.progress.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.PaymentOrigin;
import unnamed.PackageRepositories;
import unnamed.PackageViewModels;
import unnamed.Status;
import unnamed.ThemeUtils;

public class PackagesPageFragment extends BaseFragment {

    private static final String PARENT_TYPE_ARG = "package-parent-type";
    private static final String DEFAULT_TAB_ARG = "default-tab";


    private ProgressDialogFragment progressDialog;

    private PackageCatalog catalog;
    private PackageType packageType;
    private PackageType fallbackPackageType;
    private PackageType parentPackageType;
    private int defaultTab = -1;
    private PaymentOrigin packageOrigin;
    private String parentCatalogName;
    private String userMsisdn;
    public String previousScreen;

    private TextView titleView;
    private ImageView iconView;
    private TabLayout tabLayout;
    private ViewPager viewPager;


    public PackagesPageFragment() {
        // Required empty public constructor
    }

    public static PackagesPageFragment newInstance(PackageCatalog catalog, PackageType type, PackageType fallbackType, PaymentOrigin origin, String userMsisdn, String previousScreen) {
        Bundle args = new Bundle();
        args.putParcelable("package-catalog", catalog);
        args.putSerializable("package-type", type);
        args.putSerializable("fallback-package-type", fallbackType);
        args.putSerializable("package-origin", origin);
        args.putString("user-msisdn", userMsisdn);
        args.putString("previous-screen", previousScreen);

        PackagesPageFragment fragment = new PackagesPageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public static PackagesPageFragment newInstance(PackageCatalog catalog, PackageType type, PaymentOrigin origin, String userMsisdn, String previousScreen) {
        Bundle args = new Bundle();
        args.putParcelable("package-catalog", catalog);
        args.putSerializable("package-type", type);
        args.putSerializable("package-origin", origin);
        args.putString("user-msisdn", userMsisdn);
        args.putString("previous-screen", previousScreen);

        PackagesPageFragment fragment = new PackagesPageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public static PackagesPageFragment newInstance(PackageCatalog catalog, PackageType type, PaymentOrigin origin, String parentCatalogName, String userMsisdn, String previousScreen) {
        Bundle args = new Bundle();
        args.putParcelable("package-catalog", catalog);
        args.putSerializable("package-type", type);
        args.putSerializable("package-origin", origin);
        args.putString("parent-catalog-name", parentCatalogName);
        args.putString("user-msisdn", userMsisdn);
        args.putString("previous-screen", previousScreen);

        PackagesPageFragment fragment = new PackagesPageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public static PackagesPageFragment newInstance(PackageType parentType, PackageType type) {
        Bundle args = new Bundle();
        args.putSerializable("package-type", type);
        args.putSerializable(PARENT_TYPE_ARG, parentType);

        PackagesPageFragment fragment = new PackagesPageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public static PackagesPageFragment newInstance(PackageType parentType, PackageType type, PackageType fallbackType) {
        Bundle args = new Bundle();
        args.putSerializable("package-type", type);
        args.putSerializable(PARENT_TYPE_ARG, parentType);
        args.putSerializable("fallback-package-type",fallbackType);

        PackagesPageFragment fragment = new PackagesPageFragment();
        fragment.setArguments(args);

        return fragment;
    }


    public static PackagesPageFragment newInstance(PackageType type, int defaultTab) {
        Bundle args = new Bundle();
        args.putSerializable("package-type", type);
        args.putInt(DEFAULT_TAB_ARG, defaultTab);

        PackagesPageFragment fragment = new PackagesPageFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            catalog = getArguments().getParcelable("package-catalog");
            packageType = (PackageType) getArguments().getSerializable("package-type");
            fallbackPackageType = (PackageType) getArguments().getSerializable("fallback-package-type");

            parentPackageType = (PackageType) getArguments().getSerializable(PARENT_TYPE_ARG);
            defaultTab = getArguments().getInt(DEFAULT_TAB_ARG, -1);

            packageOrigin = (PaymentOrigin) getArguments().getSerializable("package-origin");
            parentCatalogName = getArguments().getString("parent-catalog-name");
            userMsisdn = getArguments().getString("user-msisdn");
            previousScreen = getArguments().getString("previous-screen");
        }

        // Any factory that does not set an origin gets the tariff-and-packages origin. This also
        // decides which repository onCreateView loads from when no catalog was passed.
        if (packageOrigin == null) {
            packageOrigin = PaymentOrigin.FROM_TARIFF_AND_PACKAGES;
        }

        // Only one of the two sources has to be present. With neither a catalog nor a type there
        // is nothing to load, so the activity's load-error handling runs instead.
        if (catalog == null && packageType == null) {
            requireBaseActivity().handleLoadError();
        } else if (catalog != null) {
            // An empty catalog normally ends the screen with the no-package dialog. The exception
            // is an empty credit-card catalog opened from tariff and packages, which is let
            // through; see isAllowedForOrigin.
            if (catalog.isEmpty() && isAllowedForOrigin()) {
                showNoPackageError();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_packages_page, container, false);

        titleView = view.findViewById(R.id.package_list_title);
        iconView = view.findViewById(R.id.package_list_icon);
        tabLayout = view.findViewById(R.id.packages_tab);
        viewPager = view.findViewById(R.id.packages_pager);

        if (catalog != null) {
            showCatalog();
        } else {
            // There is no catalog yet, so it is fetched by type. Credit-card origins go to the
            // credit-card view model, which receives no fallback type. Tariff origins pass
            // fallbackPackageType as well. Any other origin loads nothing and leaves the page
            // empty.
            switch (packageOrigin) {
                case FROM_CREDIT_CARD_PACKAGES:
                case FROM_GUEST_CREDIT_CARD_PACKAGES:
                    PackageViewModels.getInstance().getCreditCardPackages().loadCatalog(packageType, null, parentPackageType).observe(getViewLifecycleOwner(), resource -> {
                        if (resource.status == Status.SUCCESS) {
                            catalog = resource.data;
                            showCatalog();
                        } else if (resource.status == Status.ERROR) {
                            requireBaseActivity().handleLoadError();
                        }

                        // The progress dialog is shown only while the status is LOADING. Every
                        // other status hides it, including SUCCESS and ERROR, so it never outlives
                        // the request.
                        if (resource.status == Status.LOADING) {
                            showProgress();
                        } else {
                            hideProgress();
                        }
                    });
                    break;

                case FROM_TARIFF_AND_PACKAGES:
                case FROM_TARIFF_AND_PACKAGES_CREDIT_CARD_PACKAGES:
                    PackageRepositories.getInstance().getTariffPackages().loadCatalog(packageType, fallbackPackageType, parentPackageType).observe(getViewLifecycleOwner(), resource -> {
                        if (resource.status == Status.SUCCESS) {
                            catalog = resource.data;
                            showCatalog();
                        } else if (resource.status == Status.ERROR) {
                            requireBaseActivity().handleLoadError();
                        }

                        if (resource.status == Status.LOADING) {
                            showProgress();
                        } else {
                            hideProgress();
                        }
                    });
                    break;

                default:
                    break;
            }

        }

        // The dialog is created after the observers are registered. Progress calls made before
        // this point find a null dialog and are skipped by the null checks in showProgress and
        // hideProgress.
        progressDialog = ProgressDialogFragment.newInstance(getString(R.string.loading), false);
        progressDialog.setDismissListener(() -> {
        });

        return view;
    }

    private void showCatalog() {
        String title = getTitle();
        if(TextUtils.isEmpty(title)) {
            iconView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            loadIcon();
            int color = getColorRes();
            if (color != 0) {
                ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(ThemeUtils.resolveColor(getContext(), color)));
            }
        }

        // The header is filled in first so the dialog below can use the title. A null catalog
        // counts as empty here too.
        if (catalog == null || (catalog.isEmpty() && isAllowedForOrigin())) {
            showNoPackageError();
            return;
        }

        PackagesPagerAdapter adapter = new PackagesPagerAdapter(getChildFragmentManager(), packageOrigin, userMsisdn, previousScreen);
        // A list catalog becomes one page with the tabs hidden. A tab catalog gives one page per
        // sub-catalog. If the view type is neither, the adapter has no catalogs and getCount
        // returns 0.
        if (catalog.getViewType() == PackageCatalog.ViewType.list) {
            tabLayout.setVisibility(View.GONE);
            adapter.setSingleCatalog(catalog);
        } else if (catalog.getViewType() == PackageCatalog.ViewType.tab) {
            tabLayout.setVisibility(View.VISIBLE);
            adapter.setCatalogs(catalog.getSubCatalogs());

            // The value -1 means no default tab was given. The move is posted so it runs after the
            // adapter below has been set on the pager; calling setCurrentItem before that would
            // have no pages to move to.
            if (defaultTab >= 0) {
                viewPager.post(() -> {
                    viewPager.setCurrentItem(defaultTab);
                });
            }
        }

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void loadIcon() {
        if (catalog != null) {
            Glide.with(this).asDrawable()
                    .load(catalog.getIcon())
                    .dontAnimate()
                    .placeholder(getIconRes())
                    .error(getIconRes())
                    .into(iconView);
        } else {
            iconView.setImageResource(getIconRes());
        }
    }

    private String getTitle() {
        String title;
        if (catalog != null) {
            title = catalog.getTitle();
        } else if (packageType != null && packageType.getTitle() != 0) {
            title = getString(packageType.getTitle());
        } else {
            title = "";
        }

        // If the catalog has no title, the title string of the catalog's type is tried. Any
        // exception from getString, for example when the type's title resource is 0, leaves the
        // title empty.
        if (TextUtils.isEmpty(title) && catalog != null && catalog.getType() != null) {
            try {
                title = getString(catalog.getType().getTitle());
            } catch (Exception e) {
                // Ignore
            }
        }

        return title;
    }

    /**
     * When no type resolves, 0 is returned. That value reaches the image calls in loadIcon as-is.
     */
    private int getIconRes() {
        PackageType type = resolveType();
        if (type != null) {
            return type.getIcon();
        } else {
            return 0;
        }
    }

    /**
     * When no type resolves, 0 is returned, and showCatalog then leaves the icon tint unchanged.
     */
    private int getColorRes() {
        PackageType type = resolveType();
        if (type != null) {
            return type.getColor();
        } else {
            return 0;
        }
    }

    /**
     * Roaming catalogs take their icon and color from the sub-type rather than from roaming
     * itself. With no catalog, the type passed in the arguments is used.
     */
    private PackageType resolveType() {
        if (catalog != null) {
            if (catalog.getType() == PackageType.roaming) {
                return catalog.getSubType();
            } else {
                return catalog.getType();
            }
        } else {
            return packageType;
        }
    }


    private void showProgress() {
        // isShowingProgress guards against showing the dialog twice under the same tag when
        // LOADING is emitted more than once.
        if (progressDialog != null && !progressDialog.isShown()) {
            progressDialog.show(getFragmentManager(), "packages-progress");
        }
    }

    /**
     * dismissAllowingStateLoss lets the dialog be dismissed even after the host state has been
     * saved, instead of throwing.
     */
    private void hideProgress() {
        if (progressDialog != null && progressDialog.isVisible()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * This returns false only for a credit-card catalog opened from a tariff-and-packages origin.
     * Only in that case is an empty catalog not reported as an error. It reads catalog.getType(),
     * so the catalog must not be null.
     */
    private boolean isAllowedForOrigin() {
        if (catalog.getType() != PackageType.creditCard) {
            return true;
        }

        if (packageOrigin == PaymentOrigin.FROM_TARIFF_AND_PACKAGES || packageOrigin == PaymentOrigin.FROM_TARIFF_AND_PACKAGES_CREDIT_CARD_PACKAGES) {
            return false;
        }

        return true;
    }

    private void showNoPackageError() {
        String title = getTitle();

        // When the title is empty, the fixed word "paket" fills the message placeholder. The
        // dialog cannot be cancelled, and its single button closes the activity.
        String message = getString(R.string.Error_no_payable_package_found,TextUtils.isEmpty(title)? "paket": title);
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(null, this::closeScreen)
                .setCancelable(false)
                .show(getActivity());
    }

    public void closeScreen() {
        requireBaseActivity().finish();
    }

    /**
     * The adapter keeps the origin, msisdn and previous screen so each page fragment is built with
     * the same context as this screen.
     */
    class PackagesPagerAdapter extends FragmentPagerAdapter {

        private List<PackageCatalog> catalogs;
        private PaymentOrigin origin;
        private String userMsisdn;
        private String previousScreen;

        PackagesPagerAdapter(FragmentManager fm, PaymentOrigin origin, String userMsisdn, String previousScreen) {
            super(fm);
            this.origin = origin;
            this.userMsisdn = userMsisdn;
            this.previousScreen = previousScreen;
        }

        public void setCatalogs(List<PackageCatalog> catalogs) {
            this.catalogs = catalogs;
        }

        public void setSingleCatalog(PackageCatalog catalog) {
            this.catalogs = new ArrayList<>();
            this.catalogs.add(catalog);
        }

        @Override
        public Fragment getItem(int position) {
            // A credit-card page is built from the origin and parent catalog name, not from its
            // own catalog. Every other page gets its catalog, with that catalog's title.
            if (catalogs.get(position).getType() == PackageType.creditCard) {
                return SeparateCreditCardPackagesFragment.newInstance(this.origin, PackagesPageFragment.this.parentCatalogName, this.userMsisdn, this.previousScreen);
            } else {
                return PackagesListFragment.newInstance(this.catalogs.get(position), this.origin, this.catalogs.get(position).getTitle(), this.userMsisdn, this.previousScreen, false);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return catalogs.get(position).getTitle();
        }

        @Override
        public int getCount() {
            // Before setCatalogs or setSingleCatalog is called, or when they are given null, the
            // pager has no pages.
            return catalogs == null ? 0 : catalogs.size();
        }
    }
}
