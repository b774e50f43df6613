package com.zenmefen.oim.tarifevepaket;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.models.packages.BasePackage;
import com.zenmefen.oim.models.packages.PackageCatalog;
import com.zenmefen.oim.models.packages.PackageType;
import com.zenmefen.oim.tarifevepaket.package_detail.PackageDetailActivity;
import com.obvevex.AveaOIM.R;

import unnamed.IntentUtils;
import unnamed.PaymentOrigin;
import unnamed.PackageService;
import unnamed.Status;
import unnamed.MsisdnFormatter;

/**
 * This screen lists packages to buy. It is opened either through the start helpers, which pass
 * Bundle extras, or through a deep link carrying param1, param2 and fallback strings.
 */
public class PackagesListActivity extends BaseMobileActivity {
  public static final String EXTRA_PACKAGE_ORIGIN = "package-origin";
  public static final String EXTRA_PACKAGE_TYPE = "package-type";
  public static final String EXTRA_PREVIOUS_SCREEN = "previous-screen";
  public static final String EXTRA_USER_MSISDN = "user-msisdn";
  public static final String EXTRA_FALLBACK_PACKAGE_TYPE = "fallback-package-type";
  public static final String EXTRA_PARENT_CATALOG_NAME = "parent-catalog-name";
  public static final String EXTRA_PACKAGE_CATALOG = "package-catalog";
  public static final String EXTRA_IS_CREDIT_CARD_PACKAGE = "is-credit-card-package";
  private String previousScreen;
  private PackageType fallbackType;
  private PackageType packageType;
  private PackageType locationType;
  private int packageId = 0;

