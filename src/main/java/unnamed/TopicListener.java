/*
 * Receives the title of the help row the user picked, with topics and questions reported through
 * separate methods.
 */
package unnamed;

/**
 * Told which row of the help lists the user picked, by its title.
 */
public interface TopicListener {

    void onTopicSelected(String title);

    void onQuestionSelected(String title);
}
