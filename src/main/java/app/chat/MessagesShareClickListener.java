/*
 * Share button handler for a row of the online messages list. Its static share builds a plain-text
 * send intent and starts it inside a system chooser, and FavoritesShareClickListener reuses that
 * same method.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public class MessagesShareClickListener implements View.OnClickListener {
    public final MessagesAdapter adapter;
    public final MessageEntry message;

    @Override
    public void onClick(View view) {
        share(adapter.context, message.text);
    }

    /**
     * Shares only the text, not the type, through the system chooser.
     */
    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent with createChooser makes the started activity an ACTION_CHOOSER
        // intent that carries the send intent as its EXTRA_INTENT, which is the shape the share
        // tests unpack.
        context.startActivity(Intent.createChooser(intent, "مشاركة"));
    }

    public MessagesShareClickListener(MessagesAdapter messagesAdapter, MessageEntry message) {
        this.adapter = messagesAdapter;
        this.message = message;
    }
}
