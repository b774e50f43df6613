package com.zenmefen.oim.ayarlar;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zenmefen.oim.BaseMobileActivity;
import com.obvevex.AveaOIM.R;

/**
 * Shows a title and a text body passed in through the launching intent.
 */
public class FUSInfoActivity extends BaseMobileActivity {
    protected static final String TITLE_KEY = "title";
    protected static final String CONTENT_KEY = "content";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fusinfo);

        Intent intent = getIntent();
        // With no intent the layout stays as inflated and the screen title is not set; a missing
        // extra passes null to both setters.
        if (intent != null) {
            String title = intent.getStringExtra(TITLE_KEY);
            String content = intent.getStringExtra(CONTENT_KEY);
            setScreenTitle(title);
            ((TextView) findViewById(R.id.tv_info)).setText(content);
        }
    }
}
