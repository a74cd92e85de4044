/*
 * Reacts to attachment results on behalf of a weakly held fragment. Error results become
 * snackbars, progress and cancel results are ignored, and any other result is treated as a
 * finished download whose local file is opened in an external viewer through a content URI.
 * registerFragment has to run before results arrive. Until then, and after unregisterFragment or
 * once the fragment has been collected, the result and error callbacks do nothing.
 */
package de.elnonix.mail.commands;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import de.elnonix.mail.R;
import de.elnonix.mail.databinding.FragmentObserver;
import de.elnonix.mail.provider.ClipDataProvider;
import de.elnonix.mail.provider.FileUriProvider;
import de.elnonix.mail.utils.PermissionsHelper;
import de.elnonix.mail.utils.ViewUtils;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AttachmentViewObserver implements FragmentObserver<AttachmentResult> {

    private static final Logger LOG = LoggerFactory.getLogger(AttachmentViewObserver.class.getSimpleName());
    private final FileUriProvider fileUriProvider;
    private final ClipDataProvider clipDataProvider;
    private final ContentResolver contentResolver;
    private Disposable disposable;
    /**
     * Starts as a reference to null, so callbacks that run before registration find no fragment.
     */
    private WeakReference<Fragment> fragmentRef = new WeakReference<>(null);

    public AttachmentViewObserver(FileUriProvider fileUriProvider,
                                  ClipDataProvider clipDataProvider,
                                  ContentResolver contentResolver) {
        this.fileUriProvider = fileUriProvider;
        this.clipDataProvider = clipDataProvider;
        this.contentResolver = contentResolver;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        this.disposable = d;
    }

    @Override
    public void onNext(@NonNull AttachmentResult attachmentEndpointResult) {
        final Fragment fragment = fragmentRef.get();
        if (fragment != null) {
            // Only download and database failures show a message; other causes are dropped
            // silently.
            if (attachmentEndpointResult instanceof AttachmentErrorResult) {
                final AttachmentErrorResult attachmentErrorResult = AttachmentErrorResult.class.cast(attachmentEndpointResult);
                switch (attachmentErrorResult.getCause()) {
                    case DOWNLOAD_FAILED:
                        ViewUtils.showErrorSnackbar(fragment.getView(), fragment.getString(R.string.error_attachment_download_failed));
                        break;
                    case DATABASE_ERROR:
                        ViewUtils.showErrorSnackbar(fragment.getView(), fragment.getString(R.string.error_attachment_database_failed));
                    default:
                        break;
                }
            } else if (!(attachmentEndpointResult instanceof AttachmentProgressResult
                    || attachmentEndpointResult instanceof AttachmentDownloadCanceledResult)) {
                // Reached only by results that are not errors, progress or cancellations, such as
                // a completed download that carries its file path.
                processAttachmentResult(attachmentEndpointResult, fragment);
            }
        }
    }

    private void processAttachmentResult(@NonNull AttachmentResult attachmentEndpointResult, Fragment fragment) {
        final String localUri = attachmentEndpointResult.getLocalFilePath();
        // The stored string is a URI; only its path part is used to locate the file on disk.
        final File file = FileUtils.getFile(Uri.parse(localUri).getPath());
        if (file.exists()) {
            // The file URI is exchanged for a content URI so that another app can read the file;
            // its MIME type comes from the content resolver.
            final Uri publicUri = fileUriProvider.getContentUriForFileUriString(localUri);
            final ClipData clipData = clipDataProvider.getClipDataForUri(publicUri);
            final String type = contentResolver.getType(publicUri);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The read grant covers the data URI and, because the clip data is also set, the URIs
            // in the clip.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setClipData(clipData);
            intent.setDataAndType(publicUri, type);
            try {
                // The viewer is started only while the fragment is added to its activity.
                if (fragment.isAdded()) fragment.getActivity().startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                ViewUtils.showErrorSnackbar(fragment.getView(), R.string.error_cannot_open_file);
            } catch (SecurityException e) {
                // The target app refused the intent; the user may pick a different app
                ViewUtils.showErrorSnackbar(fragment.getView(), R.string.error_cannot_open_file_with_specified_app);
            }
        } else {
            // A missing file shows the same message as having no app that can view it.
            ViewUtils.showErrorSnackbar(fragment.getView(), R.string.error_cannot_open_file);
        }
    }

    @Override
    public void onError(@NonNull Throwable e) {
        final Fragment fragment = fragmentRef.get();
        if (fragment != null) {
            final View view = fragment.getView();
            // A SecurityException gets a fixed permission message; any other error shows its own
            // message text.
            if (e instanceof SecurityException) {
                ViewUtils.showErrorSnackbar(view, R.string.error_attachment_insufficient_permission);
            } else {
                ViewUtils.showErrorSnackbar(view, e.getMessage());
            }
        }
    }

    @Override
    public void onComplete() {
        // Disposes the subscription kept from onSubscribe once the stream completes normally.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public boolean hasPermissions() {
        final Fragment fragment = fragmentRef.get();
        // On Android R and later this returns true without any check; on earlier versions it needs
        // a live fragment and the helper's check, which may also request the permission with code
        // 115.
        final boolean hasPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ||
                fragment != null && PermissionsHelper.checkAndRequestPermission(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, 115);
        return hasPermissions;
    }

    @Override
    public void registerFragment(Fragment fragment) {
        this.fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void unregisterFragment() {
        // Clears the existing reference rather than replacing it, so later callbacks see null.
        this.fragmentRef.clear();
    }
}
