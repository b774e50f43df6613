/*
 * Sets up a two-page pager and requests the line's spending detail in onCreate. A non-null
 * response is posted into the expense input of the activity-scoped HarcamaDetayiVM, and both
 * pages, scoped to the same activity, observe what the view model derives from it. A null response
 * shows the general error and leaves the pages empty. PagesAdapter keeps a reference to the live
 * details page so that code outside the pager can reach it.
 */
package com.zenmefen.oim.liraislemleri;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;

import unnamed.HttpRequest;
import unnamed.ServiceUrls;

/**
 * A prepaid line's spending detail: its summary page (by usage type) and its details page (the
 * records of one type), fed from the line's spending detail
 * (BASE_URL/subscribers/{msisdn}/spending-detail) through {@link HarcamaDetayiVM}.
 */
public class HarcamaDetayiActivity extends BaseMobileActivity {

    /** The pages; getDetailsPage() gives the details page. */
    public PagesAdapter pagesAdapter;
    /**
     * Kept so that showPage can switch pages after onCreate.
     */
    private ViewPager pager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.harcama_detayi);
        setToolbarTitle(getString(R.string.harcama_detayi));
        pagesAdapter = new PagesAdapter(getSupportFragmentManager());
        pager = findViewById(R.id.vp_harcama_detayi);
        pager.setAdapter(pagesAdapter);
        ((TabLayout) findViewById(R.id.tab_layout_harcama_detayi)).setupWithViewPager(pager);

        // Scoped to this activity, so the pages' own lookups with requireActivity() return this
        // same instance.
        HarcamaDetayiVM model = new ViewModelProvider(this).get(HarcamaDetayiVM.class);
        // Runs on every onCreate, so a rotation requests the detail again and posts the new
        // response into the surviving view model.
        ServiceUrls.lineRequest(this, ServiceUrls.SPENDING_DETAIL_PATH, HttpRequest.Method.GET, response -> {
            // Only a null response counts as an error here; whatever content a non-null body has
            // is left to the view model.
            if (response == null) {
                showGeneralError();
            } else {
                // The pages never see the raw response; they observe the expense detail the view
                // model produces from this input.
                model.getExpenseIdInput().post(response);
            }
        }).execute();
    }

    /** Shows the page at this position (0 summary, 1 details). */
    public void showPage(int position) {
        pager.setCurrentItem(position);
    }

    public class PagesAdapter extends FragmentPagerAdapter {

        /**
         * Starts as a fresh instance for getItem. Once the pager instantiates position 1,
         * instantiateItem replaces it with the fragment that is really attached, which after a
         * re-creation is the one the FragmentManager restored.
         */
        private HarcamaDetayiDetaylarFragment details = new HarcamaDetayiDetaylarFragment();

        PagesAdapter(FragmentManager manager) {
            super(manager);
        }

        /** The details page. */
        public HarcamaDetayiDetaylarFragment getDetailsPage() {
            return details;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is tagged for that position
            // yet, so position 0 builds a new summary only then.
            return position == 0 ? HarcamaDetayiOzetKullanimFragment.newInstance() : details;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            // Keeps getDetailsPage() pointing at the attached details fragment instead of an
            // instance the pager never showed.
            if (position == 1) {
                details = (HarcamaDetayiDetaylarFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // Fixed at two pages; getItem and getPageTitle treat every position other than 0 as
            // the details page.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.faturalarim_ozet_kullanim : R.string.faturalarim_detaylar);
        }
    }
}
