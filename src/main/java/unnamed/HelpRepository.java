/*
 * Loads the help topics from TOPICS_PATH once for each process, keeps them in memory, and answers
 * later fetches from that copy at once. fetchTopics and fetchAnswer build on fetchAllTopics and
 * pick one topic or one question out of the full list when it arrives. submitForm posts to
 * CONTACT_PATH, and its result is not cached. Replies are parsed with Gson; a missing reply or a
 * failed flag gives ERROR with the service's message or the generic one.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.more.help_and_support.model.QuestionAndAnswer;
import com.zenmefen.oim.more.help_and_support.model.Topic;
import com.zenmefen.oim.more.help_and_support.model.TopicsResponse;

import java.util.List;

/**
 * The help and support content (topics with their questions and answers) from the mobile-line
 * services, loaded once and kept, and the contact form's sending. Each call answers a LiveData of
 * {@link Resource}: LOADING, then SUCCESS with the data or ERROR with the message.
 */
public class HelpRepository {

    public static final String TOPICS_PATH = "/help/topics";
    public static final String CONTACT_PATH = "/help/contact";

    /**
     * Built on the first getInstance call; the lock keeps two threads from building two instances.
     */
    private static HelpRepository instance;

    /**
     * Null until a fetch succeeds. A failed fetch leaves it null, so the next call asks the
     * service again, and nothing ever clears it.
     */
    private List<Topic> topics;

    public static synchronized HelpRepository getInstance() {
        if (instance == null) {
            instance = new HelpRepository();
        }
        return instance;
    }

    /** Every topic with its questions. */
    public LiveData<Resource> fetchAllTopics() {
        // Starts as LOADING so an observer sees loading before the reply; with a cached list it
        // moves to SUCCESS before it is returned.
        MutableLiveData<Resource> result = new MutableLiveData<>(Resource.loading(null));
        if (topics != null) {
            result.setValue(Resource.success(topics));
            return result;
        }
        // Two calls made before the first reply both send a request, and the later reply replaces
        // the cached list.
        new RemoteDataSource(context()).get(TOPICS_PATH, body -> {
            // An empty reply body gives a null response, which takes the error branch with the
            // generic message.
            TopicsResponse response = body == null ? null : new Gson().fromJson(body, TopicsResponse.class);
            if (response != null && response.isSuccessFull() && response.getTopics() != null) {
                topics = response.getTopics();
                result.setValue(Resource.success(topics));
            } else {
                result.setValue(Resource.error(message(response), null));
            }
        });
        return result;
    }

    /** One topic with its questions (data null when there is no such topic). */
    public LiveData<Resource> fetchTopics(int topicId) {
        // Example: with topics 1 and 2 loaded, topic id 2 gives SUCCESS with topic 2, while topic
        // id 9 gives SUCCESS with null data, not ERROR.
        return map(fetchAllTopics(), all -> {
            for (Topic topic : all) {
                if (topic.getId() == topicId) {
                    return topic;
                }
            }
            return null;
        });
    }

    /** One question with its answer; a topic id of -1 looks in every topic. */
    public LiveData<Resource> fetchAnswer(int topicId, int questionId) {
        return map(fetchAllTopics(), all -> {
            for (Topic topic : all) {
                // Topics are searched in list order and the first question with a matching id
                // wins; topics without questions are skipped.
                if ((topicId == -1 || topic.getId() == topicId) && topic.getQuestions() != null) {
                    for (QuestionAndAnswer question : topic.getQuestions()) {
                        if (question.getId() == questionId) {
                            return question;
                        }
                    }
                }
            }
            return null;
        });
    }

    /** Sends the contact form about a question; SUCCESS carries the service's answer text. */
    public LiveData<Resource> submitForm(String fullName, String email, String message, String questionId) {
        MutableLiveData<Resource> result = new MutableLiveData<>(Resource.loading(null));
        // The form goes as name and value pairs after the callback, and each value, questionId
        // included, is passed as given.
        new RemoteDataSource(context()).post(CONTACT_PATH, body -> {
            BaseModel response = body == null ? null : new Gson().fromJson(body, BaseModel.class);
            if (response != null && response.isSuccessFull()) {
                result.setValue(Resource.success(response.getMessage()));
            } else {
                result.setValue(Resource.error(message(response), null));
            }
        }, "fullName", fullName, "email", email, "message", message, "questionId", questionId);
        return result;
    }

    private interface Finder {
        Object find(List<Topic> topics);
    }

    @SuppressWarnings("unchecked")
    private static LiveData<Resource> map(LiveData<Resource> all, Finder finder) {
        // LOADING and ERROR pass through unchanged, and only SUCCESS has its data swapped for what
        // the finder picked; Transformations.map runs only while the returned LiveData is
        // observed.
        return androidx.lifecycle.Transformations.map(all, resource -> resource.status == Status.SUCCESS
                ? Resource.success(finder.find((List<Topic>) resource.data)) : resource);
    }

    /**
     * The service's own message wins; otherwise the generic error text is used.
     */
    private String message(BaseModel response) {
        return response != null && response.getMessage() != null ? response.getMessage()
                : context().getString(com.obvevex.AveaOIM.R.string.GENERIC_ERROR_MESSAGE);
    }

    private static Context context() {
        // The application context, so the singleton never holds an activity.
        return AveaOIMApplication.getInstance();
    }
}
