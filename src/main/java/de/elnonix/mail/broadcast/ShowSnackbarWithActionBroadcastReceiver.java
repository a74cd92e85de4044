/*
 * Shows a red, long-duration Snackbar in a host activity when a local broadcast with a fixed
 * action arrives, with an optional button that starts an Intent carried in the broadcast. The
 * static sendBroadcast packs the message, button label and Intent into extras, and a receiver
 * registered through registerInBroadcastManager reads them back in onReceive. An AtomicBoolean
 * shared with SnackbarCallback lets only one Snackbar show at a time; broadcasts that arrive while
 * one is up are dropped, not queued.
 */
package de.elnonix.mail.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Optional;

import de.elnonix.mail.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShowSnackbarWithActionBroadcastReceiver extends BroadcastReceiver {
    /**
     * Used both by the IntentFilter in registerInBroadcastManager and by sendBroadcast, so sender
     * and receiver only meet through this one value.
     */
    private static final String ACTION = "de.elnonix.mail.confirm_password";
    private static final String MSG = "msg";
    private static final String INT_MSG = "int_msg";
    private static final String INT_INTENT = "int";

    /**
     * Holds the activity weakly, so a registered receiver does not by itself keep the activity
     * from being garbage collected.
     */
    private final WeakReference<FragmentActivity> snackbarHostWeakRef;
    @IdRes
    private final int anchorViewResIdForSnackbar;

    /**
     * True while a Snackbar from this receiver is on screen; the same instance is handed to
     * SnackbarCallback, which clears it on dismissal.
     */
    private final AtomicBoolean isSnackShown = new AtomicBoolean(false);

    public ShowSnackbarWithActionBroadcastReceiver(FragmentActivity snackbarHost, int anchorViewResIdForSnackbar) {
        this.snackbarHostWeakRef = new WeakReference<>(snackbarHost);
        this.anchorViewResIdForSnackbar = anchorViewResIdForSnackbar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(isSnackShown.get()) {
            // snack is already shown, ignore broadcast
            return;
        }

        FragmentActivity activity = snackbarHostWeakRef.get();

        // Without a live host activity nothing is shown, and the flag stays false so that a later
        // broadcast can try again.
        if (activity == null || snackbarHostWeakRef.isEnqueued()) {
            // snackbarHost is not available (anymore) or queued for being null -> pass back that snack
            // can be shown again
            isSnackShown.set(false);
            return;
        }

        Snackbar snackbar = Snackbar.make(
            activity.findViewById(anchorViewResIdForSnackbar),
            getMessage(intent),
            Snackbar.LENGTH_LONG
        );

        snackbar.setCallback(new SnackbarCallback(isSnackShown));

        View popupView = snackbar.getView();
        popupView.setBackgroundColor(context.getResources().getColor(R.color.snackbar_red));
        TextView snackbarTextView = popupView.findViewById(R.id.snackbar_text);
        snackbarTextView.setTextColor(context.getResources().getColor(android.R.color.white));

        // The action button is added only when the extras hold a non-null intent under the
        // INT_INTENT key. Its label is INT_MSG.
        Optional<Intent> actionIntent = getAction(intent);
        if (actionIntent.isPresent()) {
            snackbar.setAction(getActionMessage(intent), new OnSnackClickListener(actionIntent.get()));
            snackbar.setActionTextColor(context.getResources().getColor(android.R.color.white));
        }

        // Setting the flag before show() makes the guard at the top of onReceive drop later
        // broadcasts until onDismissed clears it.
        if (!isSnackShown.get()) {
            isSnackShown.set(true);
            snackbar.show();
        }
    }

    public void registerInBroadcastManager(Context context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(this, new IntentFilter(ACTION));
    }

    public void unregisterFromBroadcastManager(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
    }

    /**
     * Both string resources are resolved here with the sender's context, so the receiver only
     * reads plain strings. A null intent still stores the INT_INTENT key, but getAction turns that
     * null into Optional.absent, and no button is added.
     */
    public static void sendBroadcast(Context context, @StringRes int message, @StringRes int linkMessage, Intent intent) {
        Intent i = new Intent(ACTION);

        Bundle bundle = new Bundle(3);
        bundle.putString(MSG, context.getString(message));
        bundle.putString(INT_MSG, context.getString(linkMessage));
        bundle.putParcelable(INT_INTENT, intent);

        i.putExtras(bundle);
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    private String getMessage(Intent intent) {
        return intent.getStringExtra(MSG);
    }

    private String getActionMessage(Intent intent) {
        return intent.getStringExtra(INT_MSG);
    }

    /**
     * containsKey alone is not enough, because sendBroadcast always writes the key; fromNullable
     * handles a key that maps to null.
     */
    private Optional<Intent> getAction(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle.containsKey(INT_INTENT)) {
            return Optional.fromNullable(((Intent) intent.getParcelableExtra(INT_INTENT)));
        }
         return Optional.absent();
    }

    private static class SnackbarCallback extends Snackbar.Callback {
        private final AtomicBoolean isSnackShown;

        private SnackbarCallback(AtomicBoolean isSnackShown) {
            this.isSnackShown = isSnackShown;
        }

        @Override
        public void onShown(Snackbar snackbar) {
            // nothing to do here
        }

        @Override
        public void onDismissed(Snackbar snackbar, int event) {
            // Runs whatever the dismissal event is, so the next broadcast can show a new Snackbar.
            isSnackShown.set(false);
        }
    }

    private static class OnSnackClickListener implements View.OnClickListener {
        private final Intent intentToStart;

        private OnSnackClickListener(Intent intentToStart) {
            this.intentToStart = intentToStart;
        }

        @Override
        public void onClick(View v) {
            Context context = v.getContext();
            // The Intent is started from the clicked view's context, not from the context that
            // onReceive was given.
            context.startActivity(intentToStart);
        }
    }
}
