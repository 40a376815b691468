/*
 * Removes a favorite on click: it deletes the row matching the text and type of the entry at the
 * captured position, reloads the adapter's list from the database, sets the border heart icon and
 * refreshes the whole list.
 */
package app.chat;

import android.view.View;

import com.dodo.massegatydoo.R;

public class FavoriteClickListener implements View.OnClickListener {
    public final FavoritesAdapter adapter;
    public final int position;
    public final FavoritesAdapter.FavoritesViewHolder holder;

    @Override
    public void onClick(View view) {
        adapter.favoritesDatabase.open();
        adapter.favoritesDatabase.removeFavorite(adapter.messages.get(position).text, adapter.messages.get(position).type);
        // loadFavorites opens the database again on its own, so it is closed here first.
        adapter.favoritesDatabase.database.close();
        adapter.messages = adapter.loadFavorites();
        holder.favoriteIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        adapter.notifyDataSetChanged();
    }

    public FavoriteClickListener(FavoritesAdapter favoritesAdapter, int position, FavoritesAdapter.FavoritesViewHolder holder) {
        this.adapter = favoritesAdapter;
        this.position = position;
        this.holder = holder;
    }
}
