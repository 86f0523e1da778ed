package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * The side menu (layout_side_menu) of the tab special screen, under the names OptionCallback gives
 * its views: the four category grids, the title, the setting and close buttons, and the login and
 * service centre buttons.
 */
public final class TabSideMenuBinding {
    public final View root;
    public final View foodGrid;
    public final View lifeGrid;
    public final View recommendGrid;
    public final View specialGrid;
    public final View titleText;
    public final View closeButton;
    public final View backButton;
    public final View primaryButton;
    public final View secondaryButton;

    public TabSideMenuBinding(View root) {
        this.root = root;
        this.foodGrid = ViewBindings.findChildViewById(root, R.id.gride_food);
        this.lifeGrid = ViewBindings.findChildViewById(root, R.id.gride_life);
        this.recommendGrid = ViewBindings.findChildViewById(root, R.id.gride_recommendation);
        this.specialGrid = ViewBindings.findChildViewById(root, R.id.gride_special);
        this.titleText = ViewBindings.findChildViewById(root, R.id.menu_title);
        this.closeButton = ViewBindings.findChildViewById(root, R.id.setting_btn);
        this.backButton = ViewBindings.findChildViewById(root, R.id.close_btn);
        this.primaryButton = ViewBindings.findChildViewById(root, R.id.login_btn);
        this.secondaryButton = ViewBindings.findChildViewById(root, R.id.servicecenter_btn);
    }
}
