/*
 * Holds one question and the words a help search matched in it, split by where they matched (title
 * or answer) and by whether the match was whole or partial. The four lists start empty and become
 * null only when a setter is given null. The setters keep the list they receive rather than a
 * copy, so later changes the caller makes to that list show here.
 */
package unnamed;

import com.zenmefen.oim.more.help_and_support.model.QuestionAndAnswer;

import java.util.ArrayList;
import java.util.List;

/**
 * The words of a question's title and answer that a help search found, whole or in part.
 */
public class Highlights {

    /**
     * Null until setQuestion is called.
     */
    private QuestionAndAnswer question;
    private List<String> titleMatches = new ArrayList<>();
    private List<String> partialTitleMatches = new ArrayList<>();
    private List<String> descriptionMatches = new ArrayList<>();
    private List<String> partialDescriptionMatches = new ArrayList<>();

    public QuestionAndAnswer getQuestion() {
        return question;
    }

    public void setQuestion(QuestionAndAnswer question) {
        this.question = question;
    }

    public List<String> getTitleMatches() {
        return titleMatches;
    }

    public void setTitleMatches(List<String> titleMatches) {
        this.titleMatches = titleMatches;
    }

    public List<String> getPartialTitleMatches() {
        return partialTitleMatches;
    }

    public void setPartialTitleMatches(List<String> partialTitleMatches) {
        this.partialTitleMatches = partialTitleMatches;
    }

    public List<String> getDescriptionMatches() {
        return descriptionMatches;
    }

    public void setDescriptionMatches(List<String> descriptionMatches) {
        this.descriptionMatches = descriptionMatches;
    }

    public List<String> getPartialDescriptionMatches() {
        return partialDescriptionMatches;
    }

    public void setPartialDescriptionMatches(List<String> partialDescriptionMatches) {
        this.partialDescriptionMatches = partialDescriptionMatches;
    }
}
