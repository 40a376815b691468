package app.chat;

import android.view.View;

/**
 * Swallows taps on the whole row; the adapter argument is unused.
 */
public class MessagesNoOpClickListener implements View.OnClickListener {
    public MessagesNoOpClickListener(MessagesAdapter messagesAdapter) {
    }

    @Override
    public void onClick(View view) {
        // Do nothing.
    }
}
