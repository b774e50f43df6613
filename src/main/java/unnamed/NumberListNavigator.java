package unnamed;

import com.zenmefen.oim.more.network_services.call_blocking.models.enums.ListType;

/** The call blocking screen's pages. */
public interface NumberListNavigator {

    /** The lists again, on the list's tab. */
    void refreshTab(ListType listType);

    /** The announcement played for the list. */
    void showAnnounce(ListType listType);
}
