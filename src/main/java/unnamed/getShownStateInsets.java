package unnamed;

/** The user query page's query button. */
public interface getShownStateInsets {

    void onQueryClicked();
}
