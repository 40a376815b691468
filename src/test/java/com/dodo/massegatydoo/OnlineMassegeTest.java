/*
 * Tests of the online messages screen. Each test writes the database file and opens the screen
 * through the main screen's button. They cover the order and split of the shown rows and their
 * copy in VISITORS, the fallback to stored rows when no answer comes, and the heart toggling
 * across duplicate rows. Copying and sharing are tested as well. Rows are read as "title/body"
 * strings, so a whole list compares in one assertion.
 */
package com.dodo.massegatydoo;

import static com.dodo.massegatydoo.Screens.icon;
import static com.dodo.massegatydoo.Screens.idle;
import static com.dodo.massegatydoo.Screens.message;
import static com.dodo.massegatydoo.Screens.open;
import static com.dodo.massegatydoo.Screens.rows;
import static com.dodo.massegatydoo.Screens.useDatabase;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.firebase.database.FirebaseDatabase;

import app.chat.MessagesAdapter;
import app.chat.OnlineMessagesListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OnlineMassegeTest {
    private static final String TYPE = "مسجات أدعية";

    /**
     * Wraps the given JSON under "messages", so a test writes only the children.
     */
    private static OnlineMassege openMessages(String messagesJson) throws Exception {
        useDatabase("{\"messages\": " + messagesJson + "}");
        return open(R.id.onlineButton, OnlineMassege.class);
    }

    /**
     * Reads every row as "title/body", binding each row through a layout pass.
     */
    private static List<String> shown(OnlineMassege activity) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getItemCount(); i++) {
            MessagesAdapter.MessagesViewHolder vh = message(activity, i);
            shown.add(vh.titleText.getText() + "/" + vh.bodyText.getText());
        }
        return shown;
    }

    @Test
    public void showsTheOnlineMessagesNewestFirstAndStoresThem() throws Exception {
        // Key "10" sorts after "3" because whole-number keys are ordered by value, not as text.
        // The list shows the messages newest first, so "10" comes first.
        OnlineMassege activity = openMessages(
                "{\"1\": \"a%%new\", \"2\": \"b%% new \", \"3\": \"c%%old\", \"10\": \"%%\"}");
        // Worked cases: "a%%new" shows "a" over TYPE + "new", "b%% new " keeps its spaces, and
        // "c%%old" shows "c" over TYPE alone. "%%" by itself is shown whole as the title, with
        // TYPE as the body.
        List<String> expected = List.of("%%/" + TYPE, "c/" + TYPE, "b/" + TYPE + " new ", "a/" + TYPE + "new");
        assertEquals(expected, shown(activity));
        // VISITORS receives the same rows in the same order, which is what the fallback reads back
        // later.
        assertEquals(expected, rows(activity, "select MESSAGE,MESSAGE_DEP from VISITORS"));
        // The bar is hidden once the answer arrives, which also makes the delayed fallback return
        // without acting.
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
    }

    @Test
    public void offlineShowsTheStoredMessagesAndIgnoresALateAnswer() throws Exception {
        // This first visit gets an answer, so VISITORS now holds "b" and then "a".
        OnlineMassege online = openMessages("{\"1\": \"a\", \"2\": \"b%%new\"}");
        // A missing file produces no answer at all, so the second visit keeps waiting with its bar
        // shown.
        System.setProperty("database.file", "no-such-database.json");
        OnlineMassege offline = open(R.id.onlineButton, OnlineMassege.class);
        assertEquals(View.VISIBLE, offline.progressBar.getVisibility());

        // Advancing the looper by WAIT_MILLIS runs the scheduled fallback of both activities, but
        // only the one still waiting sets tooLate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OnlineMassege.WAIT_MILLIS));
        assertTrue(offline.tooLate);
        assertFalse(online.tooLate);
        assertEquals(View.INVISIBLE, offline.progressBar.getVisibility());
        // The order saved by the first visit, read back by rowid.
        List<String> stored = List.of("b/" + TYPE + "new", "a/" + TYPE);
        assertEquals(stored, shown(offline));

        useDatabase("{\"messages\": {\"1\": \"late\"}}");
        // A fresh listener delivers an answer after the fallback has run, and the shown list stays
        // the stored one.
        FirebaseDatabase.getInstance().getReference("messages").addValueEventListener(new OnlineMessagesListener(offline));
        idle();
        assertEquals(stored, shown(offline));
    }

    @Test
    public void heartTogglesTheFavoriteOnEveryRowOfThatMessage() throws Exception {
        // Two rows share the text "x", which shows that a favorite follows the message and not the
        // row.
        OnlineMassege activity = openMessages("{\"1\": \"x\", \"2\": \"y\", \"3\": \"x\"}");
        message(activity, 0).favoriteIcon.performClick();
        // FAVORITE holds a single row even though two rows show that text.
        assertEquals(List.of("x/" + TYPE), rows(activity, "select MESSAGE_TEXT,MESSAGE_TYPE from FAVORITE"));
        // Shown newest first, the rows are x, y, x, so rows 0 and 2 turn red while the "y" row
        // keeps its border icon.
        int[] hearts = {R.drawable.ic_favorite_red_24dp, R.drawable.ic_favorite_border_black_24dp, R.drawable.ic_favorite_red_24dp};
        for (int i = 0; i < 3; i++) {
            assertEquals(hearts[i], icon(message(activity, i).favoriteIcon));
        }

        // Tapping the other "x" row removes the favorite, and every row goes back to the border
        // icon.
        message(activity, 2).favoriteIcon.performClick();
        assertEquals(List.of(), rows(activity, "select MESSAGE_TEXT,MESSAGE_TYPE from FAVORITE"));
        for (int i = 0; i < 3; i++) {
            assertEquals(R.drawable.ic_favorite_border_black_24dp,
                    icon(message(activity, i).favoriteIcon));
        }
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() throws Exception {
        // Only the title before "%%" is copied.
        OnlineMassege activity = openMessages("{\"1\": \"x%%new\"}");
        message(activity, 0).copyIcon.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("x", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The favorites screen shows a different string for this toast, so this test names the
        // messages screen's own text.
        assertEquals("تم النسخ الي الحافظة", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheText() throws Exception {
        OnlineMassege activity = openMessages("{\"1\": \"x%%new\"}");
        message(activity, 0).shareIcon.performClick();
        // share wraps the send intent in a chooser, so the started activity has the chooser action
        // and the send intent sits inside it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("x", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
