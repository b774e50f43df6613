package com.tt.ohm;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.obvevex.AveaOIM.R;

/**
 * Full-screen page that shows the offer URL in a WebView with a custom action bar.
 */
public class WebViewOfferActivity extends BaseActivity {

    WebView webView;
    final String offerUrl = "https://bireysel.operator.example/ev-telefonu/tarifeler/Sayfalar/default.aspx";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view_bitek);

        webView = (WebView) findViewById(R.id.webview_bitek);
        // Transparent background lets the layout behind show through until the page paints.
        webView.setBackgroundColor(0x00000000);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
                // Software layering is only set on API levels that have setLayerType; any failure
                // is ignored so the page still loads.
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        catch (Exception ex){}
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.loadUrl(offerUrl);

    }




    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the action bar title and font are reapplied after returning to
        // the activity.
        setupActionBar();
    }

    public void setupActionBar()
    {
        View view = findViewById(R.id.actionBarView);
        if(null != view) {
            TextView tv = (TextView) view.findViewById(R.id.tv_actionbar_title);
            tv.setTypeface(ResourcesCompat.getFont(this, R.font.centrale_sans_bold));
            TextView action = (TextView)  view.findViewById(R.id.iv_action);
            action.setVisibility(View.VISIBLE);
            tv.setText(getString(R.string.bilgilendirme));
        }
    }
}
