/*
 * Started through start() with a title and a local file path. onCreate sets up a vertical list and
 * hands its adapter each page list that PdfViewerViewModel publishes for that path.
 */
package com.zenmefen.oim.faturalarim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.BaseMobileActivity;

import unnamed.PdfPageAdapter;
import unnamed.PdfViewerViewModel;

/** A bill's PDF file shown in the app, one image per page. */
public class InvoiceViewerActivity extends BaseMobileActivity {

    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_PATH = "EXTRA_PATH";

    /**
     * Both extras are plain strings; a null title or path is passed on as it is.
     */
    public static void start(Context context, String title, String filePath) {
        Intent intent = new Intent(context, InvoiceViewerActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PATH, filePath);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_viewer);
        setToolbarTitle(getIntent().getStringExtra(EXTRA_TITLE));
        RecyclerView pages = findViewById(R.id.rv_invoice_pages);
        pages.setLayoutManager(new LinearLayoutManager(this));
        PdfPageAdapter adapter = new PdfPageAdapter();
        pages.setAdapter(adapter);
        // The view model is created directly, not through ViewModelProvider, so each onCreate, a
        // rotation included, builds a new one for the path. Observing with this activity as owner
        // stops updates once the activity is destroyed.
        new PdfViewerViewModel(getIntent().getStringExtra(EXTRA_PATH)).getPages().observe(this, adapter::setPages);
    }
}
