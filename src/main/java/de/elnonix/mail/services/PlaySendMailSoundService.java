/*
 * Plays the raw swoosh sound whenever it is started with the PLAY action. Each matching start
 * releases the previous MediaPlayer and prepares a new one asynchronously, and onPrepared starts
 * playback. The player is released in onDestroy.
 */
package de.elnonix.mail.services;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.IBinder;

import de.elnonix.mail.R;

public class PlaySendMailSoundService extends Service implements MediaPlayer.OnPreparedListener {
    /**
     * Holds only the most recent player. Each new PLAY intent replaces it.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents with another action, and the null intent of a sticky restart, play nothing.
        if (intent != null && "de.elnonix.mail.action.PLAY".equals(intent.getAction())) {
            AssetFileDescriptor afd = getResources().openRawResourceFd(R.raw.swoosh);
            if (afd != null) {
                // start preparing mediaplayer
                if (mMediaPlayer != null) {
                    mMediaPlayer.release();
                }
                mMediaPlayer = new MediaPlayer();
                try {
                    mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    mMediaPlayer.setOnPreparedListener(this);
                    // prepareAsync returns immediately, and playback begins in onPrepared once
                    // loading finishes.
                    mMediaPlayer.prepareAsync();
                } catch (Exception e) {
                }
            }
        }

        // START_STICKY lets the system restart the service with a null intent, which the check
        // above ignores.
        return START_STICKY;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void onDestroy() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only works through startService.
        return null;
    }
}
