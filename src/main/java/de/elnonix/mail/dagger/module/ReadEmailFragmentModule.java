/*
 * Binds the objects a mail-reading fragment needs: the fragment, folder and mail given to the
 * constructor, plus view helpers and attachment services assembled from a Context, a
 * CookieFacility, a MailDatabase and attachment observers. The chips, web view and attachment
 * components feed provideDataBindingComponent, which wraps them in one fragment-scoped
 * DataBindingComponent under the ReadEmailDatabindingComponent qualifier. The DownloadManager from
 * providesDownloadManager in turn feeds providesAttachmentDownloader. One module instance serves
 * exactly one fragment, folder and mail, since those values are fixed at construction.
 */
package de.elnonix.mail.dagger.module;

import android.app.DownloadManager;
import android.content.ContentResolver;
import android.content.Context;

import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.Fragment;

import com.jakewharton.rxrelay2.PublishRelay;

import dagger.Module;
import dagger.Provides;

import de.elnonix.dagger2.scopes.FragmentScope;
import de.elnonix.mail.commands.AttachmentObservable;
import de.elnonix.mail.commands.AttachmentResult;
import de.elnonix.mail.commands.ObservableFactory;
import de.elnonix.mail.content.MailDatabase;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.content.entities.Folder;
import de.elnonix.mail.content.entities.ImmutableMail;
import de.elnonix.mail.dagger.qualifiers.ReadEmailDatabindingComponent;
import de.elnonix.mail.databinding.AttachmentComponent;
import de.elnonix.mail.databinding.ChipsComponent;
import de.elnonix.mail.databinding.FragmentObserver;
import de.elnonix.mail.databinding.MailAttachmentComponent;
import de.elnonix.mail.databinding.NetworkAwareTextViewComponent;
import de.elnonix.mail.databinding.ReadFragmentChipsComponent;
import de.elnonix.mail.databinding.ReadFragmentWebViewComponent;
import de.elnonix.mail.databinding.WebViewComponent;
import de.elnonix.mail.provider.AttachmentDownloader;
import de.elnonix.mail.provider.MailAttachmentDownloader;
import de.elnonix.mail.utils.cookies.CookieFacility;

@Module
public class ReadEmailFragmentModule {

    /**
     * These three values are kept for the module's lifetime and returned unchanged; nothing checks
     * them here, so a null mail only surfaces when the factory's null check throws on first
     * request.
     */
    private final Fragment fragment;
    private final Folder folder;
    private final ImmutableMail mail;

    public ReadEmailFragmentModule(Fragment fragment, Folder folder,
                                   ImmutableMail mail) {
        this.fragment = fragment;
        this.folder = folder;
        this.mail = mail;
    }

    @Provides
    Fragment providesFragment() {
        return this.fragment;
    }

    @Provides
    Folder providesFolder() {
        return folder;
    }

    @Provides
    ImmutableMail providesMail() {
        return mail;
    }

    @Provides
    ChipsComponent providesChipComponent(Context context) {
        return new ReadFragmentChipsComponent(context);
    }

    @Provides
    WebViewComponent providesWebViewComponent(
            CookieFacility cookieFacility) {
        return new ReadFragmentWebViewComponent(cookieFacility);
    }

    @Provides
    PublishRelay<Throwable> providesErrorRelay() {
        // Every call creates a distinct relay, so parts that must see the same error stream need
        // to receive the same injected instance rather than a new one.
        return PublishRelay.create();
    }

    @Provides
    AttachmentComponent providesAttachmentComponent(
            FragmentObserver<AttachmentResult> observer,
            ObservableFactory<Attachment, AttachmentObservable>
                    attachmentObservableFactory) {
        return new MailAttachmentComponent(observer, attachmentObservableFactory);
    }

    @Provides
    @FragmentScope
    @ReadEmailDatabindingComponent
    DataBindingComponent provideDataBindingComponent(
            final WebViewComponent webViewComponent,
            final AttachmentComponent attachmentComponent,
            final ChipsComponent chipsComponent) {

        // The anonymous component captures the three arguments and returns the same instances from
        // every getter, so all bindings that use it share one chips, web view and attachment
        // component; @FragmentScope keeps one such wrapper per fragment component.
        return new DataBindingComponent() {
            @Override
            public ChipsComponent getChipsComponent() {
                return chipsComponent;
            }

            @Override
            public WebViewComponent getWebViewComponent() {
                return webViewComponent;
            }

            @Override
            public AttachmentComponent getAttachmentComponent() {
                return attachmentComponent;
            }

            @Override
            public NetworkAwareTextViewComponent getNetworkAwareTextViewComponent() {
                return null;
            }
        };
    }

    @Provides
    DownloadManager providesDownloadManager(Context context) {
        // Class.cast throws ClassCastException if the service is not a DownloadManager and lets
        // null through, so a missing service is rejected by the factory's null check rather than
        // here.
        return DownloadManager.class.cast(
                context.getSystemService(Context.DOWNLOAD_SERVICE)
        );
    }

    @Provides
    ContentResolver providesContentResolver(Context context) {
        return context.getContentResolver();
    }

    @Provides
    AttachmentDownloader providesAttachmentDownloader(
            DownloadManager downloadManager,
            MailDatabase mailDatabase, CookieFacility cookieFacility) {
        // Reuses the DownloadManager from providesDownloadManager, so downloads go through the
        // system service obtained from the injected Context.
        return new MailAttachmentDownloader(
                downloadManager, mailDatabase, cookieFacility);
    }

}
