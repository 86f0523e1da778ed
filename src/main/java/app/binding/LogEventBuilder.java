/*
 * Serves two roles through one set of untyped Object slots. As a builder, it collects the
 * properties of a datatransport event, and build() turns them into an EventInternal. As a view
 * binding, bindHeader and bindMenu fill the same slots with views from the header or the drawer
 * menu. Each role reads the slots back through casts, so an instance filled by one role fails with
 * ClassCastException when used by the other. build() and putAutoMetadata need autoMetadata to hold
 * a Map; the bind methods throw NullPointerException naming the first required view they cannot
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.norronia.mall.R;
import com.norronia.mall.customview.CustomGridView;

import java.util.Map;


import androidx.viewbinding.ViewBindings;

public final class LogEventBuilder {
    // These slots hold either the event properties read by build() or the views bound by bindHeader/bindMenu.
    public Object encodedPayload;
    public Object productId;
    public Object transportName;
    public Object eventMillis;
    public Object uptimeMillis;
    public Object autoMetadata;
    public Object complianceCode;
    public Object sourceId;
    public Object extras;
    public Object experiments;
    // Views of the main screen's header, set by bindHeader (logo, menu, wish and cart areas).
    public Object logoImage;
    public Object menuLayout;
    public Object wishLayout;
    public Object cartLayout;
    // The header's root view, set by bindHeader.
    public Object rootView;

    public LogEventBuilder() {
    }

    /**
     * Checks the five required slots in a fixed order and appends the name of each one that is
     * missing. With transportName and uptimeMillis null, the message reads "Missing required
     * properties: transportName uptimeMillis". The other five slots may stay null, because casting
     * null succeeds.
     */
    public EventInternal build() {
        // Starts empty, so isEmpty() below means every required slot was set. The first check can
        // assign with = because nothing has been appended yet.
        String missingProperties = "";
        if (this.transportName == null) {
            missingProperties = " transportName";
        }

        if (this.encodedPayload == null) {
            missingProperties += " encodedPayload";
        }

        if (this.eventMillis == null) {
            missingProperties += " eventMillis";
        }

        if (this.uptimeMillis == null) {
            missingProperties += " uptimeMillis";
        }

        if (this.autoMetadata == null) {
            missingProperties += " autoMetadata";
        }

        if (!missingProperties.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missingProperties));
        } else {
            // Each cast throws ClassCastException if its slot holds another type.
            // productId holds the event code. The library's EventInternal.Builder of this version
            // takes no product id (complianceCode), pseudonymous id (sourceId) or experiment ids
            // (extras, experiments), so those slots are cast and dropped.
            Integer productId = (Integer)this.productId;
            Integer complianceCode = (Integer)this.complianceCode;
            String sourceId = (String)this.sourceId;
            byte[] extras = (byte[])this.extras;
            byte[] experiments = (byte[])this.experiments;
            EventInternal.Builder builder = EventInternal.builder()
                    .setTransportName((String)this.transportName)
                    .setCode(productId)
                    .setEncodedPayload((EncodedPayload)this.encodedPayload)
                    .setEventMillis((Long)this.eventMillis)
                    .setUptimeMillis((Long)this.uptimeMillis);
            // Copies each map entry into the event's metadata, and an empty map adds none. The
            // unchecked cast means a map holding non-String keys or values fails only here, when
            // such an entry is passed on.
            for (Map.Entry<String, String> entry : ((Map<String, String>)this.autoMetadata).entrySet()) {
                builder.addMetadata(entry.getKey(), entry.getValue());
            }
            return builder.build();
        }
    }

    /**
     * Looks up ten required header children in nested order: back, badge, btn_detail, cart, count,
     * ivCart, logo, search, special and title. badge is checked but not kept. The views go into
     * the event slots (root in transportName, back in autoMetadata, title in encodedPayload, and
     * so on), and logo, cart and root are also copied into logoImage, cartLayout and rootView.
     */
    public static LogEventBuilder bindHeader(View rootView) {
        int missingId = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
        if (back != null) {
            missingId = R.id.badge;
            if ((FrameLayout) ViewBindings.findChildViewById(rootView, R.id.badge) != null) {
                missingId = R.id.btn_detail;
                ConstraintLayout btnDetail = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.btn_detail);
                if (btnDetail != null) {
                    missingId = R.id.cart;
                    ConstraintLayout cart = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cart);
                    if (cart != null) {
                        // The root is cast only after cart is found. A root that is not a
                        // ConstraintLayout throws ClassCastException rather than the missing-view
                        // error.
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        missingId = R.id.count;
                        TextView count = (TextView) ViewBindings.findChildViewById(rootView, R.id.count);
                        if (count != null) {
                            missingId = R.id.ivCart;
                            ImageView ivCart = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivCart);
                            if (ivCart != null) {
                                missingId = R.id.logo;
                                ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
                                if (logo != null) {
                                    missingId = R.id.search;
                                    ConstraintLayout search = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.search);
                                    if (search != null) {
                                        missingId = R.id.special;
                                        ImageView special = (ImageView) ViewBindings.findChildViewById(rootView, R.id.special);
                                        if (special != null) {
                                            missingId = R.id.title;
                                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                            if (title != null) {
                                                LogEventBuilder binding = new LogEventBuilder();
                                                binding.transportName = root;
                                                binding.autoMetadata = back;
                                                binding.eventMillis = btnDetail;
                                                binding.uptimeMillis = cart;
                                                binding.productId = count;
                                                binding.complianceCode = ivCart;
                                                binding.sourceId = logo;
                                                binding.extras = search;
                                                binding.experiments = special;
                                                binding.encodedPayload = title;
                                                binding.logoImage = logo;
                                                binding.cartLayout = cart;
                                                binding.rootView = root;
                                                // menu_layout and wish_layout are optional; when
                                                // either is absent its slot stays null and no
                                                // exception is raised.
                                                binding.menuLayout = ViewBindings.findChildViewById(rootView, R.id.menu_layout);
                                                binding.wishLayout = ViewBindings.findChildViewById(rootView, R.id.wish_layout);
                                                return binding;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. missingId was updated just before that lookup, so
        // getResourceName gives that view's full resource name, ending in id/logo when only the
        // logo is missing.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(missingId)
                )
        );
    }

    /**
     * The drawer include is the menu layout; binds it as bindMenu does.
     */
    public static LogEventBuilder bindDrawer(View rootView) {
        return bindMenu(rootView);
    }

    /**
     * Requires eleven drawer children in a fixed order; centerLine is only checked, and the other
     * ten are kept. closeBtn goes to transportName, the four grids to eventMillis, uptimeMillis,
     * autoMetadata and complianceCode, loginBtn to sourceId, menuTitle to productId, menuTitleBtn
     * to encodedPayload, servicecenterBtn to extras and settingBtn to experiments. logoImage,
     * menuLayout, wishLayout, cartLayout and rootView stay null.
     */
    public static LogEventBuilder bindMenu(View rootView) {
        int missingId = R.id.centerLine;
        if (ViewBindings.findChildViewById(rootView, R.id.centerLine) != null) {
            missingId = R.id.close_btn;
            ImageButton closeBtn = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.close_btn);
            if (closeBtn != null) {
                missingId = R.id.gride_food;
                CustomGridView gridFood = (CustomGridView) ViewBindings.findChildViewById(rootView, R.id.gride_food);
                if (gridFood != null) {
                    missingId = R.id.gride_life;
                    CustomGridView gridLife = (CustomGridView) ViewBindings.findChildViewById(rootView, R.id.gride_life);
                    if (gridLife != null) {
                        missingId = R.id.gride_recommendation;
                        CustomGridView gridRecommendation = (CustomGridView) ViewBindings.findChildViewById(rootView, R.id.gride_recommendation);
                        if (gridRecommendation != null) {
                            missingId = R.id.gride_special;
                            CustomGridView gridSpecial = (CustomGridView) ViewBindings.findChildViewById(rootView, R.id.gride_special);
                            if (gridSpecial != null) {
                                missingId = R.id.login_btn;
                                Button loginBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.login_btn);
                                if (loginBtn != null) {
                                    missingId = R.id.menu_title;
                                    TextView menuTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.menu_title);
                                    if (menuTitle != null) {
                                        missingId = R.id.menu_title_btn;
                                        TextView menuTitleBtn = (TextView) ViewBindings.findChildViewById(rootView, R.id.menu_title_btn);
                                        if (menuTitleBtn != null) {
                                            missingId = R.id.servicecenter_btn;
                                            Button servicecenterBtn = (Button) ViewBindings.findChildViewById(rootView, R.id.servicecenter_btn);
                                            if (servicecenterBtn != null) {
                                                missingId = R.id.setting_btn;
                                                ImageButton settingBtn = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.setting_btn);
                                                if (settingBtn != null) {
                                                    // rootView must be a ConstraintLayout, or this cast
                                                    // throws ClassCastException; the root itself goes
                                                    // into no slot.
                                                    ConstraintLayout root = (ConstraintLayout) rootView;
                                                    LogEventBuilder binding = new LogEventBuilder();
                                                    binding.transportName = closeBtn;
                                                    binding.eventMillis = gridFood;
                                                    binding.uptimeMillis = gridLife;
                                                    binding.autoMetadata = gridRecommendation;
                                                    binding.complianceCode = gridSpecial;
                                                    binding.sourceId = loginBtn;
                                                    binding.productId = menuTitle;
                                                    binding.encodedPayload = menuTitleBtn;
                                                    binding.extras = servicecenterBtn;
                                                    binding.experiments = settingBtn;
                                                    return binding;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    /**
     * Adds one entry to the Map in autoMetadata, so that slot must already hold a mutable Map. If
     * the slot is null, it throws IllegalStateException. On a bound header or menu, where the slot
     * holds a view, the cast throws ClassCastException. As with Map.put, a repeated key replaces
     * the earlier value.
     */
    public void putAutoMetadata(String key, String value) {
        Map autoMetadata = (Map)this.autoMetadata;
        if (autoMetadata == null) {
            throw new IllegalStateException("Property \"autoMetadata\" has not been set");
        } else {
            autoMetadata.put(key, value);
        }
    }

}
