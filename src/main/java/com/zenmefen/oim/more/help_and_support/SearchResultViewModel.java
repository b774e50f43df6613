package com.zenmefen.oim.more.help_and_support;

import androidx.lifecycle.LiveData;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import unnamed.Event;
import unnamed.EventBus;
import unnamed.Highlights;
import unnamed.HelpRepository;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import com.zenmefen.oim.more.help_and_support.model.QuestionAndAnswer;
import unnamed.QuestionSelectedEvent;
import unnamed.Resource;
import unnamed.TopicItem;
import unnamed.SearchMatch;
import unnamed.Status;
import com.zenmefen.oim.more.help_and_support.model.Topic;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

/**
 * Searches all help topics for the current query and ranks matching questions.
 */
public class SearchResultViewModel extends ViewModel {

    private HelpRepository repository = HelpRepository.getInstance();
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private final MediatorLiveData<List<TopicItem>> results = new MediatorLiveData<>();
    private String query = "";

    private SearchResultFragment fragment;
    private int selectedIndex;
    private final int maxItems = 3;

    public LiveData<List<TopicItem>> getResults() {
        return results;
    }

    public LiveData<List<TopicItem>> fetchResults() {
        return Transformations.map(
                repository.fetchAllTopics(),
                this::handleResponse
        );
    }

    private List<TopicItem> handleResponse(Resource resource) {

        loading.setValue(resource.status == Status.LOADING);
        message.setValue(null);

        if (resource.status == Status.SUCCESS) {

            List<TopicItem> items = new ArrayList<>();
            List<SearchMatch> allMatches = new ArrayList<>();

            // Every question is scored twice, title then description, on one shared SearchMatch so
            // scores add up.
            for (Topic topic : (List<Topic>) resource.data) {

                for (QuestionAndAnswer question : topic.getQuestions()) {

                    SearchMatch match = new SearchMatch();
                    match = scoreMatches(match, query, question, true);
                    match = scoreMatches(match, query, question, false);

                    if (match.hasMatch()) {
                        // Added before question and topic are set; the same object is mutated, so
                        // the list sees both.
                        allMatches.add(match);
                        match.setQuestion(question);
                        match.setTopic(topic);
                    }
                }
            }

            List<SearchMatch> groupedMatches = groupAndSort(allMatches);

            for (SearchMatch match : groupedMatches) {
                items.add(new TopicItem(match.getTopic(), match.getQuestion()));
            }

            return items;
        } else if (resource.status == Status.ERROR) {
            errorMessage.setValue(new Event<>(resource.message));
        }

        // Null while loading and on error, so onSearchComplete posts null to results then.
        return null;
    }

    public void openResult(TopicItem item) {
        fragment.openAnswer(item.getTopic().getId(), item.getQuestion().getId());
        EventBus.getDefault().post(new QuestionSelectedEvent(item.getTopic().getId()));
    }

    /**
     * Bold spans are placed only on the first occurrence of each highlight in the excerpt,
     * whichever word matched.
     */
    private SpannableString buildHighlightedText(SearchMatch searchMatch, boolean setTitle) {

        String targetDescription = "";
        List<String> highlights = new ArrayList<>();
        SpannableString highlightedDescription = new SpannableString("");

        // Exact matches win over partial ones; with neither, highlights stays empty and the
        // excerpt is the full text.
        if (setTitle) {
            targetDescription = searchMatch.getHighlights().getQuestion().getQuestion();
            if (searchMatch.getHighlights().getTitleMatches().size() > 0) {
                highlights = searchMatch.getHighlights().getTitleMatches();
            } else if (searchMatch.getHighlights().getPartialTitleMatches().size() > 0) {
                highlights = searchMatch.getHighlights().getPartialTitleMatches();
            }
        } else {
            targetDescription = searchMatch.getHighlights().getQuestion().getAnswer();
            if (searchMatch.getHighlights().getDescriptionMatches().size() > 0) {
                highlights = searchMatch.getHighlights().getDescriptionMatches();
            } else if (searchMatch.getHighlights().getPartialDescriptionMatches().size() > 0) {
                highlights = searchMatch.getHighlights().getPartialDescriptionMatches();
            }
        }

        // The excerpt is centred on the first highlight only.
        String matchStrign = "";
        if (highlights.size() > 0) matchStrign = highlights.get(0);
        String excerptedDescription = excerptAroundMatch(targetDescription, matchStrign);
        highlightedDescription = new SpannableString(excerptedDescription);

        String[] words = excerptedDescription.split(" ");

        for (int i = 0; i < words.length; i++) {
            for (int x = 0; x < highlights.size(); x++) {
                if (words[i].toLowerCase().equals(highlights.get(x).toLowerCase())) {
                    int startIndex = excerptedDescription.toLowerCase().indexOf(highlights.get(x).toLowerCase());
                    int endIndex = startIndex + highlights.get(x).length();
                    highlightedDescription.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, 0);
                }
            }
        }

