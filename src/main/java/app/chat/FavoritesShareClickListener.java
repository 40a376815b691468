/*
 * Share button handler for a favorites row: on click it hands the message's text to the static
 * share of MessagesShareClickListener, so both screens share the same way.
 */
package app.chat;

import android.view.View;

public class FavoritesShareClickListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final MessageEntry message;

    @Override
    public void onClick(View view) {
        MessagesShareClickListener.share(adapter.context, message.text);
    }

    public FavoritesShareClickListener(FavoritesAdapter favoritesAdapter, MessageEntry message) {
        this.adapter = favoritesAdapter;
        this.message = message;
    }
}
