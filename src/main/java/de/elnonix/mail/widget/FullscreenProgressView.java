/*
 * A DialogFragment used as an overlay. setViewModel stores the model and, once the view exists,
 * also hands it to the ViewProgressBinding. onCreateView inflates view_progress and binds whatever
 * model is stored, which may still be null. The binding lives only from onCreateView to
 * onDestroyView, which is why setViewModel checks it for null.
 */
package de.elnonix.mail.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import de.elnonix.mail.R;
import de.elnonix.mail.databinding.ViewProgressBinding;
import de.elnonix.mail.ui.common.fullscreenprogress.FullscreenProgressViewModel;

/**
 * Progress screen laid over the whole content while a long task runs (loading the basic data,
 * logging out). Added to android.R.id.content it is shown in place, not as a dialog; its message
 * follows the view model's display message. It takes every touch, so the screen below cannot be
 * used meanwhile.
 */
public class FullscreenProgressView extends DialogFragment {

    private FullscreenProgressViewModel viewModel;
    private ViewProgressBinding binding;

    /**
     * May be called before or after the view exists; the view shows the latest model.
     */
    public void setViewModel(FullscreenProgressViewModel viewModel) {
        this.viewModel = viewModel;
        if (binding != null) {
            binding.setViewModel(viewModel);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The task decides when this view goes; back does not dismiss it.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_progress, container, false);
        binding.setViewModel(viewModel);
        // A clickable root consumes touch events, so none fall through to the views underneath.
        binding.getRoot().setClickable(true);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The binding is dropped before super, so any later setViewModel call only stores the
        // model and does not touch a view that is gone.
        binding = null;
        super.onDestroyView();
    }
}
