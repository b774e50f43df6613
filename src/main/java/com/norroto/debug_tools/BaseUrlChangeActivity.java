package com.norroto.debug_tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import unnamed.BroadBandUrlStore;
import unnamed.ErrorLogger;
import unnamed.MobileUrlStore;
import unnamed.UrlChangeCallback;
import unnamed.UrlEntry;
import unnamed.UrlItemAdapter;
import unnamed.UrlStore;
import unnamed.UrlViewModel;

/**
 * Screen for switching the base URLs at runtime, one tab per URL group; each change is set in
 * memory and saved to shared preferences.
 */
public class BaseUrlChangeActivity extends BaseActivity {
    private BaseUrlPagerAdapter pagerAdapter;
    private UrlViewModel viewModel;

    public static final String MOBILE_URL_KEY = "mobile_url";
    public static final String BROAD_BAND_URL_KEY = "broad_band_url";
    public static final String LAND_LINE_URL_KEY = "land_line_url";
    public static final String OIM_URL_KEY = "oim_url";
    public static final String PREFS_NAME = "base_url_shared_preference";

    /**
     * These positions must match the order of viewModel.getGroups(); the apply button maps a page
     * to its store by this index.
     */
    private final int mobilePage = 0;
    private final int broadBandPage = 1;
    private final int landLinePage = 2;
    private final int oimPage = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_url_change);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Base Url Değiştir");
        }

        viewModel = new ViewModelProvider(this).get(UrlViewModel.class);
        viewModel.setCallback(new UrlChangeCallback(this));

        setupViewPager();
    }

    private void setupViewPager() {
        ViewPager viewPager = findViewById(R.id.view_pager_base_urls);
        TabLayout tabs = findViewById(R.id.tab_layout);
        tabs.setupWithViewPager(viewPager);

        // Keeps all four pages alive so their edit fields keep their text while switching tabs.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabs));

        pagerAdapter = new BaseUrlPagerAdapter(viewModel.getGroups(), viewModel.getTitles());
        viewPager.setAdapter(pagerAdapter);

    }

    public class BaseUrlPagerAdapter extends PagerAdapter {
        private List<List<UrlEntry>> groups;
        private List<String> titles;

        public BaseUrlPagerAdapter(List<List<UrlEntry>> groups, List<String> titles) {
            this.groups = groups;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return groups.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            View view = getLayoutInflater().inflate(R.layout.base_url_view_pager_layout, container, false);

            RecyclerView recyclerView = view.findViewById(R.id.rv_base_url);
            EditText baseUrlEditText = view.findViewById(R.id.et_base_url);

            // toggles the url scheme between https and http
            Button lockButton = view.findViewById(R.id.btn_lock);
            lockButton.setSelected(false);
            lockButton.setOnClickListener(v -> {
                lockButton.setSelected(!lockButton.isSelected());
                try {
                    URL url = new URL(baseUrlEditText.getText().toString());
                    // Rebuilds the URL with only the scheme swapped, keeping host, port and path;
                    // getPort() gives -1 when none is set, so no port is added.
                    url = new URL(lockButton.isSelected() ? "https" : "http", url.getHost(), url.getPort(), url.getFile());
                    baseUrlEditText.setText(url.toString());
                } catch (MalformedURLException e) {
                    ErrorLogger.log(e);
                }
            });

            view.findViewById(R.id.btn_apply).setOnClickListener(v -> {
                String newValue = baseUrlEditText.getText().toString();
                // Stays null for any position past the four known pages, in which case the toast
                // and the saved preference both use a null key.
                String key = null;

                if (position == mobilePage) {
                    MobileUrlStore.mobileUrl = newValue;
                    key = MOBILE_URL_KEY;
                } else if (position == broadBandPage) {
                    BroadBandUrlStore.broadBandUrl = newValue;
                    key = BROAD_BAND_URL_KEY;
                } else if (position == landLinePage) {
                    UrlStore.landLineUrl = newValue;
                    key = LAND_LINE_URL_KEY;
                } else if (position == oimPage) {
                    UrlStore.oimUrl = newValue;
                    key = OIM_URL_KEY;
                }

                showSavedToast(key);
                // apply() writes in the background; the value in the store has already been
                // changed above.
                saveUrl(key, newValue);
            });

            UrlItemAdapter<UrlEntry> urlItemAdapter = new UrlItemAdapter<UrlEntry>(
                    entry -> baseUrlEditText.setText(entry.getUrl().toString())) {
                @Override
                public int getLayoutResId() {
                    return R.layout.base_url_list_item;
                }
            };

            List<UrlEntry> baseEntries = entriesFor(position);
            urlItemAdapter.setItems(baseEntries);

            recyclerView.setAdapter(urlItemAdapter);

            container.addView(view);

            return view;
        }

        private void showSavedToast(String key) {
            Toast.makeText(BaseUrlChangeActivity.this, key + " değiştirildi.", Toast.LENGTH_SHORT).show();
        }

        private void saveUrl(String key, String url) {
            SharedPreferences sharedPreferences = BaseUrlChangeActivity.this.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putString(key, url);
            editor.apply();
        }

        /**
         * Builds a new list of copies rather than handing the view model's own group list to the
         * adapter.
         */
        private List<UrlEntry> entriesFor(int position) {
            List<UrlEntry> correctedEntries = new ArrayList<>();
            List<UrlEntry> baseEntries = groups.get(position);

            for (UrlEntry urlEntry : baseEntries) {

                String namePart = urlEntry.getName();

                correctedEntries.add(new UrlEntry(namePart, urlEntry.getUrl()));
            }

            return correctedEntries;
        }
    }
}
