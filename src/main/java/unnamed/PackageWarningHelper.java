/*
 * Decides from a package's type and catalogue attributes whether to show the 4.5G warning and what
 * its two buttons lead to. All three public methods rest on needsWarning. As a result, a package
 * without a warning always goes forward on OK and stays on cancel.
 */
package unnamed;

import android.text.TextUtils;

import com.zenmefen.oim.models.packages.CatalogAttributes;
import com.zenmefen.oim.models.packages.PackageType;

/**
 * The 4.5G compatibility warning shown before a data package is bought, and what its buttons do.
 * The catalogue tells per package whether the line's SIM card and device support 4.5G
 * ({@link CatalogAttributes#getLteStatus()}) and the text to show when they don't.
 */
public final class PackageWarningHelper {

    /** back: close the package screen; forward: go on to the purchase; none: stay. */
    public enum Action {
        back,
        forward,
        none
    }

    private PackageWarningHelper() {
    }

    /**
     * The warning for a 4.5G data package that the line can't fully use; null when there is none.
     */
    public static String getWarningMessage(PackageType type, CatalogAttributes attributes) {
        if (!needsWarning(type, attributes)) {
            return null;
        }
        return attributes.getLteMessage();
    }

    /**
     * OK on the warning: a package the line can't use at all closes the screen; with only the SIM
     * card or only the device to change the purchase goes on.
     */
    public static Action getConfirmAction(PackageType type, CatalogAttributes attributes) {
        if (!needsWarning(type, attributes)) {
            return Action.forward;
        }
        // Example: a 4.5G data package with LTE_INCOMPATIBLE closes the screen; with
        // LTE_SIM_COMPATIBLE or LTE_DEVICE_COMPATIBLE the purchase goes forward.
        return attributes.getLteStatus() == CatalogAttributes.LTE_INCOMPATIBLE ? Action.back : Action.forward;
    }

    /**
     * Cancel on the warning: a package the line can't use closes the screen; otherwise the user
     * stays on it.
     */
    public static Action getCancelAction(PackageType type, CatalogAttributes attributes) {
        if (needsWarning(type, attributes) && attributes.getLteStatus() == CatalogAttributes.LTE_INCOMPATIBLE) {
            return Action.back;
        }
        return Action.none;
    }

    /**
     * A warning needs all of these: a non-empty message, a type that is null, data or allIn, a
     * data package type of DATA_4G, and one of the three LTE statuses. Any other status means no
     * warning.
     */
    private static boolean needsWarning(PackageType type, CatalogAttributes attributes) {
        if (attributes == null || TextUtils.isEmpty(attributes.getLteMessage())) {
            return false;
        }
        // A null type doesn't rule out the warning; only a known type other than data or allIn
        // does.
        if (type != null && type != PackageType.data && type != PackageType.allIn) {
            return false;
        }
        if (!CatalogAttributes.DATA_4G.equals(attributes.getDataPackageType())) {
            return false;
        }
        int status = attributes.getLteStatus();
        return status == CatalogAttributes.LTE_SIM_COMPATIBLE
                || status == CatalogAttributes.LTE_DEVICE_COMPATIBLE
                || status == CatalogAttributes.LTE_INCOMPATIBLE;
    }
}
