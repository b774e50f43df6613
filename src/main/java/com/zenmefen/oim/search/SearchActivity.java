package com.zenmefen.oim.search;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.analytics.events.SearchEvent;
import com.zenmefen.oim.models.packages.PackageType;
import com.zenmefen.oim.more.office.NearbyOfficeActivity;
import com.zenmefen.oim.tarifevepaket.PackagesListActivity;
import com.google.gson.reflect.TypeToken;
import com.obvevex.AveaOIM.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.DeepLinkRouter;
import unnamed.ErrorMessageResolver;
import unnamed.LocaleUtils;
import unnamed.PermissionHelper;
import unnamed.ProcessResult;
import unnamed.SearchItem;
import unnamed.SearchItemMapper;

/**
 * Searchable menu list; items come from the local menu when isAvea is true, otherwise from JSON
 * passed in the "tt.extra" extra.
 */
public class SearchActivity extends BaseActivity {

    public static final String EXTRA_FRAGMENT_NAME = "fragmentName";

    /**
     * Maps accented letters to plain ones for matching; both sides are upper-cased before lookup,
     * so lowercase entries only matter for characters upper-casing leaves as is.
     */
    private static final HashMap<Character, Character> TURKISH_CHARS = new HashMap<Character, Character>() {
        {
            put('Ą', 'A');
            put('Ę', 'E');
            put('Ć', 'C');
            put('Ł', 'L');
            put('Ń', 'N');
            put('Ó', 'O');
            put('Ś', 'S');
            put('Ż', 'Z');
            put('Ź', 'Z');
            // Lowercase 'i' maps to dotless 'ı', unlike the others, which map to plain Latin
            // letters.
            put('i', 'ı');
            put('İ', 'I');
            put('ü', 'u');
            put('Ü', 'U');
            put('Ö', 'O');
            put('ö', 'o');
            put('Ğ', 'G');
            put('ğ', 'g');
            put('Ç', 'C');
            put('ç', 'c');
            put('Ş', 'S');
            put('ş', 's');
            put('ą', 'a');
            put('ę', 'e');
            put('ć', 'c');
            put('ł', 'l');
            put('ń', 'n');
            put('ó', 'o');
            put('ś', 's');
            put('ż', 'z');
            put('ź', 'z');
        }
    };


    private boolean isAvea;

    ListView resultList;
    ConstraintLayout noResultLayout;
    LinearLayout resultLayout;
    SearchResultAdapter adapter;
    List<SearchItem> allItems, filteredItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle("Arama");
        setContentView(R.layout.searchmenu);

        // isAvea defaults to true when the extra is missing, so the local menu is the fallback
        // source.
        isAvea = getIntent().getBooleanExtra("isAvea", true);
        allItems = loadItems();
        removeUnsupportedItems();
        // filteredItems is a separate copy handed to the adapter; filter clears and refills this
        // same list, so the adapter must keep this reference.
        filteredItems = new ArrayList<>(allItems);
        resultList = findViewById(R.id.lv_search);
        resultLayout = findViewById(R.id.search_layout);
        noResultLayout = findViewById(R.id.search_yok_layout);
        adapter = new SearchResultAdapter(filteredItems);
        resultList.setAdapter(adapter);

