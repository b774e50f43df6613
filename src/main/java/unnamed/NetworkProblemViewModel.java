/*
 * Keeps the state of a three-level cascading choice, from topic to problem to technology, over a
 * topic list fetched once from the options path. The click methods publish title lists as one-shot
 * events for the view to show as pickers. select maps the picked index back into the same list
 * those titles were built from, writes the bound text, clears the levels below and pushes the next
 * level's titles. The host and navigator can be swapped through setHost, so permission, string and
 * navigation calls go to whichever screen is current.
 */
package unnamed;

import android.Manifest;
import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.help_and_support.model.NetworkIssueProblem;
import com.zenmefen.oim.more.help_and_support.model.NetworkIssueResponse;
import com.zenmefen.oim.more.help_and_support.model.NetworkIssueTechnology;
import com.zenmefen.oim.more.help_and_support.model.NetworkIssueTopic;
import com.zenmefen.oim.more.help_and_support.network_problem.NetworkProblemLocationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The network problem form: the user picks a topic, then one of its problems, then the technology
 * (2G/3G/4.5G...) it happened on, from the service's lists; "continue" takes the choices on to the
 * location and time screen, which sends the report. The location permission is asked first, since the
 * report needs the place of the problem.
 */
public class NetworkProblemViewModel extends ViewModel {

    /**
     * Relative path of the options request; its answer holds the topics, with problems nested in
     * each topic and technologies in each problem.
     */
    public static final String OPTIONS_PATH = "/help/network-problem/options";
    /**
     * Request code handed to the host with the location permission request, so the permission
     * result can be matched to this form.
     */
    public static final int LOCATION_REQUEST = 2;

    /**
     * Keys of the Bundle built in onContinueClick; topic and problem ids go in as ints and the
     * technology id as a string, so the receiving screen has to read each with the matching
     * getter.
     */
    public static final String EXTRA_QUESTION_ID = "question_id";
    public static final String EXTRA_TOPIC_ID = "topic_id";
    public static final String EXTRA_PROBLEM_ID = "problem_id";
    public static final String EXTRA_TECH_ID = "tech_id";

    private final String questionId;
    /**
     * Not final: setHost replaces these when the form is shown by a new fragment and activity.
     */
    private FragmentHost host;
    private ActivityNavigator navigator;
    private final RemoteDataSource dataSource;

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    /**
     * topics, problems and techs open a picker on click; problemOptions and techOptions carry the
     * next level's titles right after a choice above it; selectedItem holds the last chosen title
     * of any level.
     */
    private final MutableLiveData<Event<List<String>>> topics = new MutableLiveData<>();
    private final MutableLiveData<Event<List<String>>> problems = new MutableLiveData<>();
    private final MutableLiveData<Event<List<String>>> techs = new MutableLiveData<>();
    private final MutableLiveData<Event<List<String>>> problemOptions = new MutableLiveData<>();
    private final MutableLiveData<Event<List<String>>> techOptions = new MutableLiveData<>();
    private final MutableLiveData<String> selectedItem = new MutableLiveData<>();

    /**
     * Bound texts of the three picker fields and the warning line; an empty string means nothing
     * is chosen or there is no warning.
     */
    private final ObservableField<String> topicText = new ObservableField<>("");
    private final ObservableField<String> problemText = new ObservableField<>("");
    private final ObservableField<String> techText = new ObservableField<>("");
    private final ObservableField<String> warning = new ObservableField<>("");

    /**
     * Topics from the service: null until a successful load, which gates onTopicClick and makes
     * later load calls return at once.
     */
    private List<NetworkIssueTopic> options;
    /**
     * Current choices, each an element of the list one level up; null means not chosen yet, and
     * onContinueClick needs all three.
     */
    private NetworkIssueTopic topic;
    private NetworkIssueProblem problem;
    private NetworkIssueTechnology tech;

    public NetworkProblemViewModel(String questionId, FragmentHost host, ActivityNavigator navigator,
                                   RemoteDataSource dataSource) {
        this.questionId = questionId;
        this.host = host;
        this.navigator = navigator;
        this.dataSource = dataSource;
    }

    /** The fragment and activity showing the form now; a kept model would otherwise use those it was made for. */
    public void setHost(FragmentHost host, ActivityNavigator navigator) {
        this.host = host;
        this.navigator = navigator;
    }

