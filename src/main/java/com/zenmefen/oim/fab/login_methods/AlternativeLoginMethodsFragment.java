/*
 * Inflates one fixed layout and nothing more: the fragment reads no arguments and keeps no state,
 * so the factory and a re-creation by the framework give the same page.
 */
package com.zenmefen.oim.fab.login_methods;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvevex.AveaOIM.R;

/**
 * FAB page listing the other ways to log in (fingerprint, picture password).
 */
public class AlternativeLoginMethodsFragment extends Fragment {

    public static AlternativeLoginMethodsFragment newInstance() {
        return new AlternativeLoginMethodsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_alternative_login_methods, container, false);
    }
}
