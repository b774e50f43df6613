/*
 * One row of the help lists, wrapping a topic, a question or both. The title getters prefer the
 * question when there is one and fall back to the topic's title, and the highlighted versions fall
 * back to plain text when the search produced no styled form.
 */
package unnamed;

import com.zenmefen.oim.more.help_and_support.model.QuestionAndAnswer;
import com.zenmefen.oim.more.help_and_support.model.Topic;

/**
 * A row of the help lists: a topic, or a question (with its topic when a search found it).
 */
public class TopicItem {

    private final Topic topic;
    private final QuestionAndAnswer question;

    public TopicItem(Topic topic) {
        this(topic, null);
    }

    public TopicItem(QuestionAndAnswer question) {
        this(null, question);
    }

    /**
     * A search result carries both; the single-argument constructors leave the other side null.
     */
    public TopicItem(Topic topic, QuestionAndAnswer question) {
        this.topic = topic;
        this.question = question;
    }

    public Topic getTopic() {
        return topic;
    }

    public QuestionAndAnswer getQuestion() {
        return question;
    }

    /** The question, or the topic's title. */
    public String getTitle() {
        // A question always wins over the topic; a row with neither set is not handled.
        return question != null ? question.getQuestion() : topic.getTitle();
    }

    /** The question with the search's matches in bold, when there is one. */
    public CharSequence getHighlightedTitle() {
        // Falls back to the plain title when there is no question or no styled question.
        return question != null && question.getSpannableQuestion() != null ? question.getSpannableQuestion() : getTitle();
    }

    /** The part of the answer around the search's matches, when there is one. */
    public CharSequence getHighlightedDescription() {
        // Always null for topic rows, so the row's description is empty for them.
        return question != null ? question.getSpannableAnswer() : null;
    }
}
