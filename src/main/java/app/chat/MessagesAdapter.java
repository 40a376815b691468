/*
 * Shows a given list of messages in a RecyclerView and marks the ones that are favorites. The
 * constructor loads the FAVORITE table into favorites once. Each bind compares the row's text and
 * type with that list to choose a red or border heart, then attaches listeners for toggling the
 * favorite, copying and sharing. MessagesFavoriteClickListener writes each toggle to the database
 * and replaces favorites with a fresh load, so this in-memory list is what the icons are based on.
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

public class MessagesAdapter extends RecyclerView.Adapter {
    /**
     * Stored as passed, not copied; changes the caller makes to the list need a notify call before
     * they show.
     */
    public ArrayList<MessageEntry> messages;
    public ArrayList<MessageEntry> favorites = new ArrayList<>();
    public LayoutInflater inflater;
    public FavoritesDatabase favoritesDatabase;
    public Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MessagesViewHolder vh = (MessagesViewHolder) holder;
        MessageEntry message = messages.get(position);
        // The title shows the message text and the body shows its type.
        vh.titleText.setText(message.text);
        vh.bodyText.setText(message.type);
        // The icon starts as the border one and a match turns it red, so a recycled view never
        // keeps a stale red heart.
        vh.favoriteIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);
        // A match needs both text and type to be equal; the same text saved under another type
        // keeps a border heart.
        for (int i = 0; i < favorites.size(); i++) {
            if (messages.get(position).text.equals(favorites.get(i).text)
                    && messages.get(position).type
                    .equals(favorites.get(i).type)) {
                vh.favoriteIcon.setImageResource(R.drawable.ic_favorite_red_24dp);
                break;
            } else {
                vh.favoriteIcon.setImageResource(R.drawable.ic_favorite_border_black_24dp);
            }
        }
        vh.itemLayout.setOnClickListener(new MessagesNoOpClickListener(this));
        // Position and view holder are fixed at bind time; notifyDataSetChanged after a toggle
        // rebinds rows with current values.
        vh.favoriteIcon.setOnClickListener(new MessagesFavoriteClickListener(this, position, vh));
        vh.copyIcon.setOnClickListener(new MessagesCopyClickListener(this, position));
        vh.shareIcon.setOnClickListener(new MessagesShareClickListener(this, message));
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class MessagesViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView bodyText;
        public ImageView favoriteIcon;
        public ImageView copyIcon;
        public ImageView shareIcon;
        public LinearLayout itemLayout;

        public MessagesViewHolder(View iv) {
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
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.massegeonline_layout, parent, false);
        MessagesViewHolder mViewHolder = new MessagesViewHolder(view);
        return mViewHolder;
    }

    /**
     * Same query and loop as FavoritesAdapter.loadFavorites: it opens the database, reads every
     * MESSAGE_TEXT and MESSAGE_TYPE into new entries, and closes the cursor and the database. A
     * table with no rows gives an empty list.
     */
    public final ArrayList<MessageEntry> loadFavorites() {
        ArrayList<MessageEntry> favorites = new ArrayList<>();
        favoritesDatabase.open();
        Cursor c = favoritesDatabase.database.rawQuery("select MESSAGE_TEXT,MESSAGE_TYPE from FAVORITE", null);
        if (c.moveToFirst()) {
            do {
                String MESSAGE_TEXT = c.getString(c.getColumnIndex("MESSAGE_TEXT"));
                String MESSAGE_TYPE = c.getString(c.getColumnIndex("MESSAGE_TYPE"));
                favorites.add(new MessageEntry(MESSAGE_TEXT, MESSAGE_TYPE));
            } while (c.moveToNext());
        }
        c.close();
        favoritesDatabase.database.close();
        return favorites;
    }

    public MessagesAdapter(Context mContext, ArrayList<MessageEntry> data) {
        this.messages = data;
        this.context = mContext;
        this.inflater = LayoutInflater.from(mContext);
        // Must be set before loadFavorites, which opens it; favorites is loaded here and reloaded
        // after each toggle.
        favoritesDatabase = new FavoritesDatabase(context);
        favorites = loadFavorites();
    }
}
