/*
 * Click listener that ignores clicks; the adapter passed in is not kept.
 */
package app.chat;

import android.view.View;

public class FavoritesNoOpClickListener implements View.OnClickListener {
    public FavoritesNoOpClickListener(FavoritesAdapter favoritesAdapter) {
    }

    @Override
    public void onClick(View view) {
        // Do nothing.
    }
}
