package app.chat;

import android.util.Log;

import com.dodo.massegatydoo.MainActivity;

/**
 * Logs one of two messages depending on task.n(); the activity argument is not kept.
 */
public class SubscribeListener implements d.e.b.b.l.d_2<Void> {
    public SubscribeListener(MainActivity activity) {

    }

    @Override
    public void a(d.e.b.b.l.i_2<Void> task) {
        String msg = null;
        if (!task.n()) {
            msg = "Subscribe failed" ;
        } else {
            msg = "Subscribed";
        }
        Log.d("qqqqqqq", msg);
    }
}
