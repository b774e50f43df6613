package com.zenmefen.oim.campaign.banaozel.advantageous;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.packages.BasePackage;
import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.tarifevepaket.package_detail.PackageDetailActivity;
import com.obvevex.AveaOIM.R;

import unnamed.CampaignListBinding;
import unnamed.PackageAdapter;
import unnamed.PackageSource;
import unnamed.SpaceItemDecoration;
import unnamed.TitleFormatter;

public class AdvantageousPackagesActivity extends BaseMobileActivity {
    private static final String EXTRA_CATALOG = "catalog";
    private CampaignListBinding binding;

    /**
     * The catalog goes into the intent as a Parcelable; onCreate rejects a launch without one.
     */
    public static void start(Context context, PackageCatalog catalog) {
        Intent intent = new Intent(context, AdvantageousPackagesActivity.class);
        intent.putExtra(EXTRA_CATALOG, catalog);
        context.startActivity(intent);
    }

    public static void openPackageDetail(AppCompatActivity activity, PackageCatalog catalog, BasePackage basePackage) {
        Intent intent = new Intent(activity, PackageDetailActivity.class);
        // The 1 and the trailing null are passed as they stand; the msisdn comes from the User
        // singleton, so the customer bean must already be loaded.
        intent.putExtras(PackageDetailActivity.createExtras(
                basePackage,
                catalog.getType(),
                catalog.getAttributes(),
                1,
                PackageSource.FROM_ADVANTAGEOUS_PACKAGES,
                User.getInstance().getCustomerBean().getMsisdn(),
                catalog,
                null));
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_list);
        // A missing extra is treated as a programming error and the activity crashes instead of
        // showing an empty list.
        PackageCatalog catalog = getIntent().getParcelableExtra(EXTRA_CATALOG);
        if (catalog == null) {
            throw new IllegalStateException("Catalog could not be null!");
        }

        setToolbarTitle(TitleFormatter.format(catalog.getTitle()));
        setupList(catalog);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen("MobilAvantajliPaketler");
    }


    private void setupList(PackageCatalog catalog) {
        RecyclerView list = binding.packageList;
        // The decoration is added once per onCreate, so spacing is not doubled as long as
        // setupList runs only once per instance.
        list.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.campaign_and_package_list_divider_height)));
        
        PackageAdapter adapter = new PackageAdapter
                .Builder<BasePackage>()
                .setOnItemClick(basePackage -> openPackageDetail(this, catalog, basePackage))
                .setLayoutRes(R.layout.list_item_advantageous_package)
                .build();

        list.setAdapter(adapter);
        // Items are set after the adapter is attached so the first layout pass already has data.
        adapter.setItems(catalog.getPackages());
    }
}
