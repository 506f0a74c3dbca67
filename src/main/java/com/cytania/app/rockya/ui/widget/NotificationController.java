/*
 * Keeps a single ongoing notification in step with playback. A track change builds a custom
 * RemoteViews layout once, wires each button to a broadcast command from buttonActions, then
 * refreshes title, like icon and play/pause visibility; losing the track drops the layout and
 * posts a plain text notification instead. Play-state events flip the play and pause buttons, and
 * as a broadcast receiver it reacts to play, pause and quit commands by showing, reposting or
 * cancelling the notification.
 */
package com.cytania.app.rockya.ui.widget;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.cytania.app.rockya.LauncherActivity;
import com.cytania.app.rockya.R;
import com.cytania.app.rockya.pace.MusicInfo;
import com.cytania.app.rockya.pace.PaceCommandBuilder;
import com.cytania.app.rockya.pace.PaceListener;
import com.cytania.app.rockya.pace.ReceiverProvider;

import java.util.HashMap;

import timber.log.Timber;

public final class NotificationController extends BroadcastReceiver implements ReceiverProvider, PaceListener {
    /**
     * Maps each notification button id to the command path its click broadcasts; bindButton leaves
     * any id not listed here unwired.
     */
    private static final HashMap buttonActions = new HashMap();

    static {
        buttonActions.put(R.id.btn_play, "/event/service/play");
        buttonActions.put(R.id.btn_pause, "/event/service/pause");
        buttonActions.put(R.id.btn_remove, "/event/music/remove");
        buttonActions.put(R.id.btn_next, "/event/music/next");
        buttonActions.put(R.id.btn_like, "/event/music/toggle");
        buttonActions.put(R.id.btn_quit, "/event/app/quit");
    };

    private final Context context;
    private final NotificationManager notificationManager;

    /**
     * Layout for the current track; null while no track is loaded, which makes play and pause
     * commands fall back to the plain notification.
     */
    private RemoteViews remoteViews;
    /**
     * Last play state seen; reapplied whenever the track layout is refreshed.
     */
    private boolean isPlaying = false;

    public NotificationController(Context c) {
        context = c;
        notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Plain notification with app name and subtitle, used when there is no track layout.
     */
    private void showNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(context.getText(R.string.app_name));
        builder.setContentText(context.getText(R.string.notification_subtitle));
        postNotification(builder);
    }

    private void updateNotification() {
        // Does nothing until a track has built the layout, so play changes before the first track
        // post nothing.
        if (remoteViews != null) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.ic_notification);
            builder.setContent(remoteViews);
            postNotification(builder);
        }
    }

    public final void cancelNotification() {
        // Uses the same id postNotification posts under, so it removes whichever notification is
        // showing.
        notificationManager.cancel(R.string.app_name);
    }

    private void postNotification(NotificationCompat.Builder builder) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, LauncherActivity.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Tapping the notification opens LauncherActivity in a new task.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);

        builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        builder.setContentIntent(contentIntent);
        Notification notification = builder.build();
        // FLAG_NO_CLEAR keeps it from being swept away by clear-all, so it stays until
        // cancelNotification runs.
        notification.flags |= Notification.FLAG_NO_CLEAR;

        // The fixed id R.string.app_name means each post replaces the previous notification
        // instead of adding one.
        notificationManager.notify(R.string.app_name, notification);
    }

    private void bindButton(RemoteViews rviews, int btnId) {

        // Example: R.id.btn_play maps to /event/service/play; an unmapped id logs a warning with
        // its resource name and returns.
        if (!buttonActions.containsKey(btnId)) {
            Timber.w("Add btn %s failed", context.getResources().getResourceName(btnId));
            return;
        }

        String action = (String)buttonActions.get(btnId);
        Intent intent = PaceCommandBuilder.create(context)
                .setPath(action)
                .setCaller("v_notification")
                .intent;

        // The button id doubles as the request code so each button gets its own PendingIntent
        // rather than reusing another button's.
        PendingIntent btnIntent = PendingIntent.getBroadcast(context, btnId, intent, 0);
        rviews.setOnClickPendingIntent(btnId, btnIntent);
    }

    private void updatePlayPauseButtons() {
        if (remoteViews != null) {
            // Exactly one of the two is visible: playing shows pause, paused shows play.
            remoteViews.setViewVisibility(R.id.btn_play, isPlaying ? View.GONE : View.VISIBLE);
            remoteViews.setViewVisibility(R.id.btn_pause, isPlaying ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onMusicChanged(MusicInfo before, MusicInfo now) {
        if (now != null) {
            // The layout and its button wiring are built once and reused for every later track.
            if (remoteViews == null) {
                remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_music);

                bindButton(remoteViews, R.id.btn_like);
                bindButton(remoteViews, R.id.btn_remove);
                bindButton(remoteViews, R.id.btn_next);
                bindButton(remoteViews, R.id.btn_quit);
                bindButton(remoteViews, R.id.btn_pause);
                bindButton(remoteViews, R.id.btn_play);
            }

            remoteViews.setTextViewText(R.id.music_title, now.title);
            // The like icon follows the track's liked flag.
            remoteViews.setImageViewResource(R.id.btn_like, now.liked
                    ? R.drawable.ic_liked_shadow
                    : R.drawable.ic_like);

            // Reapplies isPlaying so a newly built layout matches the current play state.
            updatePlayPauseButtons();

            updateNotification();
        } else {
            // Clearing the layout turns later updateNotification calls into no-ops until the next
            // track arrives.
            remoteViews = null;
            // The plain notification is posted only when a track was just lost; null followed by
            // null posts nothing.
            if (before != null) {
                showNotification();
            }
        }
    }

    @Override
    public void onSteps(int steps) {

    }

    @Override
    public void onSpmChanged(int spm) {

    }

    @Override
    public void onRunningChanged(boolean running) {

    }

    @Override
    public void onPlayChanged(boolean playing) {
        // Stored even without a layout, so it takes effect once a track arrives.
        isPlaying = playing;

        updatePlayPauseButtons();

        updateNotification();
    }

    @Override
    public BroadcastReceiver getReceiver() {
        // Returns itself so the owner can register it for pace control broadcasts.
        return this;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.cytania.app.action.PACE_CTRL")) {
            String caller = intent.getStringExtra("caller");
            String path = intent.getStringExtra("path");

            // A missing or empty path carries no command, so nothing changes.
            if (TextUtils.isEmpty(path)) {
                return;
            }

            if (path.equals("/event/app/quit")) {
                // Quit removes the notification whether or not a track layout exists.
                cancelNotification();
            } else if (path.equals("/event/service/play")) {
                // Play with no track shows the plain notification; with a track it reposts the
                // current layout.
                if (remoteViews == null) {
                    showNotification();
                } else {
                    updateNotification();
                }
            } else if (path.equals("/event/service/pause")) {
                // Pause removes only the plain notification; a track notification stays on screen.
                if (remoteViews == null) {
                    cancelNotification();
                }
            }
        }
    }
}
