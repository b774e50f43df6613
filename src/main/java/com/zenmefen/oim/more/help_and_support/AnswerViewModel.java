package com.zenmefen.oim.more.help_and_support;

import androidx.lifecycle.LiveData;
import android.net.Uri;

import unnamed.Event;
import unnamed.HelpRepository;
import unnamed.Logger;
import androidx.lifecycle.MutableLiveData;
import unnamed.LinkClickListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import com.zenmefen.oim.more.help_and_support.model.QuestionAndAnswer;
import unnamed.Resource;
import unnamed.Status;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

/**
 * Shows one help answer; fields are filled from the repository result and read by data binding.
 */
public class AnswerViewModel extends ViewModel {

    private final HelpRepository repository = HelpRepository.getInstance();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private ObservableField<String> title = new ObservableField<>();
    private ObservableField<String> description = new ObservableField<>();
    private ObservableField<String> linkText = new ObservableField<>();
    private ObservableBoolean hasLink = new ObservableBoolean();
    private QuestionAndAnswer answer;
    private int categoryId;
    private int questionId;
    private LinkClickListener navigator;

    public AnswerViewModel(int categoryId, int questionId, LinkClickListener navigator) {
        this.categoryId = categoryId;
        this.questionId = questionId;
        this.navigator = navigator;
    }

    /**
     * Each call maps a new fetch; the fields are only updated while the returned LiveData is
     * observed.
     */
    public LiveData<QuestionAndAnswer> loadAnswer() {
        return Transformations.map(
                repository.fetchAnswer(categoryId, questionId),
                this::onAnswerResult
        );
    }

    private QuestionAndAnswer onAnswerResult(Resource resource) {

        // Runs for every status, so loading clears on both success and error.
        loading.setValue(resource.status == Status.LOADING);

        if (resource.status == Status.SUCCESS) {
            answer = (QuestionAndAnswer) resource.data;
            if (answer != null) {
                title.set(answer.getQuestion());
                description.set(answer.getAnswer());
                // Computed before the text so a missing link hides the link row; linkText keeps
                // its previous value then.
                hasLink.set(answer.getInfoText() != null);
                if (answer.getInfoText() != null) {
                    // The label is wrapped in <u> so an HTML-aware view underlines it, e.g. "See"
                    // + "FAQ" gives "See <u>FAQ</u>".
                    String text = answer.getInfoText().getText() + " <u>" + answer.getInfoText().getLinkText() + "</u>";
                    linkText.set(text);
                }
                return (QuestionAndAnswer) resource.data;
            }
        } else if (resource.status == Status.ERROR) {
            errorMessage.setValue(new Event<>(resource.message));
        }

        // Null for loading, error, and a successful result without data.
        return null;
    }

    /**
     * The link listener of the fragment showing the answer now; a kept model would otherwise call
     * the fragment it was made for.
     */
    public void setNavigator(LinkClickListener navigator) {
        this.navigator = navigator;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public ObservableField<String> getTitle() {
        return title;
    }

    public ObservableField<String> getDescription() {
        return description;
    }

    public ObservableField<String> getLinkText() {
        return linkText;
    }

    public ObservableBoolean getHasLink() {
        return hasLink;
    }

    /**
     * Called only when a link is shown; a null answer or link throws here and is logged, not
     * surfaced.
     */
    public void openLink() {

        try {
            Uri parsedUrl = Uri.parse(answer.getInfoText().getUrl());
            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder
                    .scheme(parsedUrl.getScheme())
                    .authority(parsedUrl.getAuthority());

            // Path, fragment and query are copied so only question_id is added to the original
            // URL.
            uriBuilder.encodedPath(parsedUrl.getEncodedPath());
            uriBuilder.encodedFragment(parsedUrl.getEncodedFragment());
            uriBuilder.encodedQuery(parsedUrl.getEncodedQuery());

            // appendQueryParameter keeps existing parameters, e.g. "?a=1" becomes
            // "?a=1&question_id=42".
            uriBuilder.appendQueryParameter("question_id", String.valueOf(questionId));

            navigator.showLinkTarget(uriBuilder.toString(), answer.getInfoText().getType());

        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
