/*
 * Turns a mail's fields into a standalone HTML file in the app's files directory so that it can be
 * printed, and returns it as a PrintFile. createPrintFileForMail runs three steps in order: it
 * reads a raw HTML template resource, substitutes the {{…}} placeholders with encoded header
 * values, row cells and the mail body, and then writes the result to a new temp file on the io
 * scheduler. The Context is held only weakly. If it is gone when the template is read, the Maybe
 * completes empty; if it is gone when the file is written, the mapper returns null, which RxJava 2
 * turns into an error.
 */
package de.elnonix.mail.provider;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import de.elnonix.mail.R;
import de.elnonix.mail.content.entities.Attachment;
import de.elnonix.mail.model.PrintFile;
import de.elnonix.mail.utils.Utils;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

public class PrintFileProvider {

    /**
     * Kept weak so that a pending print job does not keep an Activity alive; every use must check
     * for null.
     */
    private final WeakReference<Context> contextWeakReference;
    private final String fromTitle;
    private final String toTitle;
    private final String ccTitle;
    private final String attachmentTitle;

    /**
     * The four titles label the From, To, CC and attachment rows and are inserted into the HTML
     * without encoding.
     */
    public PrintFileProvider(Context context,
                             String fromTitle,
                             String toTitle,
                             String ccTitle,
                             String attachmentTitle) {
        this.contextWeakReference = new WeakReference<>(context);
        this.fromTitle = fromTitle;
        this.toTitle = toTitle;
        this.ccTitle = ccTitle;
        this.attachmentTitle = attachmentTitle;
    }

    public Maybe<PrintFile> createPrintFileForMail(String subject,
                                                   String date,
                                                   List<String> fromList,
                                                   List<String> toList,
                                                   List<String> ccList,
                                                   List<Attachment> attachments,
                                                   String content) {
        return getPrintTemplate()
                .map(htmlTemplate -> replacePlaceHolderValues(htmlTemplate,
                        subject,
                        date,
                        fromList,
                        toList,
                        ccList,
                        attachments,
                        content))
                .flatMap(htmlString -> createPrintFileForRawString(htmlString, subject));
    }

    /**
     * @return Maybe.empty if context could not be retrieved
     */
    private Maybe<String> getPrintTemplate() {
        Context context = contextWeakReference.get();
        if (context == null) {
            return Maybe.empty();
        }
        // The resource is read lazily when the Maybe is subscribed, on whatever thread subscribes,
        // not on the io scheduler.
        return Maybe.fromCallable(() -> Utils.getHtmlResAsString(R.raw.html_print_template, context));
    }

    private String replacePlaceHolderValues(String htmlTemplate,
                                            String subject,
                                            String date,
                                            List<String> fromList,
                                            List<String> toList,
                                            List<String> ccList,
                                            List<Attachment> attachments,
                                            String content) {
        // String.replace replaces every occurrence, so the same encoded subject fills both the
        // title and header placeholders however often they appear. The body in {{content}} is
        // inserted as raw HTML without encoding.
        String encodedSubject = TextUtils.htmlEncode(subject);
        return htmlTemplate.replace("{{title}}", encodedSubject)
                .replace("{{header}}", encodedSubject)
                .replace("{{sentDate}}", TextUtils.htmlEncode(date))
                .replace("{{sender}}", getStringOfList(fromTitle, fromList))
                .replace("{{receiver}}", getStringOfList(toTitle, toList))
                .replace("{{cc}}", getStringOfList(ccTitle, ccList))
                .replace("{{attachments}}", appendAttachmentsToPrint(attachmentTitle, attachments))
                .replace("{{content}}", content);
    }

    /**
     * The list must be non-null. An empty list yields an empty string, so the whole row disappears
     * from the printout; otherwise the result is a bold title cell followed by one cell per entry.
     */
    private String getStringOfList(String title, List<String> list) {
        if (!list.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            appendRowTitle(stringBuilder, title);
            for (String item : list) {
                appendForPrint(stringBuilder, item);
            }
            return stringBuilder.toString();
        } else {
            return "";
        }
    }

    private void appendRowTitle(StringBuilder stringBuilder, String title) {
        stringBuilder.append("<td valign=\"top\" style=\"padding-right:10px;font-weight:bold;\">");
        stringBuilder.append(title);
        stringBuilder.append("</td>");
    }

    private void appendForPrint(StringBuilder stringBuilder, String string) {
        stringBuilder.append("<td style=\"padding-right:10px;\">");
        stringBuilder.append(string.replace("<", "&lt;").replace(">", "&gt;"));
        stringBuilder.append("</td>");
    }

    private CharSequence appendAttachmentsToPrint(String attachmentTitle,
                                                  List<Attachment> attachments) {
        // Mirrors getStringOfList, but uses each attachment's name as the cell text.
        if (attachments.size() > 0) {
            StringBuilder attachmentsPart = new StringBuilder();
            appendRowTitle(attachmentsPart, attachmentTitle);
            for (Attachment attachment : attachments) {
                appendForPrint(attachmentsPart, attachment.name);
            }
            return attachmentsPart.toString();
        } else {
            return "";
        }
    }

    private Maybe<PrintFile> createPrintFileForRawString(String htmlAsString, String title) {
        return Maybe.just(htmlAsString)
                .map(htmlString -> {

                    Context context = contextWeakReference.get();
                    // Returning null from a Maybe map fails the stream with an error instead of
                    // completing it empty.
                    if (context == null) return null;

                    File directory = context.getFilesDir();
                    String prefix = String.valueOf(System.currentTimeMillis());
                    // createTempFile adds its own unique part after the timestamp prefix, so two
                    // prints in the same millisecond still get separate files. Nothing in this
                    // class deletes the file.
                    File tempFile = File.createTempFile(prefix, ".html", directory);

                    writeToFile(htmlString, tempFile);

                    return new PrintFile(title,
                            Uri.fromFile(tempFile),
                            "text/html",
                            "UTF-8");
                })
                .subscribeOn(Schedulers.io());
    }

    private void writeToFile(String htmlString, File file) throws IOException {
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            // getBytes uses the platform default charset, which is UTF-8 on Android and so matches
            // the encoding declared in the PrintFile.
            outputStream.write(htmlString.getBytes());
        }
    }

}
