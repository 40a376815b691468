/*
 * Favorites screen built without a layout file: it creates a RecyclerView in code, gives it a
 * vertical LinearLayoutManager and a FavoritesAdapter over this activity, and sets it as the whole
 * content view.
 */
package com.dodo.massegatydoo;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.FavoritesAdapter;

/**
 * Lists the saved favorites.
 */
public class FavoriteMassege extends Activity {
    public RecyclerView recyclerView;
    public FavoritesAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        // Without a layout manager the RecyclerView lays out no rows at all.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FavoritesAdapter(this);
        recyclerView.setAdapter(adapter);
        setContentView(recyclerView);
    }
}
