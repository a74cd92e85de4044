/*
 * Holds user-facing text that is turned into a String only when shown: a literal, a string
 * resource with arguments, a plural resource picked by quantity, or a list of these joined
 * together. Callers resolve it with a Context, or inside composition with resolveComposable. Each
 * subtype writes its fields to a Parcel, and its CREATOR reads them back in the same order.
 */
package de.elnonix.mail.core.utils

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.serialization.Serializable

@Serializable
sealed class UITextResolver : Parcelable {

    /**
     * Resolves outside composition. A compound resolves each part in list order and joins them
     * with the default ", " separator, so [Text("a"), Text("b")] gives "a, b" and an empty list
     * gives an empty string.
     */
    fun resolveText(context: Context): String {
        return when (this) {
            is CompoundUITextResolver -> uiTextResolvers.map {
                it.resolveText(context)
            }.joinToString()
            is ResourceText -> context.getString(textResId, *arguments)
            is Text -> text
            is PluralResourceText -> context.resources.getQuantityString(textResId, quantity, *formatArgs)
        }
    }

    /**
     * Has the same branches as resolveText but must run in composition. Resource strings go
     * through stringResource, and plurals go through the Context from LocalContext.
     */
    @Composable
    fun resolveComposable(): String {
        return when (this) {
            is CompoundUITextResolver -> uiTextResolvers.map {
                it.resolveComposable()
            }.joinToString()
            is ResourceText -> stringResource(textResId, *arguments)
            is Text -> text
            is PluralResourceText -> LocalContext.current.resources.getQuantityString(textResId, quantity, *formatArgs)
        }
    }

    @Serializable
    data class CompoundUITextResolver(
        val uiTextResolvers: List<UITextResolver>
    ) : UITextResolver() {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The count is written first so that createFromParcel knows how many entries to read.
         * writeParcelable also records each element's class, so mixed subtypes can be read back.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(uiTextResolvers.size)
            uiTextResolvers.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CompoundUITextResolver> {
                override fun createFromParcel(parcel: Parcel): CompoundUITextResolver {
                    return CompoundUITextResolver(uiTextResolvers = MutableList(parcel.readInt()) {
                        // The base class's loader is used to find each concrete subtype. The
                        // non-null assertion holds because writeToParcel only writes the list's
                        // non-null elements.
                        parcel.readParcelable<UITextResolver>(UITextResolver::class.java.classLoader)!!
                    })
                }

                override fun newArray(size: Int): Array<CompoundUITextResolver?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Serializable
    data class ResourceText(
        @StringRes val textResId: Int
    ) : UITextResolver() {
        /**
         * Arguments sit outside the primary constructor, so the data-class copy and toString cover
         * only textResId. The equals and hashCode below also compare only the resource id.
         */
        var arguments: Array<String> = arrayOf()

        constructor(arguments: Array<String>, @StringRes textResId: Int) : this(textResId) {
            this.arguments = arguments
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(textResId)
            parcel.writeStringArray(arguments)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ResourceText) return false

            if (textResId != other.textResId) return false
            return true
        }

        override fun hashCode(): Int {
            return textResId
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ResourceText> {
                override fun createFromParcel(parcel: Parcel): ResourceText {
                    return ResourceText(
                        parcel.readInt()
                    ).apply {
                        // The array is read after the id because writeToParcel writes the id
                        // first.
                        arguments = parcel.createStringArray()!!
                    }
                }

                override fun newArray(size: Int): Array<ResourceText?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Serializable
    data class PluralResourceText(
        val quantity: Int,
        @PluralsRes val textResId: Int
    ) : UITextResolver() {
        /**
         * These values fill the placeholders of the chosen plural string. quantity only selects
         * the plural form and is not passed as a format argument.
         */
        var formatArgs: Array<String> = arrayOf()

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PluralResourceText) return false

            if (textResId != other.textResId) return false
            if (quantity != other.quantity) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash combines the same two fields that equals compares, so equal instances share
            // a hash. formatArgs is left out of both.
            var result = quantity
            result = 31 * result + textResId
            return result
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The order is textResId, quantity, formatArgs, and createFromParcel must read in
            // exactly this order.
            parcel.writeInt(textResId)
            parcel.writeInt(quantity)
            parcel.writeStringArray(formatArgs)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<PluralResourceText> {
                override fun createFromParcel(parcel: Parcel): PluralResourceText {
                    // Named arguments are evaluated in the order written, so textResId is read
                    // before quantity. This matches writeToParcel even though the constructor
                    // lists quantity first.
                    return PluralResourceText(
                        textResId = parcel.readInt(),
                        quantity = parcel.readInt()
                    ).apply {
                        formatArgs = parcel.createStringArray()!!
                    }
                }

                override fun newArray(size: Int): Array<PluralResourceText?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Serializable
    data class Text(
        val text: String
    ) : UITextResolver() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Text> {
                override fun createFromParcel(parcel: Parcel): Text {
                    // A null string in the parcel becomes an empty text.
                    return Text(
                        parcel.readString() ?: ""
                    )
                }

                override fun newArray(size: Int): Array<Text?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
