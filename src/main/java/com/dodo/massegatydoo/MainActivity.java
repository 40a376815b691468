/*
 * Main screen. Two buttons start the online and favorites screens, the app subscribes to the "all"
 * messaging topic, and a listener is registered on the database's "title" location. Both callbacks
 * receive this activity, and the tests show the listener setting titleText.
 */
package com.dodo.massegatydoo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import app.chat.SubscribeListener;
import app.chat.TitleValueListener;

public class MainActivity extends Activity {
    public TextView titleText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titleText = findViewById(R.id.titleText);
        findViewById(R.id.onlineButton).setOnClickListener(
                v -> startActivity(new Intent(this, OnlineMassege.class)));
        findViewById(R.id.favoritesButton).setOnClickListener(
                v -> startActivity(new Intent(this, FavoriteMassege.class)));
        FirebaseMessaging.getInstance().subscribeToTopic("all")
                .addOnCompleteListener(new SubscribeListener(this));
        // The answer is posted to the main looper, so titleText changes only after that looper
        // runs, which is why the tests idle it after setup.
        FirebaseDatabase.getInstance().getReference("title")
                .addValueEventListener(new TitleValueListener(this));
    }
}
