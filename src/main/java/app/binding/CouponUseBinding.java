/*
 * Serves two unrelated uses through twelve untyped slots. Built with the no-argument constructor,
 * the slots hold corner treatments, corner sizes and edge treatments that toShape assembles into a
 * ShapeAppearanceModel. Built by inflate, the same slots hold the views of an item_coupon_use row,
 * read back through typed getters that cast each slot. How an instance was created fixes which use
 * it supports. The getters cast to TextView or View and toShape casts to shape types, so each
 * throws ClassCastException on the other kind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.R;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.shape.AbsoluteCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

// The same slots hold either shape parts (default constructor) or the inflated views (inflate).
public final class CouponUseBinding {
    /**
     * The slots are Object so one instance can carry either kind of content; for example, root is
     * the top-left corner treatment in shape use and the row's root view in inflate use.
     */
    public Object root;
    public Object container_view_product;
    public Object line;
    public Object tv_date;
    public Object tv_down;
    public Object tv_end;
    public Object tv_flag;
    public Object tv_is_app;
    public Object tv_new_member;
    public Object tv_price;
    public Object tv_sub_title;
    public Object tv_title;

    /**
     * Fills the slots with the parts that toShape reads: four RoundedCornerTreatment corners, four
     * AbsoluteCornerSize(0.0F) radii and four EdgeTreatment edges, in toShape's order.
     */
    public CouponUseBinding() {
        // With every radius set to zero, the rounded treatments produce no visible curve, so the
        // default shape has square corners until a slot is replaced.
        root = new RoundedCornerTreatment();
        container_view_product = new RoundedCornerTreatment();
        line = new RoundedCornerTreatment();
        tv_date = new RoundedCornerTreatment();
        tv_down = new AbsoluteCornerSize(0.0F);
        tv_end = new AbsoluteCornerSize(0.0F);
        tv_flag = new AbsoluteCornerSize(0.0F);
        tv_is_app = new AbsoluteCornerSize(0.0F);
        tv_new_member = new EdgeTreatment();
        tv_price = new EdgeTreatment();
        tv_sub_title = new EdgeTreatment();
        tv_title = new EdgeTreatment();
    }

    /**
     * Only RoundedCornerTreatment and CutCornerTreatment are told apart. A RoundedCornerTreatment
     * returns before the CutCornerTreatment test. Null or any other CornerTreatment passes through
     * with no effect.
     */
    public static void checkCorner(CornerTreatment corner) {
        if (corner instanceof RoundedCornerTreatment) {
            ((RoundedCornerTreatment) corner).getClass();
            return;
        }
        if (corner instanceof CutCornerTreatment) {
            ((CutCornerTreatment) corner).getClass();
        }
    }

    public static CouponUseBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated without attaching it to parent; parent only supplies layout
        // parameters.
        View view = inflater.inflate(R.layout.item_coupon_use, parent, false);
        // id is set before each lookup so the final throw names the first missing child. For
        // example, a layout without tv_end passes six checks and reports tv_end.
        int id = R.id.container;
        // container and tv are only tested for presence here; getContainer fetches container again
        // when asked.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container) != null) {
            id = R.id.container_view_product;
            ConstraintLayout container_view_product =
                    (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.container_view_product);
            if (container_view_product != null) {
                id = R.id.line;
                // line is an ImageView here but a RoundedCornerTreatment in the shape form, which
                // is why the slot is typed Object.
                ImageView line = (ImageView) ViewBindings.findChildViewById(view, R.id.line);
                if (line != null) {
                    id = R.id.tv;
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.tv) != null) {
                        id = R.id.tv_date;
                        TextView tv_date = (TextView) ViewBindings.findChildViewById(view, R.id.tv_date);
                        if (tv_date != null) {
                            id = R.id.tv_down;
                            TextView tv_down = (TextView) ViewBindings.findChildViewById(view, R.id.tv_down);
                            if (tv_down != null) {
                                id = R.id.tv_end;
                                TextView tv_end = (TextView) ViewBindings.findChildViewById(view, R.id.tv_end);
                                if (tv_end != null) {
                                    id = R.id.tv_flag;
                                    TextView tv_flag = (TextView) ViewBindings.findChildViewById(view, R.id.tv_flag);
                                    if (tv_flag != null) {
                                        id = R.id.tv_is_app;
                                        TextView tv_is_app =
                                                (TextView) ViewBindings.findChildViewById(view, R.id.tv_is_app);
                                        if (tv_is_app != null) {
                                            id = R.id.tv_new_member;
                                            TextView tv_new_member =
                                                    (TextView) ViewBindings.findChildViewById(view, R.id.tv_new_member);
                                            if (tv_new_member != null) {
                                                id = R.id.tv_price;
                                                TextView tv_price =
                                                        (TextView) ViewBindings.findChildViewById(view, R.id.tv_price);
                                                if (tv_price != null) {
                                                    id = R.id.tv_sub_title;
                                                    TextView tv_sub_title = (TextView) ViewBindings
                                                            .findChildViewById(view, R.id.tv_sub_title);
                                                    if (tv_sub_title != null) {
                                                        id = R.id.tv_title;
                                                        TextView tv_title = (TextView) ViewBindings
                                                                .findChildViewById(view, R.id.tv_title);
                                                        if (tv_title != null) {
                                                            // The inflated root must be a ConstraintLayout;
                                                            // otherwise this cast throws ClassCastException
                                                            // rather than the missing-view error.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            // The int constructor leaves all twelve slots null,
                                                            // skipping the default constructor's shape objects.
                                                            // Every slot is then overwritten, so none keeps a
                                                            // null or a shape part.
                                                            CouponUseBinding binding = new CouponUseBinding(0);
                                                            binding.root = root;
                                                            binding.container_view_product = container_view_product;
                                                            binding.line = line;
                                                            binding.tv_date = tv_date;
                                                            binding.tv_down = tv_down;
                                                            binding.tv_end = tv_end;
                                                            binding.tv_flag = tv_flag;
                                                            binding.tv_is_app = tv_is_app;
                                                            binding.tv_new_member = tv_new_member;
                                                            binding.tv_price = tv_price;
                                                            binding.tv_sub_title = tv_sub_title;
                                                            binding.tv_title = tv_title;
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
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Builds a model from the twelve slots, one setter each, casting every slot to the shape type
     * its setter takes. Only instances whose slots hold shape parts, as after the default
     * constructor, succeed. On an inflated binding the first cast, of root to CornerTreatment,
     * throws ClassCastException.
     */
    public ShapeAppearanceModel toShape() {
        return new ShapeAppearanceModel.Builder()
                .setTopLeftCorner((CornerTreatment) root)
                .setTopRightCorner((CornerTreatment) container_view_product)
                .setBottomRightCorner((CornerTreatment) line)
                .setBottomLeftCorner((CornerTreatment) tv_date)
                .setTopLeftCornerSize((CornerSize) tv_down)
                .setTopRightCornerSize((CornerSize) tv_end)
                .setBottomRightCornerSize((CornerSize) tv_flag)
                .setBottomLeftCornerSize((CornerSize) tv_is_app)
                .setTopEdge((EdgeTreatment) tv_new_member)
                .setRightEdge((EdgeTreatment) tv_price)
                .setBottomEdge((EdgeTreatment) tv_sub_title)
                .setLeftEdge((EdgeTreatment) tv_title)
                .build();
    }

    /**
     * Leaves every Object field at its default of null; inflate uses it before assigning the
     * views.
     */
    public CouponUseBinding(int ignored) {}

    // Typed names of the item_coupon_use views that UseCouponAdapter binds.
    public TextView getTvIsApp() {
        // Each of these getters casts its slot to TextView, so it works only after inflate. On a
        // default-constructed instance the slot holds a shape part and the cast throws
        // ClassCastException.
        return (TextView) tv_is_app;
    }

    public TextView getTvPrice() {
        return (TextView) tv_price;
    }

    public TextView getTvTitle() {
        return (TextView) tv_title;
    }

    public TextView getTvSubTitle() {
        return (TextView) tv_sub_title;
    }

    public TextView getTvDate() {
        return (TextView) tv_date;
    }

    public TextView getTvEnd() {
        return (TextView) tv_end;
    }

    public TextView getTvNewMember() {
        return (TextView) tv_new_member;
    }

    public TextView getTvFlag() {
        return (TextView) tv_flag;
    }

    public TextView getTvDown() {
        return (TextView) tv_down;
    }

    // The use button: the row's container, looked up (but not kept) by inflate.
    public ConstraintLayout getContainer() {
        // Searches root and its descendants on every call rather than reading a stored field, so
        // each call repeats the search. root must be a View, which holds only after inflate. The
        // generic result is cast to ConstraintLayout on return, so a view of another type with
        // this id throws ClassCastException.
        return ((View) root).findViewById(R.id.container);
    }
}
