/*
 * Binds a text view to one mail body that loads asynchronously. setMailBodyUrl records the url and
 * hash id, clears the view and asks the TextLoader for the body; the container it gets back is
 * kept in mTextContainer, which marks a request as live. A response is applied only while mUrl
 * still equals the URL it was requested for. setMailBody, a new URL and detaching from the window
 * all cancel that container first, and attaching calls loadTextIfNecessary again, so a request
 * released on detach starts anew.
 */
package de.elnonix.mail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.volley.VolleyError;

import de.elnonix.mail.content.entities.MailBody;
import de.elnonix.mail.utils.TextLoader;

/**
 * Works for mail body texts like Volley's NetworkImageView for images: setMailBodyUrl loads the
 * body through a {@link TextLoader} and shows its plain text once it arrives. A new URL, a body set
 * directly, or detaching from the window releases the pending request.
 */
public class NetworkTextView extends AppCompatTextView {

    /**
     * The URL whose text the view should show; callbacks compare their own URL with it, and null
     * means nothing is to be loaded.
     */
    private String mUrl;
    private String mHashId;
    private TextLoader mTextLoader;
    /**
     * Non-null while a request for mUrl is held; loadTextIfNecessary starts nothing while it is
     * set, and cancelRequest resets it to null.
     */
    private TextLoader.TextContainer mTextContainer;

    public NetworkTextView(Context context) {
        super(context);
    }

    public NetworkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the body at url for the mail with the given hash id. Must be called on the main thread,
     * as TextLoader requires.
     */
    public void setMailBodyUrl(String url, String hashId, TextLoader textLoader) {
        // The same request again keeps the one in flight (or the text already shown).
        if (mTextContainer != null && TextUtils.equals(url, mUrl) && TextUtils.equals(hashId, mHashId)) {
            return;
        }
        // Releases the old request before the fields are switched to the new mail.
        cancelRequest();
        mUrl = url;
        mHashId = hashId;
        mTextLoader = textLoader;
        // A recycled row must not show the previous mail's text while this one loads.
        setText(null);
        // The load starts here even if the view is not attached yet; a later onAttachedToWindow
        // then finds mTextContainer set and starts nothing more.
        loadTextIfNecessary();
    }

    /**
     * Shows the given body text. A load started by setMailBodyUrl is dropped, so it cannot
     * overwrite this text later.
     */
    public void setMailBody(String mailBody) {
        cancelRequest();
        // With mUrl null, a later attach starts no load, and a callback already under way no
        // longer matches its URL.
        mUrl = null;
        mHashId = null;
        setText(mailBody);
    }

    private void loadTextIfNecessary() {
        // There is nothing to load without a URL or a loader, and a held container means a request
        // is already live, as on a second attach while the first request still runs.
        if (TextUtils.isEmpty(mUrl) || mTextLoader == null || mTextContainer != null) {
            return;
        }
        // The URL is captured so that a callback can tell whether it still belongs to what the
        // view shows.
        final String requestedUrl = mUrl;
        // The returned container is kept so that the request can be cancelled later.
        mTextContainer = mTextLoader.get(mUrl, mHashId, new TextLoader.TextListener() {
            @Override
            public void onResponse(TextLoader.TextContainer container, boolean isImmediate) {
                // A response for a URL this view no longer shows is dropped.
                if (!TextUtils.equals(requestedUrl, mUrl)) {
                    return;
                }
                MailBody body = container.getMailBody();
                // An immediate response without a body is the cache miss; the text follows later.
                if (body != null) {
                    setText(body.plain);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // An error clears the text only while the view still shows this URL.
                if (TextUtils.equals(requestedUrl, mUrl)) {
                    setText(null);
                }
            }
        });
    }

    private void cancelRequest() {
        if (mTextContainer != null) {
            mTextContainer.cancelRequest();
            mTextContainer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadTextIfNecessary();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Like NetworkImageView: the request is released and started again on the next attach.
        if (mTextContainer != null) {
            // This has to be read before cancelRequest sets the container to null.
            boolean loaded = mTextContainer.getMailBody() != null;
            cancelRequest();
            if (loaded) {
                // The text is already shown; nothing is loaded again.
                mUrl = null;
            }
        }
        super.onDetachedFromWindow();
    }
}