  /**
   * The catalog is null here and the origin is tariff-and-packages. The number comes from the
   * signed-in user. Because the fallback extra is present, onCreate uses the fallback fragment
   * factory.
   */
  public static void startWithFallback(Context context, PackageType packageType, PackageType fallbackType, String previousScreen) {
    Intent intent = new Intent(context, PackagesListActivity.class);
    String userMsisdn = MsisdnFormatter.format(User.getInstance().getCustomerBean().getMsisdn());
    Bundle bundle = createArguments(null, packageType, PaymentOrigin.FROM_TARIFF_AND_PACKAGES, userMsisdn, previousScreen);
    bundle.putSerializable(EXTRA_FALLBACK_PACKAGE_TYPE, fallbackType);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  public static void start(Context context, PackageCatalog catalog, PackageType packageType, String previousScreen) {
    Intent intent = new Intent(context, PackagesListActivity.class);
    String userMsisdn = MsisdnFormatter.format(User.getInstance().getCustomerBean().getMsisdn());
    intent.putExtras(createArguments(catalog, packageType, PaymentOrigin.FROM_TARIFF_AND_PACKAGES, userMsisdn, previousScreen));
    context.startActivity(intent);
  }

  public static void startWithOrigin(Context context, PackageCatalog catalog, PackageType packageType, PaymentOrigin packageOrigin, String userMsisdn, String previousScreen) {
    Intent intent = new Intent(context, PackagesListActivity.class);
    intent.putExtras(createArguments(catalog, packageType, packageOrigin, userMsisdn, previousScreen));
    context.startActivity(intent);
  }

  public static Bundle createArguments(PackageCatalog catalog, PackageType packageType, PaymentOrigin packageOrigin, String userMsisdn, String previousScreen) {
    Bundle bundle = new Bundle();
    bundle.putParcelable(EXTRA_PACKAGE_CATALOG, catalog);
    bundle.putSerializable(EXTRA_PACKAGE_TYPE, packageType);
    bundle.putSerializable(EXTRA_PACKAGE_ORIGIN, packageOrigin);
    bundle.putString(EXTRA_USER_MSISDN, userMsisdn);
    bundle.putString(EXTRA_PREVIOUS_SCREEN, previousScreen);
    return bundle;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(getString(R.string.TARIFEPAKET_paketsatinal));
    Intent intent = getIntent();
    // Deep links and other intents only build a fragment when no saved state exists, because
    // restored fragments are already there.
    if (savedInstanceState == null && IntentUtils.isDeepLink(intent)) {
      handleIntent(intent);
    } else if (savedInstanceState == null) {
      final Intent registerIntent = getIntent();
      PackageCatalog catalog = registerIntent.getParcelableExtra(EXTRA_PACKAGE_CATALOG);
      packageType = (PackageType) registerIntent.getSerializableExtra(EXTRA_PACKAGE_TYPE);
      PaymentOrigin origin = (PaymentOrigin) registerIntent.getSerializableExtra(EXTRA_PACKAGE_ORIGIN);
      String userMsisdn = registerIntent.getStringExtra(EXTRA_USER_MSISDN);
      previousScreen = registerIntent.getStringExtra(EXTRA_PREVIOUS_SCREEN);
      // A missing type defaults to other.
      if (packageType == null) {
        packageType = PackageType.other;
      }

      if (origin == PaymentOrigin.FROM_CREDIT_CARD_PACKAGES || origin == PaymentOrigin.FROM_GUEST_CREDIT_CARD_PACKAGES) {
        setToolbarTitle(getString(R.string.kart_ile_paket_yukleme));
      }

      PackagesPageFragment packagesFragment = registerIntent.hasExtra(EXTRA_FALLBACK_PACKAGE_TYPE)
          ? PackagesPageFragment.newInstance(catalog, packageType, (PackageType)
          registerIntent.getSerializableExtra(EXTRA_FALLBACK_PACKAGE_TYPE), origin, userMsisdn, previousScreen)
          : PackagesPageFragment.newInstance(catalog, packageType, origin, userMsisdn, previousScreen);
      getSupportFragmentManager().beginTransaction().add(android.R.id.content, packagesFragment).commit();
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // All link values are reset so a new deep link does not reuse the previous link's values.
    locationType = null;
    packageType = null;
    fallbackType = null;
    packageId = 0;
    if (IntentUtils.isDeepLink(intent)) {
      handleIntent(intent);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    trackScreen("MobilPaketSatınAl");
  }

  private void handleIntent(Intent intent) {
    readIntentExtras(intent);
    // A userType of -1 means the link named a package type, so a location-based fragment is used
    // instead of a tab.
    int userType = -1;

    // When no package type is given, a roaming location selects tab 1 and anything else tab 0. The
    // type then becomes other.
    if (packageType == null) {
      if (locationType == PackageType.roaming) {
        userType = 1;
      } else {
        userType = 0;
      }
      packageType = PackageType.other;
    }

    if (userType >= 0) {
      getSupportFragmentManager().beginTransaction().add(android.R.id.content, PackagesPageFragment.newInstance(packageType, userType)).commit();

      // A packageId of 0 means no id was given. Otherwise the catalog is loaded, and the detail
      // screen opens if the package is found.
      if (packageId != 0) {
        PackageService.getInstance().getPackageRepository().loadPackageCatalog(packageType, null, locationType).observe(PackagesListActivity.this, res -> {
          if (res.status == Status.SUCCESS) {
            if (res.data != null) {
              BasePackage packageItem = PackageService.getInstance().getPackageRepository().findPackage(res.data, packageId);
              if (packageItem != null) {
                Intent packageDetailIntent = new Intent(getApplicationContext(), PackageDetailActivity.class);
                packageDetailIntent.putExtras(PackageDetailActivity.createBundle(packageItem, null, null, 0, null, null, null, null));
                PackagesListActivity.this.startActivity(packageDetailIntent);
              }
            }
          } else if (res.status == Status.ERROR) {
            showGenericError();
          }
          // Progress stays visible only while the resource is loading, whether the result succeeds
          // or fails.
          if (res.status == Status.LOADING) {
            showProgress(true);
          } else {
            showProgress(false);
          }
        });

      }
    } else if (fallbackType != null) {
      getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, PackagesPageFragment.newInstance(locationType, packageType, fallbackType)).commit();
    } else {
      getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, PackagesPageFragment.newInstance(locationType, packageType)).commit();
    }
  }

  /**
   * param1 "123" sets packageId to 123. "yurt_disi" sets the roaming location, and "yurt_ici"
   * means no location. Any other text is read as a package type keyword, for example "internet"
   * becomes data. A non-empty param2 overrides that type.
   */
  private void readIntentExtras(Intent intent) {
    String param1 = intent.getStringExtra("param1");
    String param2 = intent.getStringExtra("param2");
    String fallback = intent.getStringExtra("fallback");

    // param1 holds either a package id or a location / package type keyword
    if (!TextUtils.isEmpty(param1)) {
      try {
        packageId = Integer.parseInt(param1);
      } catch (NumberFormatException ignored) {
        if ("yurt_ici".equals(param1)) {
          locationType = null;
        } else if ("yurt_disi".equals(param1)) {
          locationType = PackageType.roaming;
        }
        if (locationType == null) {
          packageType = parsePackageType(param1);
        }
      }
    }

    if (!TextUtils.isEmpty(param2)) {
      packageType = parsePackageType(param2);
    }

    if (!TextUtils.isEmpty(fallback)) {
      fallbackType = parsePackageType(fallback);
    }
  }

  /**
   * An unknown keyword returns null. For param2, that leaves the package type unset, which
   * handleIntent then treats as no type.
   */
  private PackageType parsePackageType(String param1) {
    switch (param1) {
      case "hersey_dahil":
        return PackageType.allIn;
      case "internet":
        return PackageType.data;
      case "ses":
        return PackageType.call;
      case "sms":
        return PackageType.sms;
      case "mms":
        return PackageType.mms;
      case "kk_paket":
        return PackageType.creditCard;
      default:
        return null;
    }
  }
}
