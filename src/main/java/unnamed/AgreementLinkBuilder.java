/*
 * Builds the agreement sentence from three string resources, inserting the names of the
 * information form and the distance contract, and makes each name clickable. A tap on a name
 * passes the name, its URL and a fixed tag to Listener.openAgreement.
 */
package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.obvevex.AveaOIM.R;

/**
 * The purchase's agreement sentence, its two forms (the information form and the distance sales
 * contract) as links that open them.
 */
public class AgreementLinkBuilder {

    /** Opens a form (in the app) or a page (outside). */
    public interface Listener {
        void openAgreement(String title, String url, String tag);

        void openUrl(String url);
    }

    private final ResourceProvider resources;
    private final Listener listener;

    public AgreementLinkBuilder(ResourceProvider resources, Listener listener) {
        this.resources = resources;
        this.listener = listener;
    }

    public SpannableString build(String informationFormUrl, String contractUrl) {
        String information = resources.getString(R.string.agreement_information_form);
        String contract = resources.getString(R.string.agreement_distance_contract);
        // Both names are format arguments, so the sentence resource decides where they appear.
        String sentence = resources.getString(R.string.agreement_sentence, information, contract);
        SpannableString text = new SpannableString(sentence);
        // indexOf finds the first occurrence, so if a name also appears earlier in the sentence,
        // that earlier text gets the link.
        link(text, sentence.indexOf(information), information, informationFormUrl, "information");
        link(text, sentence.indexOf(contract), contract, contractUrl, "contract");
        return text;
    }

    private void link(SpannableString text, int start, String title, String url, String tag) {
        // A name missing from the sentence, or a null URL, leaves that part as plain text.
        if (start < 0 || url == null) {
            return;
        }
        // The span covers exactly the name: a name of length 10 found at index 8 spans from 8 up
        // to 18.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                listener.openAgreement(title, url, tag);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
