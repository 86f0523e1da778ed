/*
 * Names each tab that a TabLayoutMediator creates, using the title of the TabDataList at the same
 * position in tabs. Every viewType value leads to the same call.
 */
package app.ui3;

import com.norronia.mall.base.TabDataList;
import com.google.android.material.tabs.TabLayout;

import java.util.List;
import com.google.android.material.tabs.TabLayoutMediator;

public final class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy {
    public final List tabs;
    public final int viewType;

    public TabTitleBinder(int i, List list) {
        this.viewType = i;
        this.tabs = list;
    }

    @Override // com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy
    public final void onConfigureTab(TabLayout.Tab tabItem, int i) {
        List list = this.tabs;
        int i2 = this.viewType;
        // All three branches do the same thing, so viewType has no effect on the result.
        switch (i2) {
            case 0:
                // tabs must have at least as many entries as the mediator has tabs; a shorter list
                // throws IndexOutOfBoundsException here.
                tabItem.setText(((TabDataList) list.get(i)).getTitle());
                return;
            case 1:
                tabItem.setText(((TabDataList) list.get(i)).getTitle());
                return;
            default:
                tabItem.setText(((TabDataList) list.get(i)).getTitle());
                return;
        }
    }
}
