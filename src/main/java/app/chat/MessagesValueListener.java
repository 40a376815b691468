package app.chat;

import android.util.Log;

import com.dodo.massegatydoo.MainActivity;

public class MessagesValueListener implements d.e.e.p.o {
    public final MainActivity activity;

    @Override
    public void b(d.e.e.p.c_2 dataSnapshot) {
        Log.d("MessagesLogTag", "onDataChanged");
        // The snapshot value is converted to a String and appended to a fixed Arabic title prefix.
        String messages = d.e.e.p.s.w0.l.a.b(dataSnapshot.a_4.o_2.getValue(), String.class);
        activity.titleText.setText("مسجات أدعية " + messages);
    }

    @Override
    public void a(d.e.e.p.d_2 error) {
        // Cancellation is only logged, and the title keeps its previous text.
        Log.d("MessagesLogTag", "onCancelled errorrrr " + error.d_4);
    }

    public MessagesValueListener(MainActivity mainActivity) {
        activity = mainActivity;
    }
}
