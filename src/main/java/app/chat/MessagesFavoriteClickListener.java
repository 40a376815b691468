/*
 * Toggles a message in the FAVORITE table. A linear scan of the adapter's favorites list decides
 * whether the text and type are already saved; then the row is deleted or inserted, the list is
 * reloaded from the database and the icon is set to match. The database is opened once before the
 * branch and closed in each branch before loadFavorites opens it again.
 */
package app.chat;

import android.database.sqlite.SQLiteStatement;
import android.view.View;

import com.dodo.massegatydoo.R;

public class MessagesFavoriteClickListener implements View.OnClickListener {
    public final MessagesAdapter adapter;
    public final int position;
    public final MessagesAdapter.MessagesViewHolder holder;

    @Override
    public void onClick(View view) {
        MessageEntry message = adapter.messages.get(position);
        boolean isFavorite = false;
        for (int i = 0; i < adapter.favorites.size(); i++) {
            if (message.text.equals(adapter.favorites.get(i).text)
                    && message.type.equals(adapter.favorites.get(i).type)) {
                isFavorite = true;
                break;
            }
        }
        adapter.favoritesDatabase.open();
        if (isFavorite) {
            adapter.favoritesDatabase.removeFavorite(adapter.messages.get(position).text, adapter.messages.get(position).type);
            adapter.favoritesDatabase.database.close();
            adapter.favorites = adapter.loadFavorites();
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        } else {
            String MESSAGE_TEXT = adapter.messages.get(position).text;
            String MESSAGE_TYPE = adapter.messages.get(position).type;
            // Bound parameters keep the message text, quotes included, out of the SQL text itself.
            SQLiteStatement stmt = adapter.favoritesDatabase.database.compileStatement("insert into FAVORITE(MESSAGE_TEXT ," + "MESSAGE_TYPE" + ") values(? ,?)");
            stmt.bindString(1, MESSAGE_TEXT);
            stmt.bindString(2, MESSAGE_TYPE);
            stmt.executeInsert();
            adapter.favoritesDatabase.database.close();
            adapter.favorites = adapter.loadFavorites();
            holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_red_24dp);
        }
        // Every row is rebound, because other rows with the same text and type change their state
        // too.
        adapter.notifyDataSetChanged();
    }

    public MessagesFavoriteClickListener(MessagesAdapter messagesAdapter, int position, MessagesAdapter.MessagesViewHolder holder) {
        this.adapter = messagesAdapter;
        this.position = position;
        this.holder = holder;
    }
}
