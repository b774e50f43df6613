package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the guest frequently used operations (AveaOIMApplication.frequentMenus), as many per page
 * as fit (AppConstants.pagerItemCount); choosing one opens its screen in the host activity.
 */
public class MisafirPagerAdapter extends FragmentStatePagerAdapter {

    private static final int DEFAULT_PAGE_SIZE = 6;

    private final int itemCount;

    public MisafirPagerAdapter(FragmentManager fm, BaseActivity activity, int itemCount) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.itemCount = itemCount;
    }

    static int pageSize() {
        return AppConstants.pagerItemCount > 0 ? AppConstants.pagerItemCount : DEFAULT_PAGE_SIZE;
    }

    @Override
    public int getCount() {
        return (itemCount + pageSize() - 1) / pageSize();
    }

    @Override
    public Fragment getItem(int position) {
        return Page.newInstance(position);
    }

    /** One page of operations. */
    public static class Page extends Fragment {

        private static final String KEY_PAGE = "page";

        static Page newInstance(int page) {
            Bundle args = new Bundle();
            args.putInt(KEY_PAGE, page);
            Page fragment = new Page();
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            int page = requireArguments().getInt(KEY_PAGE);
            List<MenuItem2> menus = AveaOIMApplication.frequentMenus;
            final List<MenuItem2> items = new ArrayList<>();
            for (int i = page * pageSize(); menus != null && i < menus.size() && i < (page + 1) * pageSize(); i++) {
                items.add(menus.get(i));
            }
            List<String> names = new ArrayList<>();
            for (MenuItem2 item : items) {
                names.add(item.name);
            }
            ListView listView = new ListView(requireContext());
            listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
            listView.setOnItemClickListener((parent, view, index, id) -> open(items.get(index)));
            return listView;
        }

        private void open(MenuItem2 item) {
            if (getActivity() instanceof BaseActivity) {
                Bundle args = new Bundle();
                args.putString("MenuHeaderName", item.name);
                args.putString("MenuScreenName", item.screenName);
                ((BaseActivity) getActivity()).openFragment(item.screenName, args, true);
            }
        }
    }
}
