package app.chat;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.dodo.massegatydoo.MainActivity;

/**
 * Logs one of two messages depending on task.isSuccessful(); the activity argument is not kept.
 */
public class SubscribeListener implements OnCompleteListener<Void> {
    public SubscribeListener(MainActivity activity) {

    }

    @Override
    public void onComplete(Task<Void> task) {
        String msg = null;
        if (!task.isSuccessful()) {
            msg = "Subscribe failed" ;
        } else {
            msg = "Subscribed";
        }
        Log.d("qqqqqqq", msg);
    }
}
