/*
 * Wraps a fragment so view models can resolve strings and check or request permissions through it,
 * each call going to the fragment or PermissionHelper at the moment it is made.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/**
 * What a view model may ask of its fragment: whether a permission is granted, and asking for it
 * (the answer comes to the fragment's onRequestPermissionsResult).
 */
public class FragmentHost {

    private final Fragment fragment;

    public FragmentHost(Fragment fragment) {
        this.fragment = fragment;
    }

    public boolean hasPermission(String permission) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        return PermissionHelper.hasPermission(fragment.requireContext(), permission);
    }

    public String getString(int resId) {
        return fragment.getString(resId);
    }

    public void requestPermission(int requestCode, String permission, int rationaleRes) {
        PermissionHelper.requestPermission(fragment, requestCode, permission, fragment.getString(rationaleRes));
    }
}
