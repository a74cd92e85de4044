package de.elnonix.mail.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import de.elnonix.mail.R;
import de.elnonix.mail.utils.AnimationHelper;

public class CollapsingRelativeLayout extends RelativeLayout implements View.OnClickListener {

    private Matrix rotMatrix;

    public CollapsingRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(this);
    }

    /**
     * View is either already a {@link CollapsingRelativeLayout} or it is the header within an item view. In the second
     * case the first parent is the list and must react properly as in click listeners.
     */
    public void toggle(View view) {

        ImageButton imageButton = (ImageButton) view.findViewById(R.id.image_arrow);
        // The arrow is made visible on every toggle, even if it was hidden before.
        imageButton.setVisibility(VISIBLE);

        // Built lazily from the drawable bounds at the first toggle. Dividing by 2.0 keeps half
        // pixels: a height of 25 gives 12.5.
        if (rotMatrix == null) {
            rotMatrix = new Matrix();

            float px = (float) (imageButton.getDrawable().getBounds().width() / 2.0);
            float py = (float) (imageButton.getDrawable().getBounds().height() / 2.0);

            rotMatrix.postRotate(180, px, py);
        }

        // The search always starts from the grandparent of the given view, even when the view is
        // this layout.
        ViewGroup v = ViewGroup.class.cast(view.getParent().getParent());
        View toAndCcView = v.findViewById(R.id.layout_to_and_cc);
        // isShown is also false when an ancestor is hidden, and then the section expands with the
        // arrow flipped.
        if (toAndCcView.isShown()) {
            imageButton.setImageMatrix(null);
            AnimationHelper.collapseUpwards(view.getContext(), toAndCcView);
        } else {
            imageButton.setImageMatrix(rotMatrix);
            AnimationHelper.exandDownwards(view.getContext(), toAndCcView);
        }
    }

    @Override
    public void onClick(View v) {
        toggle(v);
    }
}
