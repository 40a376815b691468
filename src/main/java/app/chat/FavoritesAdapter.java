/*
 * Shows the saved favorites in a RecyclerView. The constructor reads every row of the FAVORITE
 * table into messages, and each bound row shows its text and type with a red heart, plus listeners
 * for removing, copying and sharing. Removal goes through FavoriteClickListener, which deletes the
 * row and replaces messages with a fresh loadFavorites result. The database is opened and closed
 * around each use rather than held open.
 */
package app.chat;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dodo.massegatydoo.R;

import app.chat.db.FavoritesDatabase;

import java.util.ArrayList;

public class FavoritesAdapter extends RecyclerView.Adapter {
    public ArrayList<MessageEntry> messages = new ArrayList<>();
    public LayoutInflater inflater;
    public FavoritesDatabase favoritesDatabase;
    public Context context;

    /**
     * Looks up the title, body, icon and row views once per inflated layout; MessagesAdapter uses
     * the same layout and ids.
     */
    public class FavoritesViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView bodyText;
        public ImageView favoriteIcon;
        public ImageView copyIcon;
        public ImageView shareIcon;
        public LinearLayout itemLayout;

        public FavoritesViewHolder(View iv) {
            super(iv);
            titleText = iv.findViewById(R.id.textView7);
            bodyText = iv.findViewById(R.id.textView8);
            favoriteIcon = iv.findViewById(R.id.imageView5);
            copyIcon = iv.findViewById(R.id.imageView1);
            shareIcon = iv.findViewById(R.id.imageView6);
            itemLayout = iv.findViewById(R.id.linerLayout);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FavoritesViewHolder vh = (FavoritesViewHolder) holder;
        MessageEntry message = messages.get(position);
        vh.titleText.setText(message.text);
        vh.bodyText.setText(message.type);
        // Every row in this list is a favorite, so its heart is always red.
        vh.favoriteIcon.setImageResource(R.drawable.ic_favorite_red_24dp);
        vh.itemLayout.setOnClickListener(new FavoritesNoOpClickListener(this));
        // The listener keeps the position from this bind; notifyDataSetChanged after a removal
        // rebinds the rows so their positions match the reloaded list.
        vh.favoriteIcon.setOnClickListener(new FavoriteClickListener(this, position, vh));
        vh.copyIcon.setOnClickListener(new FavoritesCopyClickListener(this, position));
        vh.shareIcon.setOnClickListener(new FavoritesShareClickListener(this, message));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.massegeonline_layout, parent, false);
        FavoritesViewHolder mViewHolder = new FavoritesViewHolder(view);
        return mViewHolder;
    }

    public final ArrayList<MessageEntry> loadFavorites() {
        ArrayList<MessageEntry> favorites = new ArrayList<>();
        favoritesDatabase.open();
        // An empty table makes moveToFirst return false, so the loop is skipped and an empty list
        // comes back.
        Cursor c = favoritesDatabase.database.rawQuery("select MESSAGE_TEXT,MESSAGE_TYPE from FAVORITE", null);
        if (c.moveToFirst()) {
            do {
                String MESSAGE_TEXT = c.getString(c.getColumnIndex("MESSAGE_TEXT"));
                String MESSAGE_TYPE = c.getString(c.getColumnIndex("MESSAGE_TYPE"));
                favorites.add(new MessageEntry(MESSAGE_TEXT, MESSAGE_TYPE));
            } while (c.moveToNext());
        }
        // The cursor and the database are both closed before returning, so callers get a plain
        // list and must open the database again to use it.
        c.close();
        favoritesDatabase.database.close();
        return favorites;
    }

    public FavoritesAdapter(Context mContext) {
        this.context = mContext;
        this.inflater = LayoutInflater.from(mContext);
        // favoritesDatabase must be set before loadFavorites runs, because loadFavorites opens it.
        favoritesDatabase = new FavoritesDatabase(context);
        messages = loadFavorites();
    }
}
