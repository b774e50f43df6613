package com.melveren.oim.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.MenuActivity;

/**
 * The home-internet menu: one row per screen the menu opens, plus logout. The row of the screen
 * shown is highlighted.
 */
public class MenuFragment extends BaseFragment {

    private TextView singlePasswordRow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mono_menu_fragment, container, false);
        singlePasswordRow = view.findViewById(R.id.menu_single_password);
        singlePasswordRow.setOnClickListener(v -> navigator.navigateTo(MenuActivity.SCREEN_SINGLE_PASSWORD, null));
        view.findViewById(R.id.menu_logout).setOnClickListener(v -> ((MenuActivity) activity).logout());
        return view;
    }

    /** Highlights the row of the given screen id; any other id clears the highlight. */
    public void setSelectedItem(int screen) {
        if (singlePasswordRow == null) {
            return;
        }
        int colour = screen == MenuActivity.SCREEN_SINGLE_PASSWORD ? R.color.mono_divider : R.color.mono_background;
        singlePasswordRow.setBackgroundColor(ContextCompat.getColor(requireContext(), colour));
    }
}
