/*
 * Inflates the warning_banner layout into a FrameLayout and exposes the binding publicly, so
 * callers fill in the banner through it.
 */
package de.elnonix.mail.presentation.views.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import de.elnonix.mail.databinding.WarningBannerBinding
import de.elnonix.mail.R

class WarningBanner(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_STYLE_RES) {
    val binding: WarningBannerBinding

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The not-null assertion throws at construction if inflation returns no binding.
        binding = DataBindingUtil.inflate<WarningBannerBinding>(layoutInflater, R.layout.warning_banner, this, true)!!
    }

    companion object {
        const val DEFAULT_STYLE_RES = 0
    }
}
