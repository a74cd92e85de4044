/*
 * Wraps three ways of loading an image with Glide. load applies size, placeholder, error image and
 * crop mode, then passes the result through a caller's transformer in a custom view target.
 * loadInto lets Glide set the image itself and reports success or failure through callbacks.
 * loadChipIcon loads into a fixed-size target that sets a chip's icon. The companion functions
 * only reorder the arguments and forward them to these methods of the given loader.
 */
package image

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.chip.Chip

/**
 * Loads images by URL into views through Glide. The views get it from Koin; the companion calls
 * take the loader as their first argument.
 */
class ImageLoader {

    /**
     * Shows the placeholder drawn at maxResultDimen pixels while localUrl loads, then the loaded
     * image as transformer makes it, scaled to at most maxResultDimen and cropped square when
     * squareBitmap is set. A failed load shows the placeholder drawn at errorImage pixels.
     */
    fun load(
        squareBitmap: Boolean,
        maxResultDimen: Int,
        placeholder: (Int) -> Bitmap?,
        transformer: (BitmapDrawable?) -> Bitmap?,
        localUrl: String,
        into: ImageView,
        errorImage: Int
    ) {
        // The target view's resources, needed to wrap the placeholder bitmaps as drawables.
        val resources = into.resources
        // Glide.with(into) ties the request to the view's lifecycle. Both placeholder bitmaps are
        // drawn now, before the load starts; a placeholder function that returns null leaves that
        // slot empty.
        val request = Glide.with(into)
            .load(localUrl)
            .override(maxResultDimen)
            .placeholder(placeholder(maxResultDimen)?.let { BitmapDrawable(resources, it) })
            .error(placeholder(errorImage)?.let { BitmapDrawable(resources, it) })
        (if (squareBitmap) request.centerCrop() else request.fitCenter())
            .into(object : CustomViewTarget<ImageView, Drawable>(into) {
                // The resource has already been scaled by override and cropped or fitted; the
                // transformer gets it as a BitmapDrawable, or null for any other drawable type.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // A drawable the transformer can't turn into a bitmap is shown as it is.
                    val bitmap = transformer(resource as? BitmapDrawable)
                    if (bitmap != null) view.setImageBitmap(bitmap) else view.setImageDrawable(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // errorDrawable is the error placeholder built above, or null if that
                    // placeholder function returned null.
                    view.setImageDrawable(errorDrawable)
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    // When Glide clears the request, for example because the view gets a new load,
                    // the placeholder goes back in so that no released bitmap is still drawn.
                    view.setImageDrawable(placeholder)
                }
            })
    }

    /**
     * Loads url at width x height into the view, cropped to that size when squareBitmap is set,
     * and reports whether it came: onLoaded after a load, onFailed when there is none (also for a
     * null url).
     */
    fun loadInto(
        width: Int,
        height: Int,
        squareBitmap: Boolean,
        url: String?,
        into: ImageView,
        onLoaded: () -> Unit,
        onFailed: () -> Unit
    ) {
        // Without squareBitmap no transformation is set; override only sets the size that is
        // loaded, and the view's scale type decides how the image fits.
        val request = Glide.with(into).load(url).override(width, height)
        (if (squareBitmap) request.centerCrop() else request)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide go on and put the error drawable, if there is
                    // one, into the view.
                    onFailed()
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide set the drawable into the view itself; the
                    // callback only reports the load.
                    onLoaded()
                    return false
                }
            })
            .into(into)
    }

    /**
     * Sets the image at url, at width x height, as the chip's icon. Without an image the chip
     * keeps no icon.
     */
    fun loadChipIcon(chip: Chip, width: Int, height: Int, url: String?) {
        // The target is not bound to a view, so Glide takes its size from the width and height
        // given to CustomTarget.
        Glide.with(chip)
            .load(url)
            .override(width, height)
            .centerCrop()
            .into(object : CustomTarget<Drawable>(width, height) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    chip.chipIcon = resource
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Whatever error drawable the request gives replaces any earlier icon.
                    chip.chipIcon = errorDrawable
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // A cleared request must stop using its drawable, so the icon is replaced by
                    // the placeholder when Glide clears the target.
                    chip.chipIcon = placeholder
                }
            })
    }

    companion object {
        /**
         * Forwards to the instance loadInto with the loader passed first. The arguments are in a
         * different order here, so callers must follow this order and not the instance one.
         */
        fun loadInto(
            imageLoader: ImageLoader,
            width: Int,
            squareBitmap: Boolean,
            onLoaded: () -> Unit,
            onFailed: () -> Unit,
            url: String?,
            into: ImageView,
            height: Int
        ) = imageLoader.loadInto(width, height, squareBitmap, url, into, onLoaded, onFailed)

        /**
         * Forwards to the instance loadChipIcon; here height comes last.
         */
        fun loadChipIcon(imageLoader: ImageLoader, chip: Chip, width: Int, url: String?, height: Int) =
            imageLoader.loadChipIcon(chip, width, height, url)
    }
}