        ((SearchView) findViewById(R.id.searchView)).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                hideKeyboard();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
    }

    private List<SearchItem> loadItems() {
        if (isAvea) {
            return SearchItemMapper.toSearchItems(ErrorMessageResolver.getMenuList(this));
        } else {
            Type resultType = new TypeToken<List<SearchItem>>() {
            }.getType();
            // If the JSON extra is missing, Gson returns null and allItems stays null.
            return gson.fromJson(getIntent().getStringExtra("tt.extra"), resultType);
        }
    }

    /**
     * For non-Avea items, entries whose title equals the password-change string are dropped;
     * matching is on exact text in the current language.
     */
    private void removeUnsupportedItems() {
        if (!isAvea) {
            Iterator<SearchItem> itemIterator = allItems.iterator();
            while (itemIterator.hasNext()) {
                SearchItem item = itemIterator.next();
                // Iterator.remove is used because removing from the list inside a for-each loop
                // would throw ConcurrentModificationException.
                if (item.title.equals(getString(R.string.internetsifredegisikligi))) {
                    itemIterator.remove();
                }
            }
        }
    }

    /**
     * An empty query matches every item, since every string contains "".
     */
    public void filter(String text) {
        // The loop iterates a copy of allItems, not filteredItems, which is cleared before being
        // refilled.
        List<SearchItem> temp = new ArrayList<>(allItems);
        filteredItems.clear();
        for (SearchItem searchItem : temp) {
            // match ignoring Polish and Turkish diacritics
            if (normalize(searchItem.title.toUpperCase(LocaleUtils.getLocale())).contains(normalize(text.toUpperCase(LocaleUtils.getLocale())))) {
                filteredItems.add(searchItem);
            }
        }

        // With no matches, the result list is hidden and the no-result text shows the query; a
        // FAIL event is posted, otherwise SUCCESS.
        if (filteredItems.size() == 0) {
            resultLayout.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.VISIBLE);
            ((TextView) noResultLayout.findViewById(R.id.tw_no_result)).setText(getString(R.string.no_result_text, text));
            postEvent(new SearchEvent(ProcessResult.FAIL));
        } else {
            postEvent(new SearchEvent(ProcessResult.SUCCESS));
            resultLayout.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces each character found in TURKISH_CHARS with its mapped character.
     */
    public static String normalize(String str) {
        // Works character by character, so length is kept; e.g. "ŞİŞLİ" becomes "SISLI".
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            Character mapped = TURKISH_CHARS.get(chars[i]);
            if (mapped != null) {
                chars[i] = mapped;
            }
        }

        return new String(chars);
    }

    @Override
    public void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus may be null when no view has focus, which would throw here.
        inputManager.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
    }

    private void openItem(SearchItem item) {
        // The nearby-office screen needs fine location; without it, permission is requested with
        // code 3 and the screen is opened in onRequestPermissionsResult.
        if (item.targetActivity == NearbyOfficeActivity.class) {
            if (PermissionHelper.hasPermission(SearchActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                startActivity(new Intent(SearchActivity.this, item.targetActivity));
            } else {
                PermissionHelper.requestPermission(SearchActivity.this, 3, Manifest.permission.ACCESS_FINE_LOCATION, getString(R.string.permission_rationale_location));
            }
        } else if (item.targetActivity == PackagesListActivity.class && StringUtils.isNotBlank(item.packageTypeName)) {
            try {
                // "yurt_disi" goes through a deep link rather than a PackageType value.
                if ("yurt_disi".equals(item.packageTypeName)) {
                    DeepLinkRouter.open((Context) this, DeepLinkRouter.fromPath("/mobil/paketler/yurt_disi"), 0);
                } else {
                    PackagesListActivity.start(this, null, PackageType.valueOf(item.packageTypeName), null);
                }
            } catch (Exception e) {
                startActivity(new Intent(SearchActivity.this, item.targetActivity));
            }
        } else {
            startActivity(new Intent(SearchActivity.this, item.targetActivity));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 3 with a grant opens the office screen; everything else goes to the
        // base class.
        if (PermissionHelper.isPermissionGranted(SearchActivity.this, 3, requestCode, permissions, grantResults)) {
            startActivity(new Intent(SearchActivity.this, NearbyOfficeActivity.class));
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    class SearchResultAdapter extends BaseAdapter {

        List<SearchItem> items;

        public SearchResultAdapter(List<SearchItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself rather than the item; callers get an Integer.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View child, ViewGroup parent) {
            ViewHolder viewHolder;
            if (child == null) {
                child = LayoutInflater.from(SearchActivity.this).inflate(R.layout.search_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.titleView = child.findViewById(R.id.tv_searchitem_name);
                viewHolder.descriptionView = child.findViewById(R.id.tv_searchitem_desc);
                child.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) child.getTag();
            }

            final SearchItem item = items.get(i);
            viewHolder.titleView.setText(item.title);
            viewHolder.descriptionView.setText(item.description);
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Items flagged finishesSearch return their packageTypeName to the caller as
                    // the fragment name instead of opening a screen.
                    if (item.finishesSearch) {
                        Intent intent = new Intent();
                        intent.putExtra(EXTRA_FRAGMENT_NAME, item.packageTypeName);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        openItem(item);
                    }
                }
            });

            return child;
        }

        class ViewHolder {
            TextView titleView;
            TextView descriptionView;
        }
    }
}
