/*
 * Shows two buttons that ask the parent fragment's navigation view model to move to another page,
 * by the key "BIRLESTIR" or "BIRLESTIR_IZIN". The fragment keeps no state of its own.
 */
package com.zenmefen.oim.fab.ekleKaldir;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;

import unnamed.FabNavigationViewModel;

/**
 * FAB page for adding lines to, or removing them from, the user's account: a line is added by
 * merging it, and other lines by allowing the merge.
 */
public class FabEkleKaldirFragment extends Fragment {

    public static FabEkleKaldirFragment newInstance() {
        return new FabEkleKaldirFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fab_ekle_kaldir_fragment, container, false);
        // Scoped to the parent fragment, so this page must be hosted inside one, and it shares the
        // model with that parent and its other children.
        FabNavigationViewModel navigationViewModel = new ViewModelProvider(getParentFragment()).get(FabNavigationViewModel.class);
        root.findViewById(R.id.btn_add_line).setOnClickListener(v -> navigationViewModel.navigateTo("BIRLESTIR"));
        root.findViewById(R.id.btn_merge_permission).setOnClickListener(v -> navigationViewModel.navigateTo("BIRLESTIR_IZIN"));
        return root;
    }
}
