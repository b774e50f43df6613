package com.tt.ohm.campaignoffer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.zenmefen.oim.webservice.WebRequestBaseAppCompatActivity;
import com.obvevex.AveaOIM.R;

/**
 * Shows a title and an HTML body passed as intent extras, for the info and agreement texts.
 */
public class OfferHtmlContentViewActivity extends WebRequestBaseAppCompatActivity {

    private static final String TITLE_EXTRA = "title";
    private static final String CONTENT_EXTRA = "content";

    /**
     * Callers may pass null content only if Html.fromHtml accepts it. Both extras come straight
     * from the offer fields.
     */
    public static void start(Context context, String title, String content) {
        final Intent intent = new Intent(context, OfferHtmlContentViewActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(CONTENT_EXTRA, content);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_html_view);
        String title = getIntent().getStringExtra(TITLE_EXTRA);
        String content = getIntent().getStringExtra(CONTENT_EXTRA);
        ((TextView) findViewById(R.id.tvTitleOfPage)).setText(title);
        ((TextView) findViewById(R.id.tvContentOfPage)).setText(Html.fromHtml(content));
    }
}
