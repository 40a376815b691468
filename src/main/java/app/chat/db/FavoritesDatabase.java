package app.chat.db;

import android.content.Context;

public class FavoritesDatabase extends DatabaseHolder {

    public FavoritesDatabase(Context context) {
        super(context);
    }

    /**
     * Deletes the FAVORITE rows with this text and type; database must be open.
     */
    public void removeFavorite(String text, String type) {
        // Removes every duplicate row of that pair, and no match deletes nothing without error.
        database.delete("FAVORITE", "MESSAGE_TEXT = ? and MESSAGE_TYPE = ?", new String[]{text, type});
    }
}
