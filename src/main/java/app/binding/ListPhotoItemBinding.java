package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.norronia.mall.R;

/**
 * list_photo_item: one image row of ProductListAdapter.
 */
public final class ListPhotoItemBinding {
    public final ConstraintLayout root;

    public final ImageView ivPhoto;

    public ListPhotoItemBinding(ConstraintLayout root, ImageView ivPhoto) {
        this.root = root;
        this.ivPhoto = ivPhoto;
    }

    /**
     * Inflates list_photo_item against parent without attaching it (RecyclerView attaches rows itself).
     */
    public static ListPhotoItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.list_photo_item, parent, false));
    }

    /**
     * Looks up each child of list_photo_item; the first one missing is named in a NullPointerException.
     */
    public static ListPhotoItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.iv_photo;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
            if (ivPhoto == null) {
                break missingId;
            }
            return new ListPhotoItemBinding((ConstraintLayout) rootView, ivPhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
