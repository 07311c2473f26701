/*
 * Firebase messaging service that handles two events. When a new token arrives, it injects its
 * dependencies, reloads the saved user and states from AppPreferences, and hands the user and
 * token to PushTokenPresenter. When a message arrives, it posts a system notification that opens
 * LoginActivity. The service also acts as the presenter's view, where completion callbacks persist
 * state and dispose the presenter. The presenter, user and states are filled only in onNewToken,
 * so the view callbacks rely on that method having run first on this instance.
 */
package com.cylelin.android.gpstracker.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;

import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.LoginActivity;
import com.cylelin.android.gpstracker.R;
import com.cylelin.android.gpstracker.di.component.AppComponent;
import com.cylelin.android.gpstracker.di.component.DaggerAppFcmComponent;
import com.cylelin.android.gpstracker.di.GeofenceModule;
import com.cylelin.android.gpstracker.di.StateModule;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.PushTokenPresenter;
import com.cylelin.android.gpstracker.mvp.view.UserPasswordView;
import com.cylelin.android.gpstracker.utils.AppPreferences;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import org.joda.time.DateTime;

public class AppFcmReceiverData extends FirebaseMessagingService implements UserPasswordView {



    /**
     * Filled by injection and then replaced in onNewToken with the copy saved in AppPreferences.
     */
    public User user;
    public AppStates appStates;

    public Gson preferences;
    /**
     * Wired to this service as its view in onNewToken; the completion callbacks dispose it.
     */
    public PushTokenPresenter tokenManager;

    private String fcmToken;
    /**
     * Counts messages posted by this service instance. It is pre-incremented, so the first
     * notification shows a badge number of 1.
     */
    private int notificationId = 0;

    private static final String KEY_CHANNEL_ID = "notification_channel";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.d(SimpleClickListener.TAG, "Refreshed token: " + token);
        GPSTrackerApplication app = (GPSTrackerApplication) getApplication();
        AppComponent appComponent = app.getAppComponent();
        // Injection runs on every token refresh, with fresh StateModule and GeofenceModule
        // instances built on the application's shared AppComponent.
        DaggerAppFcmComponent
                .builder()
                .appComponent(appComponent)
                .stateModule(new StateModule())
                .geofenceModule(new GeofenceModule())
                .build()
                .inject(this);
        tokenManager.setView(this);
        // These overwrite the injected appStates and user with the persisted copies, so the stored
        // values win.
        appStates = AppPreferences.getAppStates();
        user = AppPreferences.getUser();
        // The data component is given the same user before the presenter sees it.
        attachUser(appComponent, user);
        fcmToken = token;
        // A saved user with id 0 skips the presenter, though the token is still kept in fcmToken.
        if (user.getId() != 0) {
            tokenManager.setUser(user);
            tokenManager.setFcmToken(fcmToken);
        }
    }

    public void attachUser(AppComponent appComponent, User user) {
        appComponent.getDataComponent().setUser(user);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        RemoteMessage.Notification notification = message.getNotification();
        Map<String, String> data = message.getData();
        Log.d("FROM", message.getFrom());
        // Both parts go to showNotification, which tolerates a missing notification payload;
        // data-only messages still produce a notification.
        showNotification(notification, data);
    }

    /**
     * No-op callbacks: a service has no screen on which to show these.
     */
    @Override
    public void onSessionExpired() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showMessage(String title, String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void onUserPasswordChanged(User user, String rawPassword) {
        // The string reported by the presenter is saved as the FCM id. States and user are then
        // persisted before the presenter is released.
        appStates.setFcmId(rawPassword);
        AppPreferences.saveAppStates(appStates);
        AppPreferences.saveUser(user);
        tokenManager.dispose();
    }

    @Override
    public void showConfirm(String title, String message) {
        tokenManager.dispose();
    }

    private void showNotification(RemoteMessage.Notification notification, Map<String, String> data) {

        Bundle bundle = new Bundle();
        // The picture URL travels to LoginActivity as an extra, and may be null when the data has
        // none.
        bundle.putString("picture", data.get("picture"));

        Intent show = new Intent(this, LoginActivity.class);
        show.putExtras(bundle);

        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent. Each new message replaces its extras, so older notifications open with
        // the latest picture value.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, show, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel comes from android_channel_id in the data, falling back to the
        // notification_channel key.
        String channelId = data.get("android_channel_id");
        if (channelId == null)
            channelId = data.get(KEY_CHANNEL_ID);

        String body = notification != null ? notification.getBody() : null;

        // A sound named in the notification selects both the raw sound resource and the channel
        if (notification != null && notification.getSound() != null) {
            // A sound name in the notification overrides both choices. For example, a sound of
            // Alarm gives the resource path raw/alarm and the channel id Alarm.
            defaultSoundUri = Uri.parse("android.resource://" + getPackageName() + "/raw/" + notification.getSound().toLowerCase());
            channelId = notification.getSound();
        }

        // With no channel anywhere, the default channel with the raw tracker sound is used.
        if (channelId == null){
            defaultSoundUri = Uri.parse("android.resource://" + getPackageName() + "/raw/tracker");
            channelId = "default";
        }

        final NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(notification != null ? notification.getTitle() : null)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(body))
                .setLights(Color.RED, 1000, 300)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setNumber(++notificationId)
                .setSmallIcon(R.drawable.notification_icon);

        // The picture is downloaded within this call, which blocks until the download finishes. On
        // IOException the notification is still posted, keeping the big-text style.
        try {
            final String picture = data.get("picture");
            if (picture != null && !"".equals(picture)) {
                final Bitmap bitmap;
                try (InputStream in = new URL(picture).openConnection().getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
                bigPicture.bigPicture(bitmap);
                bigPicture.setSummaryText(body);
               builder.setStyle(bigPicture);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // On Android O and later, an existing channel is reused as is. Android keeps a channel's
        // sound and importance once it is created, so the first message for a channel id fixes its
        // sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
            if (channel == null) {
                channel = new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription(channelId);
                channel.setShowBadge(true);
                channel.canShowBadge();
                channel.enableLights(true);
                channel.setLightColor(Color.RED);
                channel.enableVibration(true);
                channel.setSound(defaultSoundUri, audioAttributes);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            }
            notificationManager.createNotificationChannel(channel);
        }
        // The notification id is the milliseconds since midnight. For example, 13:00:00.500 gives
        // 46,800,500, so messages in the same millisecond, or at the same time on another day,
        // replace each other.
        notificationManager.notify(new DateTime().millisOfDay().get(), builder.build());
    }

}
