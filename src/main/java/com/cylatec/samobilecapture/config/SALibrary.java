package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Static library identity and the package-name check used by SAConfig.
 */
public class SALibrary
{

    public static String getLibraryName()
    {
        return "SAMobileCapture";
    }

    public static String getLibraryVersionCode()
    {
        return "27";
    }

    public static String getLibraryVersionName()
    {
        return "1.2.6";
    }

    /**
     * Reads through the SAConfig singleton, so this creates SAConfig on first use.
     */
    public static boolean isLibraryDebuggable(Context context)
    {
        return SAConfig.createConfig(context).isDebuggable();
    }

    /**
     * Returns true only when the host package name exactly equals one entry of the '&'-separated
     * list. Any exception, including a lookup or decode failure, yields false.
     */
    public static boolean isLibraryLoaded(Context context)
    {
        try
        {
            // Check if package name matches.
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            String packageName = packageInfo.packageName;
            if (!TextUtils.isEmpty(packageName))
            {
                String known = ExceptionLogger.decrypt("3uG8OpVdXcyDIxb2YBCzDYG04s+ROXqVlVYoLzMNbC0cKK3rWTU3YJnXMU92gwU4wOQbqshcgssN\nC662lyjsr30ZQyT9XtA7WEPQbZl1aTFO7k89Dy8coAJmZB0X5YdhG4MTxou6/jJNtPj5zXoBYIVB\n/Jm5/xrZ5KNsMRpEsDZEN8xz7M+yEPGAW813Ku+O", "DECRYPTION_KEY_PLACEHOLDER");
                if (!TextUtils.isEmpty(known))
                {
                    // An empty segment from consecutive separators cannot match, because the
                    // package name was checked as non-empty.
                    String[] list = known.split("&");
                    if (list.length > 0)
                    {
                        for (String s : list)
                        {
                            if (packageName.equals(s))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception er)
        {
            // Do nothing
        }
        return false;
    }

}
