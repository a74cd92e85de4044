/*
 * Static helpers that bind image and flipper views. An image given by URL is loaded asynchronously
 * through Glide, an attachment gets an icon resource chosen by MimeType, and a flipper is switched
 * by a descendant's view id instead of by index.
 */
package de.elnonix.mail.databinding;

import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.bumptech.glide.Glide;

import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.utils.MimeType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CustomViewsAdapters {

    private static final Logger LOG = LoggerFactory.getLogger(CustomViewsAdapters.class.getSimpleName());

    public static void loadImage(final ImageView imageView, final String imageUrl) {
        Glide.with(imageView.getContext()).load(imageUrl).into(imageView);
    }

    public static void loadImage(final ImageView imageView, final Attachment attachment) {
        imageView.setImageResource(MimeType.getImageResource(attachment));
    }


    public static void setDisplayedChild(final ViewFlipper viewFlipper, final int displayedChildId) {
        // An id that does not belong to a direct child gives index -1, which ViewFlipper wraps
        // around to its last child.
        viewFlipper.setDisplayedChild(viewFlipper.indexOfChild(viewFlipper.findViewById(displayedChildId)));
    }
}
