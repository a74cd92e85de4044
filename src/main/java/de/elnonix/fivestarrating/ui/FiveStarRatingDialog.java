/*
 * Shows a retained AlertDialog holding a star bar and three buttons, later, never and rate, whose
 * texts come from the bundle built by createInstance. Each button click pushes an event into its
 * own Rx subject and dismisses the dialog: later and never complete a CompletableSubject, while
 * rate emits the rounded star count and then completes a PublishSubject. Callers attach handlers
 * through the subscribeTo methods and own the returned Disposables. Because the fragment instance
 * is retained, the subjects and their subscribers outlive recreation of the dialog view.
 */
package de.elnonix.fivestarrating.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.elnonix.fivestarrating.R$id;
import de.elnonix.fivestarrating.R$layout;
import de.elnonix.fivestarrating.R$style;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.PublishSubject;

public class FiveStarRatingDialog extends DialogFragment {

    private static final String BASE_NAME = FiveStarRatingDialog.class.getSimpleName();

    /**
     * Keys are the simple class name plus a suffix, e.g. FiveStarRatingDialog_title.
     */
    private static final String EXTRA_TITLE_TEXT = BASE_NAME + "_title";
    private static final String EXTRA_TEXT = BASE_NAME + "_text";
    private static final String EXTRA_LATER_BUTTON_TEXT = BASE_NAME + "_later_text";
    private static final String EXTRA_NEVER_BUTTON_TEXT = BASE_NAME + "_never_text";
    private static final String EXTRA_NOW_BUTTON_TEXT = BASE_NAME + "_now_text";

    /**
     * A CompletableSubject remembers completion, so a subscriber that attaches after the later or
     * never button was pressed is completed at once.
     */
    private final CompletableSubject laterActionCompletable = CompletableSubject.create();
    private final CompletableSubject neverActionCompletable = CompletableSubject.create();
    /**
     * A PublishSubject does not replay: a subscriber attached after the rate click gets only
     * onComplete, not the star count.
     */
    private final PublishSubject<Integer> rateActionSubject = PublishSubject.create();

    private RatingBar ratingBar;
    private DialogInterface.OnClickListener laterButtonClickListener;
    private DialogInterface.OnClickListener neverButtonClickListener;
    private DialogInterface.OnClickListener rateButtonClickListener;

    private Unbinder unbinder;


    public static FiveStarRatingDialog createInstance(
            final String ratingTitle,
            final String ratingText,
            final String laterButtonText,
            final String neverButtonText,
            final String nowButtonText
    ) {
        // Capacity hint of five matches the five strings stored below.
        Bundle args = new Bundle(5);

        args.putString(EXTRA_TITLE_TEXT, ratingTitle);
        args.putString(EXTRA_TEXT, ratingText);
        args.putString(EXTRA_LATER_BUTTON_TEXT, laterButtonText);
        args.putString(EXTRA_NEVER_BUTTON_TEXT, neverButtonText);
        args.putString(EXTRA_NOW_BUTTON_TEXT, nowButtonText);

        FiveStarRatingDialog frag = new FiveStarRatingDialog();
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getActivity(), R$style.FiveStarRatingDialog_Dialog);
        View rateView = getActivity().getLayoutInflater().inflate(R$layout.dialog_star_rating, null);

        // The binding is released in onDestroyView and made again on the next onCreateDialog.
        this.unbinder = ButterKnife.bind(this, rateView);

        TextView ratingText = (TextView) rateView.findViewById(R$id.text_dialog_rating);
        // Absent arguments fall back to empty strings, so the dialog still builds with blank
        // texts.
        ratingText.setText(getArguments().getString(EXTRA_TEXT, ""));

        // Kept in a field so getNumberOfRatedStars can read the bar when rate is clicked.
        ratingBar = (RatingBar) rateView.findViewById(R$id.ratingBar);

        return builder
                .setView(rateView)
                .setTitle(getArguments().getString(EXTRA_TITLE_TEXT, ""))
                .setNeutralButton(getArguments().getString(EXTRA_LATER_BUTTON_TEXT, ""), getNeutralButtonClickListener())
                .setPositiveButton(getArguments().getString(EXTRA_NOW_BUTTON_TEXT, ""), getPositiveButtonClickListener())
                .setNegativeButton(getArguments().getString(EXTRA_NEVER_BUTTON_TEXT, ""), getNegativeButtonClickListener())
                .create();
    }

    @Override
    public void onDestroyView() {
        // Unbinds on every view destruction, pairing with the bind done in onCreateDialog.
        this.unbinder.unbind();

        final Dialog dialog = getDialog();
        // keeps a retained dialog from being dismissed when its view is destroyed
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        laterButtonClickListener = null;
        neverButtonClickListener = null;
        rateButtonClickListener = null;

        super.onDestroy();
    }

    public Disposable subscribeToRateButton(Consumer<Integer> actionConsumer) {
        // Each call adds a separate subscriber; the consumer gets the star count once, just before
        // completion.
        return rateActionSubject.subscribe(actionConsumer);
    }

    public Disposable subscribeToLaterButton(Action actionConsumer) {
        // The action runs when the subject completes; subscribing after a later click runs it
        // immediately.
        return laterActionCompletable.doOnComplete(actionConsumer).subscribe();
    }

    public Disposable subscribeToNeverButton(Action actionConsumer) {
        // The action runs once per subscription when the never button completes the subject.
        return neverActionCompletable.doOnComplete(actionConsumer).subscribe();
    }

    private DialogInterface.OnClickListener getNeutralButtonClickListener() {
        // When no stored listener exists, a new one is built that completes the later subject and
        // then dismisses.
        return laterButtonClickListener == null ? new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                laterActionCompletable.onComplete();

                dismiss();
            }
        } : laterButtonClickListener;
    }

    private DialogInterface.OnClickListener getNegativeButtonClickListener() {
        // The fallback listener completes the never subject before dismissing the dialog.
        return neverButtonClickListener == null ? new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                neverActionCompletable.onComplete();

                dismiss();
            }
        } : neverButtonClickListener;
    }

    private DialogInterface.OnClickListener getPositiveButtonClickListener() {
        return rateButtonClickListener == null ? new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Emits the rounded rating, e.g. 3.5 stars gives 4; completing afterwards makes
                // any further onNext on this subject a no-op.
                rateActionSubject.onNext(getNumberOfRatedStars());
                rateActionSubject.onComplete();

                dismiss();
            }
        } : rateButtonClickListener;
    }

    public int getNumberOfRatedStars() {
        // Math.round on a float returns an int, rounding half up: 2.4 gives 2, 2.5 gives 3; with
        // no bar yet, the result is 0.
        return Math.round(ratingBar == null ? 0 : ratingBar.getRating());
    }
}
