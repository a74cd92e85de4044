/*
 * Expands or collapses the attachment list under a header when it is clicked, animating the list
 * and turning the header's arrow by 180 degrees.
 */
package de.elnonix.mail.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import de.elnonix.mail.R;
import de.elnonix.mail.utils.AnimationHelper;

public class CollapsingAttachmentLayout extends LinearLayout implements View.OnClickListener {

    private Matrix rotMatrix;

    public CollapsingAttachmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Because it listens on itself, onClick receives this layout, so toggle takes its first
        // branch.
        setOnClickListener(this);
    }

    /**
    View is either already a {@link CollapsingAttachmentLayout} or it is the header within an item view.
    In the second case the first parent is the list and must react properly as in click listeners.*/
    public void toggle(View view) {
        
        ImageButton imageButton = (ImageButton) view.findViewById(R.id.attachment_image_arrow);
        
        // The rotation matrix is built once, pivoting on the drawable's centre at first use. For
        // example, bounds of 25 by 25 give a pivot of 12.5, 12.5, because dividing by 2.0 keeps
        // the fraction.
        if (rotMatrix == null) {
            rotMatrix = new Matrix();
            
            float px = (float)(imageButton.getDrawable().getBounds().width() / 2.0);
            float py = (float)(imageButton.getDrawable().getBounds().height() / 2.0);
            
            rotMatrix.postRotate(180, px, py);
        }

        ViewGroup v = (view instanceof CollapsingAttachmentLayout) ? ViewGroup.class.cast(view)
                : ViewGroup.class.cast(view.getParent().getParent());
        View attachmentsView = v.findViewById(R.id.attachments);
        // A shown list collapses and the arrow's matrix is cleared; a hidden list expands with the
        // arrow flipped.
        if (attachmentsView.isShown()) {
            imageButton.setImageMatrix(null);
            AnimationHelper.collapseUpwards(view.getContext(), attachmentsView);
        } else {
            imageButton.setImageMatrix(rotMatrix);
            AnimationHelper.exandDownwards(view.getContext(), attachmentsView);
        }
    }

    @Override
    public void onClick(View v) {
        toggle(v);
    }
}
