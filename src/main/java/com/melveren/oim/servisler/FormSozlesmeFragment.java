package com.melveren.oim.servisler;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.JsonParseException;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.UrunSatinAlPacketBuyResponseModel;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ContactInfo;
import unnamed.ContactInfoCache;
import unnamed.ContactResponse;
import unnamed.ContactUsRepository;
import unnamed.ErrorMessages;
import unnamed.FormParameter;
import unnamed.GsonProvider;
import unnamed.RequestParams;
import unnamed.CaughtExceptionLogger;

public class FormSozlesmeFragment extends BaseFragment {
    private static final String TAG = "FormSozlesmeFragment";
    private Bundle arguments;
    private LinearLayout infoLayout;
    private LinearLayout progressLayout;
    private WebView webView;
    private UrunSatinAlPacketBuyResponseModel.ProductOffer productOffer;
    private Boolean sslTolerant;

    public static String SSL_TOLERANT_KEY = "sslTolerant";

    class FormAddressTask extends AsyncTask {
        String url;
        Boolean failed = Boolean.valueOf(false);


        protected String fetchForm(String... params) {
            url = params[0];
            try {
                URL uRL = new URL(url);
                URLConnection connection = FirebasePerfUrlConnection.instrument(uRL.openConnection());
                InputStream stream = connection.getInputStream();
                // The body is read once into memory so detectEncoding and readStream each get their
                // own copy of it.
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                try {
                    byte[] chunk = new byte[8192];
                    int count;
                    while ((count = stream.read(chunk)) != -1) {
                        buffer.write(chunk, 0, count);
                    }
                } finally {
                    stream.close();
                }
                byte[] body = buffer.toByteArray();
                String str = detectEncoding(new ByteArrayInputStream(body));
                return readStream(new ByteArrayInputStream(body), str);
            } catch (IOException e) {
                CaughtExceptionLogger.log(e);
            } catch (Exception e) {
                String message = "Error reading form url: " + url;
                if (productOffer != null) {
                    // Adds the offer's name to the report so a failing form address can be
                    // traced to the offer it belongs to.
                    message += "\n" + productOffer.name;
                }
                CaughtExceptionLogger.log(e, message);
            }

            // Reached only after one of the catch blocks; a successful read returns before this
            // point.
            failed = true;
            return null;
        }

        protected String doInBackground(Object[] objects) {
            return fetchForm((String[]) objects);
        }

        protected void onFormLoaded(String html) {
            // The task may finish after the fragment is detached, so the form is shown only while
            // it is still added.
            if (isAdded()) {
                showForm(url, html);
            }
        }

        protected void onPostExecute(Object object) {
            onFormLoaded((String) object);
        }
    }

    class LoadingWebViewClient extends WebViewClient {
        private LoadingWebViewClient() {
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressLayout.setVisibility(View.VISIBLE);
        }

        public void onPageFinished(WebView view, String url) {
            progressLayout.setVisibility(View.GONE);
        }

        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            progressLayout.setVisibility(View.GONE);
        }

