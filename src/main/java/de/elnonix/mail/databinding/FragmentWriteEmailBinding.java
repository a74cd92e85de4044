/*
 * Declares the write-mail screen's binding: public references to its edit field, body layout, web
 * view, content and loading children, and the ViewFlipper that switches between them. It also
 * declares the bindable WriteEmailViewModel that its implementation observes.
 */
package de.elnonix.mail.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.elnonix.mail.ui.writeemail.WriteEmailViewModel;

public abstract class FragmentWriteEmailBinding extends ViewDataBinding {

    @NonNull
    public final EditText editMailBody;
    @NonNull
    public final LinearLayout layoutMailBody;
    @NonNull
    public final WebView webview;
    @NonNull
    public final LinearLayout writeEmailChild;
    @NonNull
    public final LinearLayoutCompat writeEmailLoadingChild;
    @NonNull
    public final ViewFlipper writeFragmentViewFlipper;

    /**
     * Kept here so that the implementation's setter and executeBindings share a single reference.
     */
    @Bindable
    protected WriteEmailViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the implementation will
     * register.
     */
    protected FragmentWriteEmailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , EditText editMailBody
            , LinearLayout layoutMailBody
            , WebView webview
            , LinearLayout writeEmailChild
            , LinearLayoutCompat writeEmailLoadingChild
            , ViewFlipper writeFragmentViewFlipper
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editMailBody = editMailBody;
        this.layoutMailBody = layoutMailBody;
        this.webview = webview;
        this.writeEmailChild = writeEmailChild;
        this.writeEmailLoadingChild = writeEmailLoadingChild;
        this.writeFragmentViewFlipper = writeFragmentViewFlipper;
    }
    public abstract void setViewModel(@Nullable WriteEmailViewModel ViewModel);
}
