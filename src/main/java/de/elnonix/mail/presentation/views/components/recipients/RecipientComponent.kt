/*
 * Shows a labelled, read-only row of recipients: a headline, an optional plus icon and arrow icon,
 * and a flexbox of chips, one per MessageActor. The constructor inflates the data-bound layout
 * into this view, reads the headline, icon flags and image URL from XML attributes, and starts
 * loading that URL into the arrow view. setLabel can later replace the headline, and setUpChips
 * refills the chips, rebuilding them from scratch on every call.
 */
package de.elnonix.mail.presentation.views.components.recipients

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import de.elnonix.mail.databinding.ComponentRecipientBinding
import de.elnonix.mail.R
import image.ImageLoader
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import recipient.MessageActor

class RecipientComponent(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0), KoinComponent {

    private val imageLoader by inject<ImageLoader>()
    private val binding: ComponentRecipientBinding

    init {
        binding = DataBindingUtil.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            R.layout.component_recipient,
            this,
            true
        )
        // Both defStyleAttr and defStyleRes are DEFAULT (0), so only attributes given in XML
        // count; missing ones fall back to the defaults read below.
        val styledAttributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.RecipientComponent, DEFAULT, DEFAULT
        )

        var headline: String? = null
        var showPlusIcon = false
        var showArrowIcon = false
        var imageUrl: String? = null
        try {
            headline = styledAttributes.getString(R.styleable.RecipientComponent_headline)
            showPlusIcon = styledAttributes.getBoolean(R.styleable.RecipientComponent_showPlusIcon, false)
            showArrowIcon = styledAttributes.getBoolean(R.styleable.RecipientComponent_showArrowIcon, false)
            imageUrl = styledAttributes.getString(R.styleable.RecipientComponent_imageUrl)
        } finally {
            // Recycled in finally so the TypedArray is returned even when a read throws.
            styledAttributes.recycle()
        }

        binding.headline.text = headline
        binding.interaction.isVisible = showPlusIcon
        binding.arrowHorizontal.isVisible = showArrowIcon

        loadImage(binding.arrowHorizontal, imageUrl)
    }

    /**
     * Requests the image at margin_24_dp for both width and height; the two lambdas make the
     * target view visible or hide it, so whichever the loader fires overrides the visibility set
     * from the showArrowIcon attribute.
     */
    fun loadImage(imageView: ImageView, url: String?) {
        val imageWidth = imageView.resources.getDimensionPixelSize(R.dimen.margin_24_dp)
        val imageHeight = imageView.resources.getDimensionPixelSize(R.dimen.margin_24_dp)
        ImageLoader.loadInto(
            imageLoader,
            imageWidth,
            false,
            { imageView.isVisible = true },
            { imageView.isVisible = false },
            url,
            imageView,
            imageHeight
        )
    }

    fun setLabel(@StringRes label: Int) {
        binding.headline.text = context.getString(label)
    }

    fun setUpChips(messageActors: List<MessageActor>) {
        binding.chips.apply {
            removeAllViews()
            // The flexbox is cleared first, so the chips always mirror exactly the list passed in,
            // and an empty list leaves none. Each chip shows the actor's name, or its email when
            // name is null, and keeps the actor in its tag.
            messageActors.map {
                val chip = Chip(context)
                chip.text = it.name ?: it.email
                ImageLoader.loadChipIcon(imageLoader, chip, chip.resources.getDimensionPixelSize(R.dimen.chip_icon_size), it.imageUrl, chip.resources.getDimensionPixelSize(R.dimen.chip_icon_size))
                chip.chipBackgroundColor = ColorStateList.valueOf(chip.context.getColor(R.color.component_background_color))
                chip.closeIconTint = ColorStateList.valueOf(chip.context.getColor(R.color.primary_text_color))
                chip.setTextColor(ColorStateList.valueOf(chip.context.getColor(R.color.primary_text_color)))
                chip.isCloseIconVisible = false
                chip.tag = it
                // Wrap-content chips with a margin_6_dp gap only on the right.
                chip.layoutParams = FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                ).apply {
                    setMargins(0, 0, chip.resources.getDimensionPixelSize(R.dimen.margin_6_dp), 0)
                }
                chip
            }.forEach { chip ->
                addView(chip)
            }
        }
    }

    companion object {
        const val DEFAULT = 0
    }
}
