package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norronia.mall.R;

import shape.CornerRadius;
import shape.CutCorner;
import shape.EdgeShape;
import shape.FixedCornerRadius;
import shape.RoundCorner;
import shape.ShapeSpec;
import treatment.CornerShape;
import util.ViewFinder;

// The same slots hold either shape parts (default constructor) or the inflated views (inflate).
public final class CouponUseBinding {
    /**
     * The slots are typed Object so one object can hold either form. Which form a slot holds
     * depends only on the constructor used.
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
     * Fills the slots with the parts that toShape reads: four RoundCorner corners, four
     * FixedCornerRadius(0.0F) radii and four EdgeShape(0) edges, in toShape's order.
     */
    public CouponUseBinding() {
        root = new RoundCorner();
        container_view_product = new RoundCorner();
        line = new RoundCorner();
        tv_date = new RoundCorner();
        tv_down = new FixedCornerRadius(0.0F);
        tv_end = new FixedCornerRadius(0.0F);
        tv_flag = new FixedCornerRadius(0.0F);
        tv_is_app = new FixedCornerRadius(0.0F);
        tv_new_member = new EdgeShape(0);
        tv_price = new EdgeShape(0);
        tv_sub_title = new EdgeShape(0);
        tv_title = new EdgeShape(0);
    }

    /**
     * Only RoundCorner and CutCorner are told apart. A RoundCorner returns before the CutCorner
     * test. Null or any other CornerShape passes through with no effect.
     */
    public static void checkCorner(CornerShape corner) {
        if (corner instanceof RoundCorner) {
            ((RoundCorner) corner).getClass();
            return;
        }
        if (corner instanceof CutCorner) {
            ((CutCorner) corner).getClass();
        }
    }

    /**
     * Inflates item_coupon_use without attaching it, so parent only supplies layout params and the
     * caller must add the view. Throws NullPointerException naming the first required child that
     * is absent.
     */
    public static CouponUseBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_coupon_use, parent, false);
        // id is set before each lookup, so on failure it holds the id that came back null.
        // container and tv must exist but are never stored.
        int id = R.id.container;
        if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.container) != null) {
            id = R.id.container_view_product;
            ConstraintLayout container_view_product =
                    (ConstraintLayout) ViewFinder.findChildViewById(view, R.id.container_view_product);
            if (container_view_product != null) {
                id = R.id.line;
                ImageView line = (ImageView) ViewFinder.findChildViewById(view, R.id.line);
                if (line != null) {
                    id = R.id.tv;
                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tv) != null) {
                        id = R.id.tv_date;
                        TextView tv_date = (TextView) ViewFinder.findChildViewById(view, R.id.tv_date);
                        if (tv_date != null) {
                            id = R.id.tv_down;
                            TextView tv_down = (TextView) ViewFinder.findChildViewById(view, R.id.tv_down);
                            if (tv_down != null) {
                                id = R.id.tv_end;
                                TextView tv_end = (TextView) ViewFinder.findChildViewById(view, R.id.tv_end);
                                if (tv_end != null) {
                                    id = R.id.tv_flag;
                                    TextView tv_flag = (TextView) ViewFinder.findChildViewById(view, R.id.tv_flag);
                                    if (tv_flag != null) {
                                        id = R.id.tv_is_app;
                                        TextView tv_is_app =
                                                (TextView) ViewFinder.findChildViewById(view, R.id.tv_is_app);
                                        if (tv_is_app != null) {
                                            id = R.id.tv_new_member;
                                            TextView tv_new_member =
                                                    (TextView) ViewFinder.findChildViewById(view, R.id.tv_new_member);
                                            if (tv_new_member != null) {
                                                id = R.id.tv_price;
                                                TextView tv_price =
                                                        (TextView) ViewFinder.findChildViewById(view, R.id.tv_price);
                                                if (tv_price != null) {
                                                    id = R.id.tv_sub_title;
                                                    TextView tv_sub_title = (TextView) ViewFinder
                                                            .findChildViewById(view, R.id.tv_sub_title);
                                                    if (tv_sub_title != null) {
                                                        id = R.id.tv_title;
                                                        TextView tv_title = (TextView) ViewFinder
                                                                .findChildViewById(view, R.id.tv_title);
                                                        if (tv_title != null) {
                                                            // The layout's root must be a ConstraintLayout, or
                                                            // this cast throws ClassCastException.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            // This uses the int constructor, so the slots start
                                                            // null and no shape parts are built only to be
                                                            // overwritten.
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
     * Reads the slots by position. root, container_view_product, line and tv_date become the
     * corners clockwise from top-left. The next four become the radii in the same order, and the
     * last four the top, right, bottom and left edges. Only a binding from the no-arg constructor
     * fits these casts. An inflated one holds views and fails the first cast with
     * ClassCastException.
     */
    public ShapeSpec toShape() {
        ShapeSpec spec = new ShapeSpec(0);
        spec.topLeftCorner = (CornerShape) root;
        spec.topRightCorner = (CornerShape) container_view_product;
        spec.bottomRightCorner = (CornerShape) line;
        spec.bottomLeftCorner = (CornerShape) tv_date;
        spec.topLeftRadius = (CornerRadius) tv_down;
        spec.topRightRadius = (CornerRadius) tv_end;
        spec.bottomRightRadius = (CornerRadius) tv_flag;
        spec.bottomLeftRadius = (CornerRadius) tv_is_app;
        spec.topEdge = (EdgeShape) tv_new_member;
        spec.rightEdge = (EdgeShape) tv_price;
        spec.bottomEdge = (EdgeShape) tv_sub_title;
        spec.leftEdge = (EdgeShape) tv_title;
        return spec;
    }

    /**
     * Leaves every slot null. inflate fills all twelve before returning.
     */
    public CouponUseBinding(int ignored) {}
}
