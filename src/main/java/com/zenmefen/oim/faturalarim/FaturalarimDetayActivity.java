package com.zenmefen.oim.faturalarim;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.analytics.events.PastBillEMailEBillEvent;
import com.zenmefen.oim.analytics.events.PastBillIconEvent;
import com.zenmefen.oim.ayarlar.invoice_preference_operations.e_invoice_settings.EInvoiceSettingsActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.BillInfoBean;
import com.zenmefen.oim.models.BillInfoDekontBeans;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.webservice.ParcelableNameValuePair;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import unnamed.EmailClickEvent;
import unnamed.ErrorLogger;
import unnamed.ErrorMessageResolver;
import unnamed.EInvoiceStatus;
import unnamed.EInvoiceViewModel;
import unnamed.FileDownloadTask;
import unnamed.GsonProvider;
import unnamed.BillRequestBuilder;
import unnamed.HttpRequest;
import unnamed.MenuShownEvent;
import unnamed.NameValuePair;
import unnamed.PdfClickEvent;
import unnamed.ReceiptClickEvent;
import unnamed.ResponseListener;
import unnamed.ResultEvent;
import unnamed.ResultState;
import unnamed.ProcessResult;

public class FaturalarimDetayActivity extends BaseMobileActivity {

    /**
     * Intent extra keys shared by the start methods and initialize; a key that is missing reads as
     * null or false.
     */
    private static final String EXTRA_BILL_INFO = "EXTRA_BILL_INFO";
    private static final String EXTRA_DEEP_LINK_SELECTED_TAB_NAME = "EXTRA_DEEP_LINK_SELECTED_TAB_NAME";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_BY_DEEPLINK = "EXTRA_BY_DEEPLINK";
    static final String TAB_BILGI = "bilgi";
    static final String TAB_OZET_KULLANIM = "ozet_kullanim";
    static final String TAB_DETAYLAR = "detaylar";
    static final String SMS_FATURA_TAB = "sms_fatura";
    private String title;
    private BillInfoBean billInfo;
    private TabLayout tabLayout;
    private String selectedTabName;
    private boolean byDeeplink;

    private EInvoiceViewModel eInvoiceViewModel = EInvoiceViewModel.getInstance();

    /**
     * The bill's title is also passed as a separate extra so the toolbar can be set before the
     * bill object is read.
     */
    public static void start(Context context, BillInfoBean billInfo, boolean byDeeplink) {
        Intent intent = new Intent(context, FaturalarimDetayActivity.class);
        intent.putExtra(EXTRA_BILL_INFO, billInfo);
        intent.putExtra(EXTRA_TITLE, billInfo.getTitle());
        intent.putExtra(EXTRA_BY_DEEPLINK, byDeeplink);
        context.startActivity(intent);
    }

    /**
     * No deep-link flag is set, so opening a tab this way never triggers the SMS bill download.
     */
    public static void startWithTab(Context context, BillInfoBean billInfo, String tabName) {
        Intent intent = new Intent(context, FaturalarimDetayActivity.class);
        intent.putExtra(EXTRA_BILL_INFO, billInfo);
        intent.putExtra(EXTRA_TITLE, billInfo.getTitle());
        intent.putExtra(EXTRA_DEEP_LINK_SELECTED_TAB_NAME, tabName);
        context.startActivity(intent);
    }

    public static void start(Context context, BillInfoBean billInfo) {
        start(context, billInfo, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.faturalarim_detay);

        initialize();
    }

    private void initialize() {
        title = getIntent().getStringExtra(EXTRA_TITLE);

        setupToolbar(title);

        billInfo = getIntent().getParcelableExtra(EXTRA_BILL_INFO);
        byDeeplink = getIntent().getBooleanExtra(EXTRA_BY_DEEPLINK, false);
        selectedTabName = getIntent().getStringExtra(EXTRA_DEEP_LINK_SELECTED_TAB_NAME);

        tabLayout = findViewById(R.id.tab_layout_faturalarim_detay);
        androidx.viewpager.widget.ViewPager viewPager = findViewById(R.id.vp_faturalarim_detay);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabPagerAdapter);
        // The limit equals the page count, so all three fragments stay alive and are not recreated
        // when the user swipes between tabs.
        viewPager.setOffscreenPageLimit(tabPagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);

        if (byDeeplink) {
            downloadSmsPdf();
        }