        return highlightedDescription;
    }

    private String excerptAroundMatch(String targetDescription, String matchString) {

        String header = "...";
        String parsedString = "";
        List<String> words = Arrays.asList(targetDescription.split(" "));

        for (int i = 0; i < words.size(); i++) {

            // Later hits overwrite earlier ones, so the excerpt starts near the last matching
            // word.
            if (!matchString.isEmpty() && (words.get(i).toLowerCase().equals(matchString.toLowerCase()) || words.get(i).toLowerCase().contains(matchString.toLowerCase()))) {

                // A hit in the first three words keeps the whole text; later hits drop all but two
                // preceding words, e.g. hit at word 5 starts at word 3 after "...".
                if (i < 3) {
                    parsedString = "";

                    for (int x = 0; x < words.size(); x++) {
                        // Built with a leading space, so the excerpt starts with " ".
                        parsedString = parsedString + " " + words.get(x);
                    }

                } else {

                    parsedString = header;

                    for (int x = i - 2; x < words.size(); x++) {
                        parsedString = parsedString + " " + words.get(x);
                    }
                }
            }
        }

        if (parsedString.length() == 0) {
            parsedString = targetDescription;
        }

        return parsedString;
    }

    // Exact word hits score 2, partial hits 1; the total is multiplied by the matched term count and doubled for titles.
    private SearchMatch scoreMatches(SearchMatch match, String query, QuestionAndAnswer question, boolean searchTitle) {

        Highlights highlights = match.getHighlights();
        highlights.setQuestion(question);

        int score = match.getScore();
        boolean hasMatch = match.hasMatch();
        ArrayList<String> exactMatches = new ArrayList<>();
        ArrayList<String> partialMatches = new ArrayList<>();
        // Starts at 1, so one matched term leaves the score unchanged and each extra term
        // multiplies it further.
        int termsMatched = 1;

        String[] searchTerms = query.split(" ");
        String[] terms;

        if (searchTitle) {
            terms = question.getQuestion().split(" ");
        } else {
            terms = question.getAnswer().split(" ");
        }

        for (String term : searchTerms) {
            boolean hit = false;
            // Query words of two characters or fewer are ignored.
            if (term.length() > 2) {
                for (String t : terms) {
                    // Case-insensitive; one query word can hit several title words and score each.
                    if (t.toLowerCase().equals(term.toLowerCase())) {
                        exactMatches.add(t);
                        hit = true;
                        hasMatch = true;
                        score += 2;
                    } else if (t.toLowerCase().contains(term.toLowerCase())) {
                        partialMatches.add(t);
                        hit = true;
                        hasMatch = true;
                        score += 1;
                    }
                }

                if (hit) termsMatched += 1;
            }
        }

        if (searchTitle) {
            highlights.setTitleMatches(exactMatches);
            highlights.setPartialTitleMatches(partialMatches);
            // Title score includes any earlier score passed in; e.g. one exact hit of one term
            // gives 2*2*2 = 8.
            score = score * termsMatched * 2;
            match.setHighlights(highlights);
            question.setSpannableQuestion(buildHighlightedText(match, true));
            match.getHighlights().setQuestion(question);
        } else {
            highlights.setDescriptionMatches(exactMatches);
            highlights.setPartialDescriptionMatches(partialMatches);
            // Runs after the title pass, so the title score is multiplied again by the description
            // term count.
            score = score * termsMatched;
            match.setHighlights(highlights);
            question.setSpannableAnswer(buildHighlightedText(match, false));
            match.getHighlights().setQuestion(question);
        }

        match.setHasMatch(hasMatch);
        match.setScore(score);

        return match;
    }

    /**
     * Buckets by best kind of hit: exact title, exact description, partial title, partial
     * description; each match lands in one bucket.
     */
    private List<SearchMatch> groupAndSort(List<SearchMatch> allMatches) {

        List<SearchMatch> groupedList = new ArrayList<>();

        List<SearchMatch> descriptionMatches = new ArrayList<>();
        List<SearchMatch> titleMatches = new ArrayList<>();
        List<SearchMatch> partialDescriptionMatches = new ArrayList<>();
        List<SearchMatch> partialTitleMatches = new ArrayList<>();

        for (SearchMatch match : allMatches) {

            if (match.getHighlights().getTitleMatches().size() > 0) {
                titleMatches.add(match);
            } else if (match.getHighlights().getDescriptionMatches().size() > 0) {
                descriptionMatches.add(match);
            } else if (match.getHighlights().getPartialTitleMatches().size() > 0) {
                partialTitleMatches.add(match);
            } else if (match.getHighlights().getPartialDescriptionMatches().size() > 0) {
                partialDescriptionMatches.add(match);
            }
        }

        // Order within a bucket comes from SearchMatch's own compareTo.
        Collections.sort(titleMatches);
        Collections.sort(descriptionMatches);
        Collections.sort(partialTitleMatches);
        Collections.sort(partialDescriptionMatches);

        groupedList.addAll(titleMatches);
        groupedList.addAll(descriptionMatches);
        groupedList.addAll(partialTitleMatches);
        groupedList.addAll(partialDescriptionMatches);

        return groupedList;
    }

    public void setFragment(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Sets the query read by handleResponse before the fetch is started.
     */
    public void search(String query) {
        this.query = query;
        LiveData<List<TopicItem>> result = fetchResults();
        results.addSource(result, (results) -> onSearchComplete(result, results));
    }

    private void onSearchComplete(LiveData<List<TopicItem>> result, List<TopicItem> results) {
        this.results.setValue(results);
        // Detached after the first value, which may be the loading null, so later values are
        // dropped.
        this.results.removeSource(result);
    }
}
