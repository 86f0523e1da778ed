package views;

import android.view.View;
import android.widget.TextView;

import com.takusemba.cropme.CropLayout;

/**
 * The views ProductFragment looks up for its special-discount list (kind 2) and its photo editor
 * (kind 3), held like a view binding: the root, four children in the order the fragment passes
 * them, and the list.
 */
public final class CallContext {
    public final View root;
    public final View firstChild;
    public final View secondChild;
    public final View thirdChild;
    public final View fourthChild;
    public final View rv;
    public final int kind;

    public CallContext(View root, View firstChild, View secondChild, View thirdChild, View fourthChild, View rv,
                       int kind) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
        this.fourthChild = fourthChild;
        this.rv = rv;
        this.kind = kind;
    }

    // Photo editor names of the slots: the confirm text, the square and the round crop layout.
    public TextView getSaveButton() {
        return (TextView) secondChild;
    }

    public CropLayout getCropLayout() {
        return (CropLayout) thirdChild;
    }

    public CropLayout getCircleCropLayout() {
        return (CropLayout) fourthChild;
    }
}
