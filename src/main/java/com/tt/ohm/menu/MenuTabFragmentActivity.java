package com.tt.ohm.menu;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.MenuPageActivity;

import unnamed.MenuItemInfo;
import unnamed.MenuItemRepository;

/**
 * Screen that shows one menu item, looked up by the tag passed in the intent, either as a tab
 * fragment or as the item's own screen.
 */
public class MenuTabFragmentActivity extends MenuPageActivity {

    public static final String KEY_MENU_ITEM_TAG_ID = "MENU_ITEM_TAG_ID";
    public static final String ROOT_MENU_ID = "100";

    public static void start(AppCompatActivity activity, String menuItemTagId) {
        Intent intent = new Intent(activity, MenuTabFragmentActivity.class);
        intent.putExtra(KEY_MENU_ITEM_TAG_ID, menuItemTagId);
        // Both starters use request code 91, so the caller cannot tell the two apart by request
        // code in its result handler.
        activity.startActivityForResult(intent, 91);
    }

    public static void startWithArgs(AppCompatActivity activity, String menuItemTagId, Bundle bundle) {
        Intent intent = new Intent(activity, MenuTabFragmentActivity.class);
        intent.putExtra(KEY_MENU_ITEM_TAG_ID, menuItemTagId);
        // Extras from the bundle are merged after the tag, so a bundle that also holds
        // MENU_ITEM_TAG_ID overrides the tag passed in.
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 91);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_tab_fragment);

        // Only on a fresh start; after recreation the fragment manager restores the content, and
        // adding again would stack a duplicate.
        if (savedInstanceState == null && getIntent() != null) {
            String menuTag = getIntent().getStringExtra(KEY_MENU_ITEM_TAG_ID);
            MenuItemInfo item = MenuItemRepository.findByTag(menuTag);

            // An unknown or missing tag leaves the screen empty with no title.
            if (item != null) {
                setTitle(item.getName());

                if (item.hasTabs()) {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.add(R.id.contentlayout, new MenuTabFragment(), menuTag);
                    fragmentTransaction.commit();
                } else {
                    Bundle arguments = new Bundle();
                    arguments.putString("MenuHeaderName", item.getName());
                    arguments.putString("MenuScreenName", item.getScreenName());

                    if (ROOT_MENU_ID.equals(item.getParentId())) {
                        // Direct children of the root menu show headerName instead of the item
                        // name as the header.
                        arguments.putString("MenuHeaderName", item.headerName);
                    }

                    // Intent extras are copied last, so a caller can override the header or screen
                    // name through them.
                    arguments.putAll(getIntent().getExtras());
                    openFragment(item.getScreenName(), arguments, true);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // With one entry or none left, popping would leave an empty container, so the activity
        // closes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean isMainMenu() {
        return false;
    }
}
