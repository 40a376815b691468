/*
 * Tests of the favorites screen over a database of three messages. Before each test, the setup
 * marks two of them as favorites from the messages screen, so FAVORITE starts with "b" and then
 * "a". Each test opens the favorites screen through the main screen's button and checks the rows,
 * removal by the heart, copying and sharing.
 */
package com.dodo.massegatydoo;

import static com.dodo.massegatydoo.Screens.message;
import static com.dodo.massegatydoo.Screens.open;
import static com.dodo.massegatydoo.Screens.row;
import static com.dodo.massegatydoo.Screens.rows;
import static com.dodo.massegatydoo.Screens.useDatabase;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import app.chat.FavoritesAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteMassegeTest {
    /**
     * The fixed start of every expected body. For example, "b%%new" is shown with the body TYPE +
     * "new".
     */
    private static final String TYPE = "مسجات أدعية";

    /** Favorites "b" and then "a" on the messages screen. */
    @Before
    public void favoriteTwoMessages() throws Exception {
        // The list shows the keys newest first, so position 0 is "c", 1 is "b" and 2 is "a".
        // Tapping 1 and then 2 saves "b" before "a".
        useDatabase("{\"messages\": {\"1\": \"a\", \"2\": \"b%%new\", \"3\": \"c\"}}");
        OnlineMassege messages = open(R.id.onlineButton, OnlineMassege.class);
        for (int position : new int[] {1, 2}) {
            message(messages, position).favoriteIcon.performClick();
        }
    }

    /**
     * Casts the bound row to the favorites holder so the test can reach its icons and texts.
     */
    private static FavoritesAdapter.FavoritesViewHolder favorite(FavoriteMassege activity, int position) {
        return (FavoritesAdapter.FavoritesViewHolder) row(activity.recyclerView, position);
    }

    @Test
    public void listsTheFavoritesAndTheHeartRemovesOne() {
        FavoriteMassege activity = open(R.id.favoritesButton, FavoriteMassege.class);
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("b", favorite(activity, 0).titleText.getText().toString());
        assertEquals(TYPE + "new", favorite(activity, 0).bodyText.getText().toString());
        assertEquals("a", favorite(activity, 1).titleText.getText().toString());

        // The heart on a favorite removes it from both the list and FAVORITE, leaving only "a"
        // with its type.
        favorite(activity, 0).favoriteIcon.performClick();
        assertEquals(1, activity.adapter.getItemCount());
        assertEquals("a", favorite(activity, 0).titleText.getText().toString());
        assertEquals(List.of("a/" + TYPE), rows(activity, "select MESSAGE_TEXT,MESSAGE_TYPE from FAVORITE"));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        FavoriteMassege activity = open(R.id.favoritesButton, FavoriteMassege.class);
        // Position 1 is "a", and only that title text goes to the clipboard.
        favorite(activity, 1).copyIcon.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // This toast text is not the same string as the one on the messages screen, so each
        // screen's test checks its own text.
        assertEquals("تم النسخ إلى الحافظة", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void shareSendsTheText() {
        FavoriteMassege activity = open(R.id.favoritesButton, FavoriteMassege.class);
        favorite(activity, 0).shareIcon.performClick();
        // The started activity is the chooser, and the send intent is read from its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("b", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
