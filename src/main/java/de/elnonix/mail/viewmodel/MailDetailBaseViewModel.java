/*
 * Declares what a mail-detail screen binds to: folder, ad, attachment and marker visibility flags;
 * the formatted date and subject with date styling; sender and recipient lists; title text ids;
 * and the mail hash id. It also declares an error path (error text, an observable of throwables
 * and a retry action) and dispose and clear for teardown.
 */
package de.elnonix.mail.viewmodel;

import android.graphics.Typeface;

import de.elnonix.mail.content.entities.Mail;

import io.reactivex.Observable;

import java.util.List;

public interface MailDetailBaseViewModel {
    void dispose();

    boolean isDateAllCaps();

    boolean isAttachmentVisible();

    boolean isAd();

    boolean isInOutboxFolder();

    boolean isInSpamFolder();

    boolean isInTrashFolder();

    boolean replyAllShouldBeShown();

    String getDate();

    int textColorDate();

    String getSubject();

    Typeface getDateTypeFace();

    boolean isImageImportantVisible();

    boolean isImageFlaggedVisible();

    boolean isImageArrowVisible();

    String getErrorStateText();

    Observable<Throwable> getErrorObservable();

    void onRetryClick();

    void clear();

    List<Mail.EmailAddress> getFrom();

    List<Mail.EmailAddress> getCc();

    List<Mail.EmailAddress> getTo();

    int titleTextFrom();

    int titleTextTo();

    String getMailHashId();
}
