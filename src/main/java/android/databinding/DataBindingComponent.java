/*
 * Declares one getter for each of four binding component types, so a single reference can supply
 * all four helper objects.
 */
package androidx.databinding;

import de.elnonix.mail.databinding.AttachmentComponent;
import de.elnonix.mail.databinding.ChipsComponent;
import de.elnonix.mail.databinding.NetworkAwareTextViewComponent;
import de.elnonix.mail.databinding.WebViewComponent;

public interface DataBindingComponent {
    AttachmentComponent getAttachmentComponent();
    ChipsComponent getChipsComponent();
    WebViewComponent getWebViewComponent();
    NetworkAwareTextViewComponent getNetworkAwareTextViewComponent();
}