    /** Loads the lists once the location permission is there (asks for it otherwise). */
    public void load() {
        // Once topics are loaded, a further call, for example from a recreated screen, neither
        // refetches nor disturbs the choices made.
        if (options != null) {
            return;
        }
        // Without fine location the request is not sent; the host asks for it with an explanation
        // string, and retry runs load again after a grant.
        if (!host.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            host.requestPermission(LOCATION_REQUEST, Manifest.permission.ACCESS_FINE_LOCATION,
                    R.string.help_and_support_warning_location_permission);
            return;
        }
        loading.setValue(true);
        dataSource.get(OPTIONS_PATH, body -> {
            loading.setValue(false);
            // With a null body the response stays null, so only the spinner stops and no warning
            // is shown.
            NetworkIssueResponse response = body == null ? null : new Gson().fromJson(body, NetworkIssueResponse.class);
            // Only a successful answer with data sets options; a refused answer shows the
            // service's own message, and options stays null, so a later load asks again.
            if (response != null && response.isSuccessFull() && response.getNetworkIssueData() != null) {
                options = response.getNetworkIssueData().getTopics();
            } else if (response != null) {
                warning.set(response.getMessage());
            }
        });
    }

    /** After the permission was granted. */
    public void retry() {
        load();
    }

    public void onTopicClick() {
        if (options != null) {
            topics.setValue(new Event<>(topicTitles()));
        }
    }

    public void onProblemClick() {
        if (topic != null) {
            problems.setValue(new Event<>(problemTitles()));
        }
    }

    public void onTechClick() {
        if (problem != null) {
            techs.setValue(new Event<>(techTitles()));
        }
    }

    /** A choice from a list: a new topic clears the problem and the technology, a new problem the technology. */
    public void select(SelectionType type, int index) {
        switch (type) {
            case TOPIC:
                // index is a position in the titles built from the same topics in the same order,
                // so picking the second title gives options.get(1).
                topic = options.get(index);
                problem = null;
                tech = null;
                topicText.set(topic.getTitle());
                problemText.set("");
                techText.set("");
                selectedItem.setValue(topic.getTitle());
                // The new topic's problem titles are pushed at once, without waiting for a click
                // on the problem field.
                problemOptions.setValue(new Event<>(problemTitles()));
                break;
            case PROBLEM:
                problem = topic.getProblems().get(index);
                tech = null;
                problemText.set(problem.getTitle());
                techText.set("");
                selectedItem.setValue(problem.getTitle());
                techOptions.setValue(new Event<>(techTitles()));
                break;
            case TECH:
                tech = problem.getTechnologyList().get(index);
                techText.set(tech.getTitle());
                selectedItem.setValue(tech.getTitle());
                break;
        }
        // Any choice clears an earlier warning, such as the one onContinueClick sets for missing
        // choices.
        warning.set("");
    }

    /** On to the location and time of the problem, once the three choices are made. */
    public void onContinueClick() {
        // Choosing a topic, then a problem, then a different topic leaves problem null again, so
        // this warning shows until the lower levels are chosen anew.
        if (topic == null || problem == null || tech == null) {
            warning.set(host.getString(R.string.help_and_support_warning_select_problem));
            return;
        }
        Bundle extras = new Bundle();
        extras.putString(EXTRA_QUESTION_ID, questionId);
        extras.putInt(EXTRA_TOPIC_ID, topic.getId());
        extras.putInt(EXTRA_PROBLEM_ID, problem.getId());
        extras.putString(EXTRA_TECH_ID, tech.getId());
        // The location screen takes the choices from these extras and sends the report; this model
        // sends nothing itself.
        navigator.open(NetworkProblemLocationActivity.class, extras);
    }

    /**
     * Titles in list order, so a picker's index maps straight back to the element in select.
     */
    private List<String> topicTitles() {
        List<String> titles = new ArrayList<>();
        for (NetworkIssueTopic t : options) {
            titles.add(t.getTitle());
        }
        return titles;
    }

    private List<String> problemTitles() {
        List<String> titles = new ArrayList<>();
        for (NetworkIssueProblem p : topic.getProblems()) {
            titles.add(p.getTitle());
        }
        return titles;
    }

    private List<String> techTitles() {
        List<String> titles = new ArrayList<>();
        for (NetworkIssueTechnology t : problem.getTechnologyList()) {
            titles.add(t.getTitle());
        }
        return titles;
    }

    public LiveData<Boolean> isLoading() {
        return loading;
    }

    public LiveData<Event<List<String>>> getTopics() {
        return topics;
    }

    public LiveData<Event<List<String>>> getProblems() {
        return problems;
    }

    public LiveData<Event<List<String>>> getTechs() {
        return techs;
    }

    public LiveData<Event<List<String>>> getProblemOptions() {
        return problemOptions;
    }

    public LiveData<Event<List<String>>> getTechOptions() {
        return techOptions;
    }

    public LiveData<String> getSelectedItem() {
        return selectedItem;
    }

    public ObservableField<String> getTopicText() {
        return topicText;
    }

    public ObservableField<String> getProblemText() {
        return problemText;
    }

    public ObservableField<String> getTechText() {
        return techText;
    }

    public ObservableField<String> getWarning() {
        return warning;
    }
}
