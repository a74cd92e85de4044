/*
 * Models the documents the subscription screens can open as one sealed hierarchy that is both
 * Parcelable and kotlinx-serializable, so a document can travel in navigation arguments. Every
 * variant has a title to resolve. The PDF variants add a filename and differ in where the content
 * comes from: inline base64 text, a local entry with an id and an optional path, or a remote URL.
 */
package de.elnonix.mail.presentation.views.ui.subscription

import android.os.Parcelable
import de.elnonix.mail.core.utils.UITextResolver
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
sealed class Document : Parcelable {

    /**
     * Resolved against a Context when shown; DocumentFragment uses it as the toolbar title.
     */
    abstract val title: UITextResolver

    @Parcelize
    @Serializable
    data class UrlDocument(
        override val title: UITextResolver,
        val url: String
    ) : Document()

    @Serializable
    sealed class PdfDocument : Document() {
        abstract val filename: UITextResolver

        @Parcelize
        @Serializable
        data class Base64PdfDocument(
            override val filename: UITextResolver,
            override val title: UITextResolver,
            val base64: String,
        ) : PdfDocument()

        @Parcelize
        @Serializable
        data class LocalPdfDocument(
            override val filename: UITextResolver,
            val id: String,
            val localPath: String?,
            override val title: UITextResolver
        ) : PdfDocument()

        @Parcelize
        @Serializable
        data class UrlPdfDocument(
            override val filename: UITextResolver,
            override val title: UITextResolver,
            val url: String
        ) : PdfDocument() {
            /**
             * Uses the same resource text as the title and derives the filename from it or from
             * the URL, so callers pass only two values.
             */
            constructor(text: UITextResolver.ResourceText, url: String) : this(
                filenameFor(text, url),
                text,
                url
            )

            companion object {
                // Uses the last path segment of a ".pdf" URL, otherwise the title plus ".pdf"
                private fun filenameFor(
                    text: UITextResolver.ResourceText,
                    url: String
                ): UITextResolver {
                    // The check ignores case. A URL ending in /files/Terms.PDF gives "Terms.PDF"
                    // as the filename. A URL without that suffix falls back to the title.
                    return if (url.endsWith(".pdf", ignoreCase = true)) {
                        UITextResolver.Text(url.split("/").last())
                    } else {
                        // A title resource reading "Terms" becomes a compound of that resource and
                        // a ".pdf" text part.
                        UITextResolver.CompoundUITextResolver(listOf(text, UITextResolver.Text(".pdf")))
                    }
                }
            }
        }
    }
}
