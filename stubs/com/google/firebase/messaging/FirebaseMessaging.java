// Stand-in for the Firebase Cloud Messaging client, which no registry reachable here serves:
// subscribing checks the topic name as the service does and answers with a real Task.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        if (topic != null && topic.matches("[a-zA-Z0-9_.~%-]{1,900}")) {
            // Completes at once; no request reaches the messaging service.
            return Tasks.forResult(null);
        }
        return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
    }
}
