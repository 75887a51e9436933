/*
 * Robolectric test of the push-message service. A local HTTP server serves a bundled PNG as both
 * the icon and the feature image, and data messages are passed straight to onMessageReceived. The
 * test then waits until the posted custom-view notification shows both images. It checks the title
 * and both descriptions, that a missing long description hides its view, and that the content
 * intent opens app_url. It also checks that a message without a title posts nothing. The server
 * counts requests, so the test can tell that each image was fetched.
 */
package com.lorbevo.livestreetviewmap.voicenavigationonmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.lorbevo.livestreetviewmap.voicenavigationonmap.services.FcmFireBaseMessagingService;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Builds the data map from alternating key and value arguments. An odd count makes pairs[i +
     * 1] read past the array and throw.
     */
    private static RemoteMessage message(String... pairs) {
        Bundle data = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) data.putString(pairs[i], pairs[i + 1]);
        return new RemoteMessage(data);
    }

    /** Waits until the notification count reaches count and the newest one shows both images. */
    private static View await(Context context, ShadowNotificationManager notifications, int count) throws Exception {
        // Polls up to 200 times, sleeping 50 ms of real time on each pass so background downloads
        // can finish. That gives at least 10 s of wall time before the AssertionError.
        for (int i = 0; i < 200; i++) {
            // Picasso batches its results on a delay of the Android clock, so the clock moves on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            List<Notification> all = notifications.getAllNotifications();
            if (all.size() == count) {
                // Applies the newest notification's RemoteViews into a real View, so its
                // ImageViews and TextViews can be read like ordinary widgets.
                View view = all.get(count - 1).contentView.apply(context, new FrameLayout(context));
                if (((ImageView) view.findViewById(R.id.iv_icon)).getDrawable() != null
                        && ((ImageView) view.findViewById(R.id.iv_feature)).getDrawable() != null) return view;
            }
            Thread.sleep(50);
        }
        // The message reports how many notifications did exist, which tells a timeout apart from a
        // wrong count.
        throw new AssertionError("no notification " + count + " with both images: " + notifications.getAllNotifications().size());
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void dataMessagePostsOneNotificationWithItsImages() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_ads.png"));
        AtomicInteger served = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back through getAddress below. A
        // backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path gets the same PNG, and each request raises the counter whatever the URL.
        server.createContext("/", exchange -> {
            served.incrementAndGet();
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        server.start();
        String images = "http://127.0.0.1:" + server.getAddress().getPort();
        try {
            FcmFireBaseMessagingService service = Robolectric.setupService(FcmFireBaseMessagingService.class);
            ShadowNotificationManager notifications = shadowOf((NotificationManager) service.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));

            service.onMessageReceived(message("icon", images + "/icon.png", "title", "Street View", "short_desc",
                    "See any street", "long_desc", "Live maps and voice navigation", "feature", images + "/feature.png",
                    "app_url", "https://example.com/app"));
            View shown = await(service, notifications, 1);
            // Two fetches for the first message, one for the icon URL and one for the feature URL.
            assertEquals(2, served.get());
            assertEquals("Street View", text(shown, R.id.tv_title));
            assertEquals("See any street", text(shown, R.id.tv_short_desc));
            assertEquals("Live maps and voice navigation", text(shown, R.id.tv_long_desc));
            assertEquals(View.VISIBLE, shown.findViewById(R.id.tv_long_desc).getVisibility());
            Notification posted = notifications.getAllNotifications().get(0);
            // The notification's PendingIntent must wrap an Intent whose data is the message's
            // app_url.
            assertEquals("https://example.com/app", shadowOf(posted.contentIntent).getSavedIntent().getDataString());

            // This message has no long_desc key.
            service.onMessageReceived(message("icon", images + "/icon.png", "title", "Compass", "short_desc",
                    "Find north", "feature", images + "/feature.png", "app_url", "https://example.com/compass"));
            // The absent long description must leave its TextView GONE rather than blank.
            assertEquals(View.GONE, await(service, notifications, 2).findViewById(R.id.tv_long_desc).getVisibility());

            // This message has no title key, so it must not produce a notification.
            service.onMessageReceived(message("icon", images + "/icon.png", "short_desc", "No title",
                    "feature", images + "/feature.png", "app_url", "https://example.com/none"));
            // Nothing is awaited here, so the Android clock and the real clock each run for about
            // half a second. This gives a stray post time to appear before the count is checked.
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            assertEquals(2, notifications.getAllNotifications().size());
        } finally {
            // Stopped in finally so a failing assertion still frees the port. A delay of 0 stops
            // the server at once.
            server.stop(0);
        }
    }
}
