/*
 * Copies the text of the favorite at the captured position to the clipboard through
 * ClipboardManager.setText and shows a fixed long toast.
 */
package app.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class FavoritesCopyClickListener implements View.OnClickListener{
    public final FavoritesAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // messages is read at click time, so the copy takes whichever entry is at position now.
        clipboard.setText(adapter.messages.get(position).text);
        Toast.makeText(adapter.context, "تم النسخ إلى الحافظة", Toast.LENGTH_LONG).show();
    }

    public FavoritesCopyClickListener(FavoritesAdapter favoritesAdapter, int position) {
        this.adapter = favoritesAdapter;
        this.position = position;
    }
}
