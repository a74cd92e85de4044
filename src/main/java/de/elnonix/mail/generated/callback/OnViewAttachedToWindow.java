/*
 * Implements the data binding attach callback by passing the attached view and the source id fixed
 * at construction to Listener, which alone decides what the id means.
 */
package de.elnonix.mail.generated.callback;

public final class OnViewAttachedToWindow implements androidx.databinding.adapters.ViewBindingAdapter.OnViewAttachedToWindow {
    final Listener mListener;

    final int mSourceId;

    public OnViewAttachedToWindow(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onViewAttachedToWindow(android.view.View view) {
        mListener._internalCallbackOnViewAttachedToWindow(mSourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnViewAttachedToWindow(int sourceId , android.view.View view);
    }
}
