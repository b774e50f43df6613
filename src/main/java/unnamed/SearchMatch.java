/*
 * Mutable result of a help search; compareTo orders matches by score, highest first, so sorting a
 * list puts the best match at the head.
 */
package unnamed;

import com.zenmefen.oim.more.help_and_support.model.QuestionAndAnswer;
import com.zenmefen.oim.more.help_and_support.model.Topic;

/**
 * A question that a help search found, with its topic, what matched and its score; the higher
 * score sorts first.
 */
public class SearchMatch implements Comparable<SearchMatch> {

    /**
     * Starts as a new Highlights, so getHighlights is not null unless setHighlights is given null.
     */
    private Highlights highlights = new Highlights();
    private boolean hasMatch;
    private int score;
    private QuestionAndAnswer question;
    private Topic topic;

    public Highlights getHighlights() {
        return highlights;
    }

    public void setHighlights(Highlights highlights) {
        this.highlights = highlights;
    }

    public boolean hasMatch() {
        return hasMatch;
    }

    public void setHasMatch(boolean hasMatch) {
        this.hasMatch = hasMatch;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public QuestionAndAnswer getQuestion() {
        return question;
    }

    public void setQuestion(QuestionAndAnswer question) {
        this.question = question;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    @Override
    public int compareTo(SearchMatch other) {
        // The arguments are swapped to sort in descending order. For scores 5 and 3, compare(3, 5)
        // is negative, so the match scoring 5 comes first; equal scores give 0.
        return Integer.compare(other.score, score);
    }
}
