/*
 * Navigates the help flow of a fragment activity. Help screens are built by class name through the
 * activity's fragment factory and swapped into the root content view. Outside links go to whatever
 * app handles the intent. Failures on either path are reported and do not propagate.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Opens the help screens: the topic list inside the help activity, a topic's answer, and outside
 * links in the app that handles them.
 */
public class IntentLauncher {

    /**
     * Alias key looked up in FragmentNameAliases to get the class name of the topics fragment.
     */
    private static final String HELP_TOPICS = "yardim";
    private static final String HELP_DETAILS = "com.zenmefen.oim.login.help.HelpDetailsFragment";

    private final FragmentActivity activity;

    public IntentLauncher(FragmentActivity activity) {
        this.activity = activity;
    }

    public IntentLauncher(Fragment fragment) {
        this(fragment.requireActivity());
    }

    /**
     * Shows the help topics as the activity's content.
     */
    public void show() {
        // A null class name from the alias lookup makes replaceContent do nothing.
        replaceContent(FragmentNameAliases.aliases.get(HELP_TOPICS), null);
    }

    /**
     * Shows the answer of a help item (its question as the topic) over the topics; Back returns to
     * the list.
     */
    public void openItem(HelpAdapter.HelpItem item) {
        android.os.Bundle args = new android.os.Bundle();
        args.putString("topic", item.question);
        args.putString("message", item.answer);
        replaceContent(HELP_DETAILS, args);
    }

    public void startActivity(String action, Uri uri) {
        try {
            activity.startActivity(new Intent(action, uri));
        } catch (ActivityNotFoundException e) {
            ErrorReporter.report(e);
        }
    }

    private void replaceContent(String fragmentClass, android.os.Bundle args) {
        if (fragmentClass == null) {
            return;
        }
        try {
            Fragment fragment = activity.getSupportFragmentManager().getFragmentFactory()
                    .instantiate(activity.getClassLoader(), fragmentClass);
            fragment.setArguments(args);
            // The first fragment placed in the empty content view is not stacked, so Back never
            // steps back to an empty container; each later swap is stacked, so Back restores the
            // previous screen.
            boolean first = activity.getSupportFragmentManager().findFragmentById(android.R.id.content) == null;
            androidx.fragment.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment);
            if (!first) {
                transaction.addToBackStack(null);
            }
            transaction.commit();
        } catch (RuntimeException e) {
            ErrorReporter.report(e);
        }
    }
}
