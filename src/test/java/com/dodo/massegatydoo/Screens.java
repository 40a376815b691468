package com.dodo.massegatydoo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.MessagesAdapter;
import app.chat.db.DatabaseHolder;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app's screens as a user reaches them, over a database file that a test writes.
 */
final class Screens {
    private Screens() {
    }

    static void useDatabase(String json) throws IOException {
        // Each call writes a fresh file and points the stub database at it, so a test sees only
        // its own JSON.
        File file = File.createTempFile("database", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        // The property stays set until the next call or a test changes it.
        System.setProperty("database.file", file.getPath());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs posted answers, such as the title and the subscribe result.
        idle();
        return activity;
    }

    /** Taps a button of the main screen and starts the screen it asks for. */
    static <T extends Activity> T open(int button, Class<T> screen) {
        MainActivity main = main();
        main.findViewById(button).performClick();
        // Starts the screen from the intent the click recorded.
        T activity = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    /** The row at position, after a layout pass has bound every row. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        idle();
        // A fixed large size lays out and binds every row in these tests; a row outside it would
        // come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A row of the messages screen. */
    static MessagesAdapter.MessagesViewHolder message(OnlineMassege activity, int position) {
        return (MessagesAdapter.MessagesViewHolder) row(activity.recyclerView, position);
    }

    /** Every row of a table as "first column/second column". */
    static List<String> rows(Context context, String sql) {
        // Opens the app's own database file, so it sees what the screens wrote.
        DatabaseHolder holder = new DatabaseHolder(context);
        holder.open();
        List<String> rows = new ArrayList<>();
        Cursor c = holder.database.rawQuery(sql, null);
        while (c.moveToNext()) {
            rows.add(c.getString(0) + "/" + c.getString(1));
        }
        c.close();
        holder.database.close();
        return rows;
    }

    static int icon(ImageView view) {
        // The drawable's resource id, so icons compare by resource.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
