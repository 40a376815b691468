/*
 * Tests of the main screen. Each test writes the database file first, then builds MainActivity and
 * idles the main looper so posted answers arrive. They check the title text, a cancelled read, and
 * the log lines the topic subscription leaves.
 */
package com.dodo.massegatydoo;

import static com.dodo.massegatydoo.Screens.idle;
import static com.dodo.massegatydoo.Screens.main;
import static com.dodo.massegatydoo.Screens.useDatabase;
import static org.junit.Assert.assertEquals;

import com.google.firebase.messaging.FirebaseMessaging;

import app.chat.SubscribeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Joins the messages logged under one tag with "|", so a sequence of outcomes can be compared
     * as a single string.
     */
    private static String logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.joining("|"));
    }

    @Test
    public void titleFollowsTheDatabaseValue() throws Exception {
        useDatabase("{\"title\": \"الجمعة\"}");
        // The database value follows a fixed prefix and one space.
        assertEquals("مسجات أدعية الجمعة", main().titleText.getText().toString());
    }

    @Test
    public void cancelledReadIsOnlyLogged() throws Exception {
        // Truncated JSON cannot be parsed, so the read ends in onCancelled. The title keeps only
        // its prefix, and exactly one cancel line is logged.
        useDatabase("{\"title\": ");
        assertEquals("مسجات أدعية", main().titleText.getText().toString());
        assertEquals(1, ShadowLog.getLogsForTag("MessagesLogTag").stream()
                .filter(item -> item.msg.startsWith("onCancelled errorrrr ")).count());
    }

    @Test
    public void subscribingLogsItsOutcome() throws Exception {
        useDatabase("{}");
        MainActivity activity = main();
        assertEquals("Subscribed", logs("qqqqqqq"));
        // A topic name containing spaces and "!" is refused, which drives the listener's failure
        // branch on the same activity.
        FirebaseMessaging.getInstance().subscribeToTopic("not a topic!").addOnCompleteListener(new SubscribeListener(activity));
        idle();
        assertEquals("Subscribed|Subscribe failed", logs("qqqqqqq"));
    }
}
