package com.cylatec.samobilecapture.helper;

import android.content.Context;

import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.define.SADefineClassification.SAClassificationItem;
import com.cylatec.samobilecapture.define.SADefineIdentity.SAIdentityType;
import com.cylatec.samobilecapture.utility.SAIdentityTypes;

import java.util.ArrayList;

/**
 * Maps classification results to identity types and builds localized lists of identity types.
 */
public class SAIdentityUtility {

    /**
     * Appends the eight concrete identity types in a fixed order, which is also the order their
     * names are listed in. A null list is left alone.
     */
    private static void defineDesiredIdentityTypes(ArrayList<SAIdentityType> arrayOfIdentityTypes) {
        if (arrayOfIdentityTypes != null) {
            arrayOfIdentityTypes.add(SAIdentityType.OldIdentityCard);
            arrayOfIdentityTypes.add(SAIdentityType.NewIdentityCard);
            arrayOfIdentityTypes.add(SAIdentityType.OldDrivingLicense);
            arrayOfIdentityTypes.add(SAIdentityType.NewDrivingLicense);
            arrayOfIdentityTypes.add(SAIdentityType.Passport);
            arrayOfIdentityTypes.add(SAIdentityType.OldResidencePermit);
            arrayOfIdentityTypes.add(SAIdentityType.NewResidencePermit);
            arrayOfIdentityTypes.add(SAIdentityType.TemporaryProtection);
        }
    }

    /**
     * The front and back of a card map to the same identity type. Unrecognised or null items map
     * to None.
     */
    public static SAIdentityType getIdentityType(SAClassificationItem classificationItem) {
        if (classificationItem == null)
            return SAIdentityType.None;

        if (classificationItem == SAClassificationItem.NewIdentityCardFront ||
                classificationItem == SAClassificationItem.NewIdentityCardBack)
            return SAIdentityType.NewIdentityCard;

        if (classificationItem == SAClassificationItem.NewDrivingLicenseFront ||
                classificationItem == SAClassificationItem.NewDrivingLicenseBack)
            return SAIdentityType.NewDrivingLicense;

        if (classificationItem == SAClassificationItem.OldIdentityCardFront ||
                classificationItem == SAClassificationItem.OldIdentityCardBack)
            return SAIdentityType.OldIdentityCard;

        if (classificationItem == SAClassificationItem.OldDrivingLicenseFront ||
                classificationItem == SAClassificationItem.OldDrivingLicenseBack)
            return SAIdentityType.OldDrivingLicense;

        if (classificationItem == SAClassificationItem.Passport)
            return SAIdentityType.Passport;

        if (classificationItem == SAClassificationItem.OldResidencePermitFront ||
                classificationItem == SAClassificationItem.OldResidencePermitBack)
            return SAIdentityType.OldResidencePermit;

        if (classificationItem == SAClassificationItem.NewResidencePermitFront ||
                classificationItem == SAClassificationItem.NewResidencePermitBack)
            return SAIdentityType.NewResidencePermit;

        if (classificationItem == SAClassificationItem.TemporaryProtection)
            return SAIdentityType.TemporaryProtection;

        return SAIdentityType.None;
    }

    /**
     * Any type not matched here, including Passport, Default and None, falls through to the
     * passport name.
     */
    public static String getNameOfDesiredIdentityType(Context context, SAIdentityType identityType) {
        if (identityType == SAIdentityType.OldIdentityCard)
            return SALocalization.getString(context, R.string.sa_old_identity_card);

        if (identityType == SAIdentityType.NewIdentityCard)
            return SALocalization.getString(context, R.string.sa_new_identity_card);

        if (identityType == SAIdentityType.OldDrivingLicense)
            return SALocalization.getString(context, R.string.sa_old_driving_license);

        if (identityType == SAIdentityType.NewDrivingLicense)
            return SALocalization.getString(context, R.string.sa_new_driving_license);

        if (identityType == SAIdentityType.OldResidencePermit)
            return SALocalization.getString(context, R.string.sa_old_residence_permit);

        if (identityType == SAIdentityType.NewResidencePermit)
            return SALocalization.getString(context, R.string.sa_new_residence_permit);

        if (identityType == SAIdentityType.TemporaryProtection)
            return SALocalization.getString(context, R.string.sa_temporary_protection);

        return SALocalization.getString(context, R.string.sa_passport);
    }

