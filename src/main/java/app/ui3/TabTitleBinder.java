package app.ui3;

import com.norronia.mall.base.TabDataList;
import com.norronia.mall.view.MainActivity;
import com.norronia.mall.view.TabSpecialActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Sets a tab's title from the TabDataList at the same position in tabs.
 */
public final class TabTitleBinder {
    public final List tabs;
    public final int viewType;

    public TabTitleBinder(int i, List list) {
        this.viewType = i;
        this.tabs = list;
    }

    /**
     * Every viewType branch does the same. i must be a valid index into tabs, or List.get throws.
     */
    public final void bindTitle(TabLayout.Tab tabItem, int i) {
        List list = this.tabs;
        int i2 = this.viewType;
        switch (i2) {
            case 0:
                int i3 = MainActivity.NONE;
                tabItem.setText(((TabDataList) list.get(i)).getTitle());
                return;
            case 1:
                int i4 = MainActivity.NONE;
                tabItem.setText(((TabDataList) list.get(i)).getTitle());
                return;
            default:
                int i5 = TabSpecialActivity.DEFAULT_FLAGS;
                tabItem.setText(((TabDataList) list.get(i)).getTitle());
                return;
        }
    }
}
