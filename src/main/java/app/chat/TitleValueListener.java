/*
 * Sets the activity's title text to a fixed prefix followed by the string value read from the
 * snapshot; cancellations are only logged.
 */
package app.chat;

import android.util.Log;

import com.dodo.massegatydoo.MainActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class TitleValueListener implements ValueEventListener {
    public final MainActivity activity;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Log.d("MessagesLogTag", "onDataChanged");
        // A missing value gives null, which the string concatenation prints as "null".
        String title = dataSnapshot.getValue(String.class);
        activity.titleText.setText("مسجات أدعية " + title);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.d("MessagesLogTag", "onCancelled errorrrr " + error.getMessage());
    }

    public TitleValueListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
