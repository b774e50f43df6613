package com.zenmefen.oim.more.help_and_support;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import unnamed.Event;
import unnamed.EventBus;
import unnamed.HelpRepository;
import androidx.lifecycle.MutableLiveData;
import com.zenmefen.oim.more.help_and_support.model.QuestionAndAnswer;
import unnamed.QuestionSelectedEvent;
import unnamed.Resource;
import unnamed.Status;
import com.zenmefen.oim.more.help_and_support.model.Topic;
import unnamed.TopicItem;
import unnamed.TopicListener;
import unnamed.TopicSelectedEvent;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

/**
 * Lists either all topics or the questions of one topic, chosen by topicId.
 */
public class TopicListViewModel extends ViewModel {

    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private final MutableLiveData<String> message = new MutableLiveData<>();
    private HelpRepository repository = HelpRepository.getInstance();
    private TopicListener listener;
    private int topicId;

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public void setListener(TopicListener listener) {
        this.listener = listener;
    }

    /**
     * topicId -1 means all topics; setTopicId must run first, since the default 0 loads topic 0.
     */
    public LiveData<List<TopicItem>> getTopics() {

        if (topicId == -1) {
            return loadAllTopics();
        }

        return loadTopics();
    }

    private LiveData<List<TopicItem>> loadAllTopics() {

        return Transformations.map(
                repository.fetchAllTopics(),
                this::onAllTopicsResult
        );
    }

    private List<TopicItem> onAllTopicsResult(Resource resource) {

        loading.setValue(resource.status == Status.LOADING);
        // Cleared so no topic title from an earlier load stays shown on the all-topics list.
        message.setValue(null);

        if (resource.status == Status.SUCCESS) {

            List<TopicItem> items = new ArrayList<>();
            for (Topic topic : (List<Topic>) resource.data) {
                items.add(new TopicItem(topic));
            }

            return items;
        } else if (resource.status == Status.ERROR) {
            errorMessage.setValue(new Event<>(resource.message));
        }

        return null;
    }

    private LiveData<List<TopicItem>> loadTopics() {

        return Transformations.map(
                repository.fetchTopics(topicId),
                this::onTopicsResult
        );
    }

    private List<TopicItem> onTopicsResult(Resource resource) {

        loading.setValue(resource.status == Status.LOADING);

        // Errors are not reported here; a failed or empty load just maps to null.
        if (resource.status == Status.SUCCESS && resource.data != null) {

            // The single topic's title is published as the header message.
            message.setValue(((Topic) resource.data).getTitle());
            List<TopicItem> items = new ArrayList<>();
            for (QuestionAndAnswer question : ((Topic) resource.data).getQuestions()) {
                items.add(new TopicItem(question));
            }

            return items;
        }

        return null;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }

    /**
     * Uses the same -1 check as getTopics, so items are topics in the first branch and questions
     * in the second; a listener must be set before clicks.
     */
    public void onTopicClick(TopicItem item) {
        if (topicId == -1) {
            listener.onTopicSelected(item.getTitle());
            EventBus.getDefault().post(new TopicSelectedEvent(item.getTopic().getId()));
        } else {
            listener.onQuestionSelected(item.getTitle());
            EventBus.getDefault().post(new QuestionSelectedEvent(item.getQuestion().getId()));
        }
    }
}
