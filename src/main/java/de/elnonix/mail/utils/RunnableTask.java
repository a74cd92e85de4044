/*
 * Base for work whose doInBackground runs on whichever thread calls run, after which onPostExecute
 * receives the result on the thread that created the task. Cancelling only suppresses that
 * delivery; it does not stop the background work.
 */
package de.elnonix.mail.utils;

import android.os.Handler;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class RunnableTask<Params, T> implements Runnable {

    private final Handler mHandler;
    private boolean mCanceled;
    private final List<Params> mParams;
    private String mTag;

    public RunnableTask() {
        // The no-argument Handler binds to the current thread's Looper, so a task must be
        // constructed on a thread that has one.
        mHandler = new Handler();
        mCanceled = false;
        mParams = Collections.emptyList();
    }

    public RunnableTask(Params... params) {
        mHandler = new Handler();
        mCanceled = false;
        mParams = Arrays.asList(params);
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public String getTag() {
        return mTag;
    }

    @Override
    public void run() {
        final T result = doInBackground();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Checked on the handler's thread at delivery time, so a cancel at any point
                // before then drops the result.
                if (!mCanceled) {
                    onPostExecute(result);
                }
            }
        });
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCancelled() {
        return mCanceled;
    }

    public List<Params> getParams() {
        return mParams;
    }

    public abstract T doInBackground();

    public abstract void onPostExecute(T result);
}
