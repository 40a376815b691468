/*
 * Receives a Firebase snapshot of online messages and, unless the activity has flagged it as too
 * late, rebuilds the activity's message list from it. Each child string is split on "%%": the
 * first part becomes the text, and a second part equal to "new" after trimming is appended to the
 * default type. The list is then reversed, copied into the VISITORS table in place of its old
 * rows, and shown through a freshly prepared adapter. Every path through onDataChange ends by
 * hiding the progress bar.
 */
package app.chat;

import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import android.view.View;

import com.dodo.massegatydoo.OnlineMassege;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.Collections;
import java.util.Iterator;

public class OnlineMessagesListener implements ValueEventListener {
    public final OnlineMassege chatActivity;

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        Log.d("MessagesLogTag", "onDataChanged");
        if (!chatActivity.tooLate) {
            // An empty snapshot leaves the current list and the table untouched.
            if (dataSnapshot.getChildrenCount() > 0) {
                Log.d("MessagesLogTag", "snapShot has children");
                chatActivity.messages.clear();
                Iterator<DataSnapshot> children = dataSnapshot.getChildren().iterator();
                while (children.hasNext()) {
                    DataSnapshot child = children.next();
                    String value = child.getValue(String.class);
                    String text = "";
                    String type = "مسجات أدعية";
                    // For "abc%%new" the text is "abc"; a value made only of separators, such as
                    // "%%", splits to an empty array and is kept whole as the text.
                    if (value.split("%%").length > 0)
                        text = value.split("%%")[0];
                    else
                        text = value;
                    if (value.split("%%").length > 1) {
                        // Only the marker "new" changes the type, so "abc%%old" keeps the default.
                        // The untrimmed part is what gets appended, so any spaces around "new" are
                        // kept.
                        if (value.split("%%")[1].trim().equals("new")) {
                            type = value.split("%%")[1];
                            type = "مسجات أدعية" + type;
                        }
                    }
                    chatActivity.messages.add(new MessageEntry(text, type));
                }
                // Reversing puts the last child from the snapshot first.
                Collections.reverse(chatActivity.messages);
                try {
                    chatActivity.visitorsDb.open();
                    // Deleting every row first makes the table a copy of this snapshot alone.
                    chatActivity.visitorsDb.database.delete("VISITORS", null, null);
                    for (MessageEntry e : chatActivity.messages) {
                        SQLiteStatement statement = chatActivity.visitorsDb.database
                                .compileStatement("insert into VISITORS(MESSAGE,MESSAGE_DEP) values(? ,?)");
                        statement.bindString(1, e.text);
                        statement.bindString(2, e.type);
                        statement.executeInsert();
                    }
                    chatActivity.visitorsDb.database.close();
                } catch (SQLiteException ex) {

                }
                OnlineMassege.prepareAdapter(chatActivity);
                chatActivity.recyclerView.setAdapter(chatActivity.adapter);
                chatActivity.adapter.notifyDataSetChanged();
            } else {
                Log.d("MessagesLogTag", "snapShot hasn't children");
            }
        } else {
            Log.d("MessagesLogTag", "snapShot too late");
        }
        chatActivity.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Log.d("MessagesLogTag", "onCancelled errorrrr " + error.getMessage());
    }

    public OnlineMessagesListener(OnlineMassege activity) {
        chatActivity = activity;
    }
}
