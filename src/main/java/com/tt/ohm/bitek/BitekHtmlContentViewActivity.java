package com.tt.ohm.bitek;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.zenmefen.oim.webservice.WebRequestBaseAppCompatActivity;
import com.obvevex.AveaOIM.R;

/**
 * Shows a title and an HTML body passed in by start.
 */
public class BitekHtmlContentViewActivity extends WebRequestBaseAppCompatActivity {
    public static void start(Context context, String title, String content) {
        Intent intent = new Intent(context, BitekHtmlContentViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bitek_html_view);
        final String title = getIntent().getStringExtra("title");
        final String content = getIntent().getStringExtra("content");
        ((TextView) findViewById(R.id.tvTitleOfPage)).setText(title);
        ((TextView) findViewById(R.id.tvContentOfPage)).setText(Html.fromHtml(content));
    }
}
