/*
 * Builds and posts the app's ongoing status notification and removes it again.
 * buildVolumeNotification picks the text from the boost percentage and the "eq_enable" preference
 * (default true). showNotification then posts it under the fixed id 23555, which
 * cancelNotification uses to remove it. Each new call replaces the notification already shown.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.raldeza.music.volume.booster.equalizer.speaker.R;
import com.raldeza.music.volume.booster.equalizer.speaker.ui.activity.MainActivity;

public final class NotificationHelper {
    public static Notification buildVolumeNotification(Context context, int volumeBoost) {
        Resources resources = context.getResources();
        String title = resources.getString(R.string.app_name);
        boolean eqEnabled = PrefsHelper.getBoolean(context, "eq_enable", true);

        String text;
        // With no boost, the text is the EQ and enable strings plus "." when EQ is on; with EQ off
        // it is null, so only the title shows.
        if (volumeBoost == 0) {
            if (eqEnabled) {
                text = resources.getString(R.string.EQ) + resources.getString(R.string.enable) + ".";
            } else {
                text = null;
            }
        } else {
            String[] segments;
            if (eqEnabled) {
                // For a boost of 40 with EQ on, the segments in order are the increase_volume
                // string, " ", "40", "%.", "(", the EQ string, the enable string and ")".
                segments = new String[]{
                        resources.getString(R.string.increase_volume), " ", String.valueOf(volumeBoost), "%.",
                        "(", resources.getString(R.string.EQ), resources.getString(R.string.enable), ")"
                };
            } else {
                segments = new String[]{
                        resources.getString(R.string.increase_volume), " ", String.valueOf(volumeBoost), "%."
                };
            }
            text = TextJoiner.join(segments);
        }

        return showNotification(context, title, text);
    }

    private static Notification showNotification(Context context, String title, String text) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later needs a channel before posting. Creating one with an existing id
            // does not change the importance already set for it.
            notificationManager.createNotificationChannel(new NotificationChannel("static", "Primary Channel", NotificationManager.IMPORTANCE_MIN));
            builder = new NotificationCompat.Builder(context, "static");
        } else {
            builder = new NotificationCompat.Builder(context);
        }

        // No vibration pattern, no sound and lights off keep updates to this notification quiet.
        builder.setVibrate(null);
        builder.setVibrate(new long[]{0});
        builder.setSound(null);
        builder.setLights(0, 0, 0);
        builder.setSmallIcon(R.drawable.ic_statusbar);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_big_notification));
        builder.setContentTitle(title);
        builder.setContentText(text);
        // The notification stays after a tap, and updates under the same id alert only once.
        builder.setAutoCancel(false);
        builder.setOnlyAlertOnce(true);
        builder.setDefaults(Notification.DEFAULT_VIBRATE);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // A tap opens MainActivity; FLAG_UPDATE_CURRENT updates an existing matching PendingIntent
        // in place.
        builder.setContentIntent(PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT));

        Notification notification = builder.build();
        // This assignment replaces every flag the builder set with FLAG_ONLY_ALERT_ONCE alone.
        notification.flags = Notification.FLAG_ONLY_ALERT_ONCE;
        // The same id as cancelNotification, so posting again replaces the existing notification.
        notificationManager.notify(23555, notification);
        return notification;
    }

    public static void cancelNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(23555);
    }
}
