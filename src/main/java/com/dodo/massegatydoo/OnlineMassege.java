/*
 * On create, the screen registers a listener on the database's "messages" location and schedules
 * showStoredMessages on the main looper. The progress bar's visibility is the signal shared
 * between the two paths: a visible bar means no answer has arrived yet. If it is still visible at
 * the deadline, the VISITORS rows are appended to messages, tooLate is set and the adapter is
 * attached.
 */
package com.dodo.massegatydoo;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import app.chat.MessageEntry;
import app.chat.MessagesAdapter;
import app.chat.OnlineMessagesListener;
import app.chat.db.DatabaseHolder;

import java.util.ArrayList;

/**
 * Lists the online messages. When the database has not answered after WAIT_MILLIS, the list
 * last stored in VISITORS is shown instead and a later answer is ignored.
 */
public class OnlineMassege extends Activity {
    public static final long WAIT_MILLIS = 5000;
    /**
     * Set only by showStoredMessages; the tests show that an answer arriving after it is set
     * leaves the shown list unchanged.
     */
    public boolean tooLate;
    public ArrayList<MessageEntry> messages = new ArrayList<>();
    public DatabaseHolder visitorsDb;
    public RecyclerView recyclerView;
    public MessagesAdapter adapter;
    public ProgressBar progressBar;

    /**
     * Builds the adapter over activity.messages, so the rows added to that list before this call
     * are the ones the adapter is given.
     */
    public static void prepareAdapter(OnlineMassege activity) {
        activity.adapter = new MessagesAdapter(activity, activity.messages);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.massegeonline);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressBar = findViewById(R.id.progressBar);
        visitorsDb = new DatabaseHolder(this);
        FirebaseDatabase.getInstance().getReference("messages")
                .addValueEventListener(new OnlineMessagesListener(this));
        // The fallback is posted to the same main looper that delivers the database answers, so
        // the visibility check can never run at the same time as an answer.
        new Handler(Looper.getMainLooper()).postDelayed(this::showStoredMessages, WAIT_MILLIS);
    }

    /**
     * The listener hides the progress bar on every answer, so a visible one means none came.
     */
    void showStoredMessages() {
        if (progressBar.getVisibility() != View.VISIBLE) {
            return;
        }
        tooLate = true;
        visitorsDb.open();
        // Ordering by rowid returns rows in insertion order. For example, the test that stored "b"
        // then "a" sees them shown in that order.
        Cursor c = visitorsDb.database.rawQuery("select MESSAGE,MESSAGE_DEP from VISITORS order by rowid", null);
        while (c.moveToNext()) {
            messages.add(new MessageEntry(c.getString(0), c.getString(1)));
        }
        c.close();
        visitorsDb.database.close();
        prepareAdapter(this);
        recyclerView.setAdapter(adapter);
        // Hiding the bar also makes any later run of this method return at once.
        progressBar.setVisibility(View.INVISIBLE);
    }
}
