/*
 * Implemented by a screen hosting a package list; its rows report a tapped package or ask for a
 * message to be shown.
 */
package unnamed;

import com.melveren.oim.abonelik.subscriberandpackage.models.PackagesResponse;

/**
 * What a package list's rows tell their screen: a package tapped, or a message to show.
 */
public interface PackageAdapterCallbacks {

    void showAlert(String message);

    void onPackageClicked(PackagesResponse.Package p);
}
