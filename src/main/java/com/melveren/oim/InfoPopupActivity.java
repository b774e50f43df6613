package com.melveren.oim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.obvevex.AveaOIM.R;

/**
 * Full-screen info page that slides in from the top and out to the bottom. Callers open it through
 * start or startWithGravity.
 */
public class InfoPopupActivity extends BaseActivity {

    private static final String
            KEY_TITLE = "page_title",
            KEY_GRAVITY = "page_gravity",
            KEY_CONTENT = "page_content";
    private TextView
            titleView,
            contentView;

    public static void start(Activity activity, String title, String content) {
        // By default the content is left-aligned.
        startWithGravity(activity, title, content, Gravity.LEFT);
    }

    public static void show(Activity activity, String title, String content) {
        start(activity, title, content);
    }

    public static void startWithGravity(Activity activity, String title, String content, int gravity) {
        Intent infoPage = new Intent(activity, InfoPopupActivity.class);
        infoPage.putExtra(KEY_TITLE, title);
        infoPage.putExtra(KEY_CONTENT, content);
        infoPage.putExtra(KEY_GRAVITY, gravity);
        activity.startActivity(infoPage);
        activity.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setContentView(R.layout.activity_information_popup);
        bindViews();
        populate();
    }

    private void bindViews() {
        findViewById(R.id.bClosePage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleView = (TextView) findViewById(R.id.tvPageTitle);
        contentView = (TextView) findViewById(R.id.tvPageContent);
    }

    private void populate() {
        String title = getIntent().getStringExtra(KEY_TITLE);
        String content = getIntent().getStringExtra(KEY_CONTENT);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            // An empty or missing title falls back to the default title. An empty content leaves
            // the layout's own text in place.
            titleView.setText(getString(R.string.INFO_PAGE_default_title));
        }
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }
        // -1000 marks "no gravity passed", so the layout's gravity is kept. An explicit gravity of
        // -1000 would therefore be ignored.
        int gravity = getIntent().getIntExtra(KEY_GRAVITY, -1000);
        if (-1000 != gravity) {
            contentView.setGravity(gravity);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Must come after super.onBackPressed so the closing animation replaces the default one.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }
}