    /**
     * Starts from all eight types, removes each one found in identityTypes, and lists the names of
     * the rest. Default and None entries are skipped.
     */
    public static String getNameOfDesiredIdentityTypes(Context context, SAIdentityTypes identityTypes) {
        ArrayList<SAIdentityType> arrayOfIdentityTypes = new ArrayList<>();
        defineDesiredIdentityTypes(arrayOfIdentityTypes);

        if (identityTypes != null && identityTypes.countOfIdentityTypes() > 0) {
            for (int index = 0; index < identityTypes.countOfIdentityTypes(); index++) {
                SAIdentityType identityType = identityTypes.getIdentityTypeAtIndex(index);
                // Default and None are not in the working list, so searching for them would only
                // waste a pass.
                if (identityType == SAIdentityType.Default || identityType == SAIdentityType.None)
                    continue;

                int arrayIndex = 0;
                while (arrayIndex < arrayOfIdentityTypes.size()) {
                    SAIdentityType existingIdentityType = arrayOfIdentityTypes.get(arrayIndex);
                    if (existingIdentityType == identityType) {
                        arrayOfIdentityTypes.remove(arrayIndex);
                        // Only the first match is removed. The list holds no duplicates, so a type
                        // repeated in the input changes nothing.
                        break;
                    }
                    arrayIndex++;
                }
            }
        }

        // If every type was excluded, the full list is restored so the sentence is never empty.
        if (arrayOfIdentityTypes.size() == 0) {
            defineDesiredIdentityTypes(arrayOfIdentityTypes);
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < arrayOfIdentityTypes.size(); index++) {
            // The localized "and" goes before the last name, e.g. three names give "A, B and C",
            // two give "A and B".
            if (arrayOfIdentityTypes.size() > 1 && index == arrayOfIdentityTypes.size() - 1) {
                stringBuilder.append(" ");
                stringBuilder.append(SALocalization.getString(context, R.string.sa_and));
                stringBuilder.append(" ");
            }
            SAIdentityType identityType = arrayOfIdentityTypes.get(index);
            stringBuilder.append(getNameOfDesiredIdentityType(context, identityType));
            // Commas follow every name except the last two, so no comma appears before "and".
            if (arrayOfIdentityTypes.size() > 2 && index < arrayOfIdentityTypes.size() - 2) {
                stringBuilder.append(", ");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * True when at least one identity type is still allowed after removing the given ones. A null
     * or empty input leaves all eight, so it returns true.
     */
    public static boolean isUndesiredIdentityTypesValid(SAIdentityTypes identityTypes) {
        ArrayList<SAIdentityType> arrayOfIdentityTypes = new ArrayList<>();
        defineDesiredIdentityTypes(arrayOfIdentityTypes);

        if (identityTypes != null && identityTypes.countOfIdentityTypes() > 0) {
            for (int index = 0; index < identityTypes.countOfIdentityTypes(); index++) {
                SAIdentityType identityType = identityTypes.getIdentityTypeAtIndex(index);
                if (identityType == SAIdentityType.Default || identityType == SAIdentityType.None)
                    continue;

                int arrayIndex = 0;
                while (arrayIndex < arrayOfIdentityTypes.size()) {
                    SAIdentityType existingIdentityType = arrayOfIdentityTypes.get(arrayIndex);
                    if (existingIdentityType == identityType) {
                        arrayOfIdentityTypes.remove(arrayIndex);
                        break;
                    }
                    arrayIndex++;
                }
            }
        }

        return arrayOfIdentityTypes.size() > 0;
    }

}