        if (!TextUtils.isEmpty(selectedTabName)) {
            // Tab selection runs after setupWithViewPager, because the tabs only exist once the
            // pager has been attached.
            selectTab(selectedTabName);
        }
    }

    private void selectTab(String selectedTabName) {
        switch (selectedTabName) {
            case TAB_BILGI:
                tabLayout.selectTab(tabLayout.getTabAt(Tab.BILGI.getId()));
                break;
            case TAB_OZET_KULLANIM:
                tabLayout.selectTab(tabLayout.getTabAt(Tab.OZET_KULLANIM.getId()));
                break;
            case TAB_DETAYLAR:
                tabLayout.selectTab(tabLayout.getTabAt(Tab.DETAY.getId()));
                break;
            // An unknown tab name falls back to the info tab instead of leaving the selection
            // unchanged.
            default:
                tabLayout.selectTab(tabLayout.getTabAt(Tab.BILGI.getId()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        logScreenView("MobilGecmisFatura");
    }

    public void setupToolbar(String title) {
        setTarifelerimActionBarTitle(title);

        final ImageButton menu = actionBar.getCustomView().findViewById(R.id.ibtn_tarifelerim_menu);
        menu.setVisibility(View.VISIBLE);
        menu.setOnClickListener(v -> {
            final PopupMenu popup = new PopupMenu(FaturalarimDetayActivity.this, menu);

            popup.getMenuInflater().inflate(R.menu.faturlarim_detay_actionbar_menu, popup.getMenu());
            MenuItem dekontMenuItem = popup.getMenu().findItem(R.id.faturalarim_detay_menu_dekon);

            logEvent(new PastBillIconEvent(ProcessResult.SUCCESS));
            logEvent(new MenuShownEvent());

            // A payment status of "0" hides the receipt entry; the comparison throws a
            // NullPointerException if the status is null.
            if (billInfo.getPaymentStatus().equals("0")) {
                dekontMenuItem.setVisible(false);
            }

            popup.setOnMenuItemClickListener(item -> {
                switch (item.getItemId()) {
                    case R.id.faturalarim_detay_menu_pdf:
                        downloadPdf();
                        logEvent(new PdfClickEvent());
                        break;
                    case R.id.faturalarim_detay_menu_dekon:
                        showReceipt();
                        logEvent(new ReceiptClickEvent());
                        break;
                    case R.id.faturalarim_detay_menu_eposta:
                        handleEmailRequest();
                        logEvent(new EmailClickEvent());
                        break;
                    default:
                        break;
                }
                return true;
            });
            popup.show();
        });
    }

    private void showReceipt() {
        String MSISDN = User.getInstance().getCustomerBean().getMsisdn();
        String USER_TOKEN = User.getInstance().getUserToken();

        HttpRequest requestTask = new HttpRequest(this, response -> {
            try {
                BillInfoDekontBeans billInfoDekontBeans = new BillInfoDekontBeans(response);
                String errorMessage = billInfoDekontBeans.getErrorMessage();

                // Only error code "9999" counts as success; an empty receipt list on success opens
                // nothing and shows no message.
                if (billInfoDekontBeans.getErrorCode().equals("9999")) {
                    logEvent(new ResultEvent(ProcessResult.SUCCESS, "Dekont"));
                    // One receipt opens its detail screen directly, while several open a selection
                    // screen first.
                    if (billInfoDekontBeans.getBillInfoDekontBean().size() == 1) {
                        Intent intent = new Intent(FaturalarimDetayActivity.this, FaturalarimDekontBilgisiActivity.class);
                        intent.putExtra("billinfo", billInfoDekontBeans);
                        startActivity(intent);
                    } else if (billInfoDekontBeans.getBillInfoDekontBean().size() > 1) {
                        Intent intent = new Intent(FaturalarimDetayActivity.this, FaturalarimDekontSecimiActivity.class);
                        intent.putExtra("billinfo", billInfoDekontBeans);
                        startActivity(intent);
                    }
                } else {
                    OimAlertDialog.builder().setMessage(errorMessage).show(FaturalarimDetayActivity.this);
                    logEvent(new ResultEvent(ProcessResult.FAIL, "Dekont"));
                }
            } catch (Exception ex) {
                hideLoading();
                logEvent(new ResultEvent(ProcessResult.FAIL, "Dekont"));
            }
        });

        // setup
        requestTask.setUrl(BillRequestBuilder.BASE_URL + BillRequestBuilder.MSISDN_PATH + MSISDN + BillRequestBuilder.DEKONT_PATH);
        requestTask.setBody(BillRequestBuilder.buildDekontBody(this, MSISDN, USER_TOKEN, billInfo.getName(), billInfo.getBillAmount(), billInfo.getBillNo(), billInfo.getCutOff()));
        requestTask.setMethod(HttpRequest.Method.GET);
        requestTask.setCancelable(true);

        requestTask.execute();
    }

    private void sendEmail() {
        String MSISDN = User.getInstance().getCustomerBean().getMsisdn();
        HttpRequest requestTask = new HttpRequest(this, emailResponseListener);
        // setup
        requestTask.setUrl(BillRequestBuilder.BASE_URL + BillRequestBuilder.MSISDN_PATH + MSISDN + BillRequestBuilder.EMAIL_PATH);
        // The email and PDF requests use the same body built from the cut-off date, amount, bill
        // number and payment period.
        requestTask.setBody(BillRequestBuilder.buildBillBody(billInfo.getCutOff(), billInfo.getBillAmount(), billInfo.getBillNo(), billInfo.getPaymentPeriod()));
        requestTask.setMethod(HttpRequest.Method.GET);
        requestTask.setCancelable(true);

        requestTask.execute();
    }

    ResponseListener emailResponseListener = this::handleEmailResponse;

    private void handleEmailResponse(String response) {
        try {
            BaseModel emailBean = GsonProvider.gson().fromJson(response, BaseModel.class);

            // The server message is shown in both branches; the branches differ only in the logged
            // result.
            if (emailBean.isSuccessFull()) {
                logEvent(new ResultEvent(ProcessResult.SUCCESS, "E-Mail"));
                OimAlertDialog.builder().setMessage(emailBean.getMessage()).show(FaturalarimDetayActivity.this);
            } else {
                logEvent(new ResultEvent(ProcessResult.FAIL, "E-Mail"));
                OimAlertDialog.builder().setMessage(emailBean.getMessage()).show(FaturalarimDetayActivity.this);
            }
        } catch (Exception e) {
            hideLoading();
            logEvent(new ResultEvent(ProcessResult.FAIL, "E-Mail"));
        }
    }

    private void downloadPdf() {
        String MSISDN = User.getInstance().getCustomerBean().getMsisdn();
        FileDownloadTask downloadTask = new FileDownloadTask(this, bytes -> {
            try {
                handlePdfResponse(bytes, "e-bill-mobile.pdf");
            } catch (Exception e) {
                logEvent(new ResultEvent(ProcessResult.FAIL, "PDF"));
                hideLoading();
            }
        });

        downloadTask.setUrl(BillRequestBuilder.BASE_URL + BillRequestBuilder.MSISDN_PATH + MSISDN + BillRequestBuilder.PDF_PATH);
        downloadTask.setParams(BillRequestBuilder.buildBillBody(billInfo.getCutOff(), billInfo.getBillAmount(), billInfo.getBillNo(), billInfo.getPaymentPeriod()));
        downloadTask.setMethod(FileDownloadTask.Method.GET);
        downloadTask.setCancelable(true);

        downloadTask.execute();
    }

    private void downloadSmsPdf() {
        String token = User.getInstance().getUserToken();

        FileDownloadTask downloadTask = new FileDownloadTask(this, bytes -> {
            try {
                // A failure here is only logged, with no event and no hideLoading, unlike the menu
                // PDF download.
                handlePdfResponse(bytes, "sms-bill-mobile.pdf");
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        });

        downloadTask.setUrl(BillRequestBuilder.BASE_URL + BillRequestBuilder.SMS_PDF_PATH);
        List<NameValuePair> pairs = BillRequestBuilder.newParams();
        pairs.add(new ParcelableNameValuePair("token", token));
        downloadTask.setParams(pairs);
        downloadTask.setMethod(FileDownloadTask.Method.GET);
        downloadTask.setCancelable(true);

        // This download runs on the thread pool executor so it does not queue behind other tasks
        // on the default serial executor, and it starts while the tabs are still being set up.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    private void handlePdfResponse(byte[] bytes, String fileName) {
        // Short responses are JSON error messages rather than PDF content
        if (bytes.length < 1000) {
            BaseModel pdfresponse = new Gson().fromJson(new String(bytes), BaseModel.class);
            OimAlertDialog.builder().setMessage(pdfresponse.getMessage()).show(FaturalarimDetayActivity.this);
        } else {
            // Files are written to the app's cache "bills" folder and each download replaces the
            // previous file of the same name.
            File folder = new File(getCacheDir(), "bills");

            if (!folder.exists()) {
                folder.mkdirs();
            }

            logEvent(new ResultEvent(ProcessResult.SUCCESS, "PDF"));

            File pdf = new File(folder, fileName);
            try (FileOutputStream out = new FileOutputStream(pdf)) {
                out.write(bytes);
                out.flush();

                openPdf(pdf);
            } catch (Exception ex) {
                ErrorLogger.log(ex);
            }
        }
    }

    private void openPdf(File pdf) {
        try {
            // The deep-link flag is cleared here so only the first PDF opened after arriving by
            // deep link goes to the in-app viewer; later downloads from the menu use an external
            // PDF app instead.
            if (byDeeplink && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                byDeeplink = false;
                InvoiceViewerActivity.start(this, title, pdf.getAbsolutePath());
            } else {
                // The authority must match the FileProvider declared for this package with the
                // ".file.provider" suffix, or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(FaturalarimDetayActivity.this, getPackageName() + ".file.provider", pdf);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "application/pdf");
                // The read-grant flag lets the external viewer open the private cache file through
                // the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

        } catch (ActivityNotFoundException e) {
            final String errorMessage = getResources().getString(R.string.pdfgor);
            OimAlertDialog.builder()
                    .setMessage(errorMessage)
                    .show(FaturalarimDetayActivity.this);
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside; only OK, which opens the e-invoice
     * settings, or Cancel closes it.
     */
    private void showEInvoiceDialog() {
        String msg = ErrorMessageResolver.resolve(this, R.string.AYARLAR_efatura_goruntuleme, "3084");

        OimAlertDialog.builder()
                .setMessage(msg)
                .setPositiveButton(R.string.AlertDialog_OKButton, () -> {
                    Intent intent = new Intent(this, EInvoiceSettingsActivity.class);
                    startActivity(intent);
                    logEvent(new PastBillEMailEBillEvent(ProcessResult.SUCCESS));
                })
                .setNegativeButton(R.string.AlertDialog_IptalButton, null)
                .setCancelable(false)
                .show(this);

    }

    private void handleEmailRequest() {

        EInvoiceStatus eInvoiceStatus = eInvoiceViewModel.getStatus();

        // A status that has already loaded is used at once, so no observer is added in that case.
        if (eInvoiceStatus != null) {
            if (eInvoiceStatus.isEInvoice()) {
                sendEmail();
            } else {
                showEInvoiceDialog();
            }

        } else {
            // When the e-invoice status has not loaded yet, the decision waits for the live data;
            // the observer stays registered for this activity's lifecycle, so each later
            // successful emission can again send the email or show the dialog.
            eInvoiceViewModel.getStatusLiveData().removeObservers(this);
            eInvoiceViewModel.getStatusLiveData().observe(this, result -> {
                if (result != null && result.state == ResultState.SUCCESS) {
                    EInvoiceStatus loadedStatus = eInvoiceViewModel.getStatus();
                    if (loadedStatus != null) {
                        if (loadedStatus.isEInvoice()) {
                            sendEmail();
                        } else {
                            showEInvoiceDialog();
                        }
                    }
                }
            });
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position indexes Tab.values() directly, so the enum order must match the tab ids and
            // getCount; a position of 3 or more would throw ArrayIndexOutOfBoundsException.
            Tab tab = Tab.values()[position];
            switch (tab) {
                case BILGI:
                    return FaturalarimDetayBilgiFragment.newInstance(FaturalarimDetayActivity.this.billInfo);
                case OZET_KULLANIM:
                    return FaturalarimDetayOzetKullanimFragment.newInstance(FaturalarimDetayActivity.this.billInfo);
                case DETAY:
                    return FaturalarimDetayDetaylarFragment.newInstance(FaturalarimDetayActivity.this.billInfo);
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Kept in step with the number of Tab constants; raising it without adding a constant
            // breaks getItem and getPageTitle.
            return 3;
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            Tab tab = Tab.values()[position];
            switch (tab) {
                case BILGI:
                    return FaturalarimDetayActivity.this.getString(R.string.faturalarim_bilgi);
                case OZET_KULLANIM:
                    return FaturalarimDetayActivity.this.getString(R.string.faturalarim_ozet_kullanim);
                case DETAY:
                    return FaturalarimDetayActivity.this.getString(R.string.faturalarim_detaylar);

                default:
                    return null;
            }
        }
    }

    /**
     * Each id is the tab's position in the TabLayout and pager, and selectTab uses it to pick a
     * tab by name.
     */
    enum Tab {
        BILGI(0),
        OZET_KULLANIM(1),
        DETAY(2);

        Tab(int tabId) {
            this.tabId = tabId;
        }

        private int tabId;

        public int getId() {
            return tabId;
        }
    }
}