        /**
         * Calls the WebViewClient default, which cancels the load on an SSL error, so this client
         * differs from a plain one only in how it shows progress.
         */
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    public class FormLoadTask extends AsyncTask {

        protected JSONObject fetchParameters(ArrayList<FormParameter>... params) {
            return ApiClient.post(ContactUsRepository.INFO_PATH, params[0]);
        }

        protected void handleResult(JSONObject jSONObject) {
            // Results that arrive after the fragment is detached are dropped, so no views or
            // notifications are touched.
            if (isAdded()) {
                if (jSONObject == null) {
                    progressLayout.setVisibility(View.GONE);
                    showWarningMessage(genericErrorMessage);
                    return;
                }
                try {
                    ContactResponse loginResult = GsonProvider.get()
                            .fromJson(jSONObject.toString(), ContactResponse.class);
                    if (loginResult != null) {
                        // Only a successful answer stores the contact info and continues to load
                        // the form address. Any other answer shows its own message and hides the
                        // progress view.
                        if (loginResult.getResultCode() == 0) {
                            ContactInfoCache.instance = new ContactInfoCache(sharedSession.getLoginUsername(),
                                    loginResult.contactInfo == null ? new ContactInfo() : loginResult.contactInfo);
                            loadFormAddress();
                            return;
                        }
                        FormSozlesmeFragment.this.informUser(loginResult.getResultMessage());
                    } else {
                        // A null parse result is handled the same way as a JSON parse failure.
                        FormSozlesmeFragment.this.informUser(ErrorMessages.GENERAL_ERROR);
                    }
                    progressLayout.setVisibility(View.GONE);
                } catch (JsonParseException e) {
                    CaughtExceptionLogger.log(e);
                    FormSozlesmeFragment.this.informUser(ErrorMessages.GENERAL_ERROR);
                    progressLayout.setVisibility(View.GONE);
                }
            }
        }

        protected JSONObject doInBackground(Object[] objects) {
            return fetchParameters((ArrayList[]) objects);
        }

        protected void onPostExecute(Object result) {
            handleResult((JSONObject) result);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arguments = getArguments();
        View view = inflater.inflate(R.layout.formsozlesme, container, false);
        infoLayout = view.findViewById(R.id.onbilgilendirmelayout);
        progressLayout = view.findViewById(R.id.progresslayout);
        TextView tv = view.findViewById(R.id.title);
        webView = view.findViewById(R.id.webview);
        infoLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        // productOffer may be absent. fetchForm and showForm both check it for null.
        productOffer = arguments.getParcelable("productOffer");


        String title = arguments.getString("formtitle");
        // Defaults to false, so the progress-tracking client is installed only when the caller
        // asks for it.
        sslTolerant = arguments.getBoolean(SSL_TOLERANT_KEY, false);
        screenNavigator.showTitle(title);
        loadForm();
        return view;
    }


    public void loadForm() {
        // If no stored result exists for the current login username (getLoginUsername), the
        // parameters are fetched first. FormLoadTask then calls loadFormAddress when the status is
        // 200. Otherwise the form address is loaded directly.
        if (ContactInfoCache.getCached(sharedSession.getLoginUsername()) == null) {
            RequestParams param = new RequestParams();
            param.sessionShared = sharedSession;
            new FormLoadTask().execute(new ArrayList[]{param.getParameters()});
            return;
        }
        loadFormAddress();
    }

    public void loadFormAddress() {
        new FormAddressTask().execute(new String[]{arguments.getString("formaddress")});
    }

    public String detectEncoding(InputStream stream) {
        // Used as the default charset whenever the stream is null or the first line gives no
        // encoding.
        String firstLine = "ISO-8859-9";
        if (stream != null) {
            try {
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
                String str = reader.readLine();
                reader.close();
                // Takes the text between the encoding quotes on the first line. If that line is
                // null, the exception is logged; with no match, the default charset stays in
                // effect.
                Matcher matcher = Pattern.compile("encoding=\"(.*?)\"").matcher(str);
                if (matcher.find()) {
                    firstLine = matcher.group(1);
                }
            } catch (Exception e) {
                CaughtExceptionLogger.log(e);
            }
        }
        return firstLine;
    }

    public String readStream(InputStream is, String encoding) throws UnsupportedEncodingException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, encoding));
        StringBuilder sb = new StringBuilder();
        try {
            while (true) {
                // Line breaks are normalised to "\n", and a trailing newline is added after the
                // last line.
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            // A read error keeps the lines read so far and returns them as a partial result. The
            // stream is closed in every case.
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return sb.toString();
    }

    public void showForm(String url, String form) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Replaces the plain client set just above. Only the last client set on a WebView takes
        // effect.
        if (sslTolerant) {
            webView.setWebViewClient(new LoadingWebViewClient());

        }

        // A null or empty body, as returned by a failed fetch, makes the WebView load the URL
        // itself instead of rendering a template.
        if (!TextUtils.isEmpty(form)) {
            // Fill the form template placeholders with the customer's data
            form = form.replace("%FirstName%", sharedSession.getGivenName());
            form = form.replace("%LastName%", sharedSession.getSurname());
            form = form.replace("%AdslNo%", sharedSession.getAdslNo());
            form = form.replace("%Email%", getEmail());
            form = form.replace("%Phone%", getPhone());
            // Placeholder names must match the template text exactly, including the Turkish text
            // and the percent delimiters.
            form = form.replace("%satın alınan servis adı%", productOffer != null ? productOffer.name : "");


            // The fetched URL is used as the base URL so relative links inside the form resolve
            // against the form's own location.
            webView.loadDataWithBaseURL(url, form, "text/html", "UTF-8", null);
        } else {
            webView.loadUrl(url);
        }

        // The info layout is shown right away, even though the page may still be loading.
        infoLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    public String getEmail() {
        String email = "";
        try {
            // Email from the stored contact info comes first. The signed-in user's email is used
            // only when that one is empty. Any exception leaves an empty string, so replace never
            // receives null from this method.
            ContactInfoCache identityCheckResponse = ContactInfoCache.getCached(sharedSession.getLoginUsername());
            if (identityCheckResponse != null) {
                email = identityCheckResponse.info.email;
            }
            if (TextUtils.isEmpty(email)) {
                email = sharedSession.getEmail();
            }
        } catch (Exception e) {

        }
        return email;
    }

    public String getPhone() {
        String GSMNO = "";
        try {
            ContactInfoCache identityCheckResponse = ContactInfoCache.getCached(sharedSession.getLoginUsername());
            if (identityCheckResponse != null) {
                // Falls back through the phone, then the alternate phone, then the signed-in user's number. The
                // first non-empty one wins, and the default is an empty string.
                GSMNO = identityCheckResponse.info.phone;
                if (TextUtils.isEmpty(GSMNO)) {
                    GSMNO = identityCheckResponse.info.alternatePhone;
                }
            }
            if (TextUtils.isEmpty(GSMNO)) {
                GSMNO = sharedSession.getMsisdn();
            }
        } catch (Exception e) {

        }
        return GSMNO;
    }

    public void showUrl(String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new WebViewClient() {

            // Unlike showForm, this shows the info layout and hides progress only once the page
            // has finished loading.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                infoLayout.setVisibility(android.view.View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
            }

        });
        webView.loadUrl(url);
    }
}
