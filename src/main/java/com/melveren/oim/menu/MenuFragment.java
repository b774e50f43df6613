/*
 * Builds the five-entry home-internet menu and turns entry taps into screen opens. A tap's view id
 * becomes a position, and the position picks a screen from ENTRY_SCREENS. markEntry records that
 * screen in the static MENU_ID and menuType and switches each icon between its plain and pressed
 * image. setSelectedItem works the other way, from a screen to its entry, so screens opened from
 * elsewhere still mark the right entry. The icon fields stay null until onCreateView runs; until
 * then markEntry updates only the static fields.
 */
package com.melveren.oim.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.MenuActivity;

/**
 * The home-internet menu: subscription, bills, services, user and settings, each opening its
 * screen; the entry of the screen shown is marked. Also shows the subscriber and the logout.
 */
public class MenuFragment extends BaseFragment {

    /** The screens the menu entries open, by entry position. */
    static final int[] ENTRY_SCREENS = {1, 2, 23, 13, 27};

    /**
     * Found in onCreateView and null before it; markEntry takes a null here to mean there is no
     * view to repaint.
     */
    public ImageView subscriptionIcon;
    public ImageView invoiceIcon;
    public ImageView serviceIcon;
    public ImageView userIcon;
    public ImageView settingsIcon;
    /** The screen of the entry marked (0: none), under the names the subscription screens read it. */
    public static int MENU_ID, menuType;
    /** The entry position selected (-1: none). */
    public int selectedMenu = -1;

    /**
     * Every entry layout shares this listener; positionOf turns the tapped layout's id into the
     * entry position.
     */
    public View.OnClickListener menuClickListener = view -> selectMenuItem(positionOf(view.getId()));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_broadband_menu, container, false);
        subscriptionIcon = view.findViewById(R.id.abonelik);
        invoiceIcon = view.findViewById(R.id.faturalar);
        serviceIcon = view.findViewById(R.id.service);
        userIcon = view.findViewById(R.id.kullanici);
        settingsIcon = view.findViewById(R.id.ayarlar);
        view.findViewById(R.id.abonelik_layout).setOnClickListener(menuClickListener);
        view.findViewById(R.id.faturalar_layout).setOnClickListener(menuClickListener);
        view.findViewById(R.id.service_layout).setOnClickListener(menuClickListener);
        view.findViewById(R.id.kullanici_layout).setOnClickListener(menuClickListener);
        view.findViewById(R.id.ayarlar_layout).setOnClickListener(menuClickListener);
        // The hosting activity must be a MenuActivity, or the cast fails when logout is tapped.
        view.findViewById(R.id.menu_logout).setOnClickListener(v -> ((MenuActivity) activity).logout());
        TextView usernameView = view.findViewById(R.id.username);
        usernameView.setText(userInfo.getFirstName() + " " + userInfo.getLastName());
        return view;
    }

    /**
     * Ids other than the first four entry layouts fall through to 4, the settings position.
     */
    private static int positionOf(int viewId) {
        if (viewId == R.id.abonelik_layout) {
            return 0;
        } else if (viewId == R.id.faturalar_layout) {
            return 1;
        } else if (viewId == R.id.service_layout) {
            return 2;
        } else if (viewId == R.id.kullanici_layout) {
            return 3;
        }
        return 4;
    }

    /** Marks the entry at this position and opens its screen; other positions clear the mark. */
    public void selectMenuItem(int position) {
        markEntry(position);
        // Example: position 1 marks the invoice icon, sets MENU_ID to 2, reports the menu active
        // and opens screen 2 with no arguments. Position -1 sets MENU_ID to 0, shows every icon
        // plain, reports the menu inactive and opens nothing.
        menuListener.setMenuActive(position >= 0 && position < ENTRY_SCREENS.length);
        if (position >= 0 && position < ENTRY_SCREENS.length) {
            menuListener.openPage(ENTRY_SCREENS[position], null);
        }
    }

    /** Marks the entry whose screen this is; other screens leave the mark as it is. */
    public void setSelectedItem(int screen) {
        // The screens in ENTRY_SCREENS are distinct, so at most one entry matches; screen 23, for
        // example, marks position 2.
        for (int i = 0; i < ENTRY_SCREENS.length; i++) {
            if (ENTRY_SCREENS[i] == screen) {
                markEntry(i);
            }
        }
    }

    private void markEntry(int position) {
        // The static fields are written before the null check, so the marked screen is kept even
        // while no view exists; out-of-range positions give 0.
        MENU_ID = menuType = position >= 0 && position < ENTRY_SCREENS.length ? ENTRY_SCREENS[position] : 0;
        if (subscriptionIcon == null) {
            return;
        }
        // selectedMenu and the icons change only once the view is built; onCreateView itself does
        // not reapply the mark.
        selectedMenu = position;
        subscriptionIcon.setImageResource(position == 0 ? R.drawable.left_abonelik_pr : R.drawable.left_abonelik);
        invoiceIcon.setImageResource(position == 1 ? R.drawable.left_faturalar_pr : R.drawable.left_faturalar);
        serviceIcon.setImageResource(position == 2 ? R.drawable.left_servis_pr : R.drawable.left_servis);
        userIcon.setImageResource(position == 3 ? R.drawable.left_kullanici_pr : R.drawable.left_kullanici);
        settingsIcon.setImageResource(position == 4 ? R.drawable.left_ayarlar_pr : R.drawable.left_ayarlar);
    }
}
