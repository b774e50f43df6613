/*
 * Fetches the postpaid line's bana-ozel list straight from the server, keeps the campaigns that
 * have pages, and hands them to BanaOzelCampaignActivity as the data-list extra. The test then
 * checks the pager after each answer: two pages with the next button, one page without it after
 * Katıl, and the screen finishing after Hemen Katıl with hasCampaign set to false in
 * campaign_status_pref.
 */
package com.obvevex.AveaOIM.camp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvevex.AveaOIM.R;
import com.obvevex.AveaOIM.Screens;
import com.obvevex.AveaOIM.TestHost;
import com.zenmefen.oim.campaign.banaozel.BanaOzelCampaignActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import unnamed.CampaignData;

/**
 * The older "Bana Özel" pager, nothing in the build opens it: the line's campaigns one page each, by
 * priority; a campaign answered leaves, and with none left the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class BanaOzelCampaignsTest {

    @Rule
    public final TestHost.Rule host = new TestHost.Rule();

    @Test
    public void theCampaignsShowByPriorityAndAnAnsweredOneLeaves() throws Exception {
        Screens.signIn(Camp.POSTPAID);
        BanaOzelCampaignActivity screen = Camp.start(BanaOzelCampaignActivity.class,
                new Intent().putParcelableArrayListExtra("data-list", campaigns()));
        ViewPager pager = screen.findViewById(R.id.viewPager);
        // Two campaigns with pages come out of this line's list on the server.
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(TestHost.waitUntil(() -> Screens.texts(page(pager)).contains("Hafta sonları sosyal medya sınırsız"), 10_000));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.next).getVisibility());

        // Answering the first page's campaign removes it from the adapter, which the count
        // dropping to 1 confirms.
        Screens.clickText(page(pager), "Katıl");
        assertTrue(TestHost.waitUntil(() -> pager.getAdapter().getCount() == 1, 10_000));
        assertTrue(TestHost.waitUntil(() -> Screens.texts(page(pager)).contains("Hattınıza 10 GB hediye internet"), 10_000));
        assertEquals(View.GONE, screen.findViewById(R.id.next).getVisibility());

        Screens.clickText(page(pager), "Hemen Katıl");
        assertTrue(TestHost.waitUntil(screen::isFinishing, 10_000));
        // The default is true, so this passes only if the screen wrote false.
        assertTrue(!screen.getSharedPreferences("campaign_status_pref", Context.MODE_PRIVATE).getBoolean("hasCampaign", true));
    }

    private static View page(ViewPager pager) {
        // Asks the adapter for the fragment at the current position; for a fragment adapter that
        // is the fragment already added, so its view is the one shown.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        return page.getView();
    }

    /** The line's campaigns with pages, as the "Bana Özel" list reads them. */
    private static ArrayList<CampaignData> campaigns() throws Exception {
        // The same address layout the app reads: the mobile_url base, then /subscribers/, the line
        // and /bana-ozel.
        String url = TestHost.server().baseUrls().get("mobile_url") + "/subscribers/" + Camp.POSTPAID + "/bana-ozel";
        ArrayList<CampaignData> list = new ArrayList<>();
        // try-with-resources closes the stream even when parsing fails.
        try (InputStream in = new URL(url).openStream()) {
            new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class).getAsJsonArray("items").forEach(item -> {
                JsonObject campaign = item.getAsJsonObject().getAsJsonObject("campaign");
                // Items without a campaign or without pages are skipped, so only campaigns that
                // can be paged reach the screen.
                if (campaign != null && campaign.has("pages")) {
                    list.add(new Gson().fromJson(campaign, CampaignData.class));
                }
            });
        }
        return list;
    }
}
