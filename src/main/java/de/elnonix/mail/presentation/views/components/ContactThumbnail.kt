/*
 * Inflates the contact thumbnail layout into this ConstraintLayout and styles the initials text
 * from XML attributes, with fallbacks for each one. Image loading is handed to the ImageLoader
 * passed to loadContactImage, which can be called any number of times after construction.
 */
package de.elnonix.mail.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import de.elnonix.mail.databinding.ContactThumbnailBinding
import de.elnonix.mail.R
import image.ImageLoader

class ContactThumbnail(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {
    private val binding: ContactThumbnailBinding

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.contact_thumbnail, this, true)

        context.obtainStyledAttributes(
            attrs,
            R.styleable.ContactThumbnail,
            0,
            0
        ).apply {
            // The typed array is recycled in finally, so it is released even if reading an
            // attribute throws.
            try {
                binding.initials.apply {
                    setTextColor(
                        getColor(
                            R.styleable.ContactThumbnail_initialsTextColor,
                            context.getColor(R.color.white)
                        )
                    )
                    // getDimensionPixelSize already yields pixels, so the size is applied in px
                    // units and is not scaled a second time; without the attribute, the size_12sp
                    // dimension is used.
                    setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        getDimensionPixelSize(
                            R.styleable.ContactThumbnail_initialsTextSize,
                            resources.getDimensionPixelSize(R.dimen.size_12sp)
                        ).toFloat()
                    )

                }
            } finally {
                recycle()
            }
        }
    }

    /**
     * Requests a square bitmap no larger than the contact_image dimension. While loading, the
     * placeholder builds a letter bitmap from the initials at the height the loader passes in. The
     * transformer hands on the resource's bitmap, or null when there is no resource.
     */
    fun loadContactImage(imageLoader: ImageLoader, initials: String, localUrl: String) {
        imageLoader.load(
            squareBitmap = true,
            maxResultDimen = resources.getDimensionPixelSize(R.dimen.contact_image),
            placeholder = { height -> generateLetterBitmap(initials, height) },
            transformer = { resource -> resource?.bitmap },
            localUrl = localUrl,
            into = binding.contactImage,
            errorImage = resources.getDimensionPixelSize(R.dimen.contact_image)
        )
    }
}
