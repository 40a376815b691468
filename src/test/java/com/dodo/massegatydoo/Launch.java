package com.dodo.massegatydoo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, and prints what the main screen shows. Not a
 * test: the test run leaves it out, and the README's start command runs it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted database answers, so the title is set before printing.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup screen = (ViewGroup) activity.titleText.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            // Every child of the title's parent must be a TextView, or the cast throws
            // ClassCastException.
            System.out.println(((TextView) screen.getChildAt(i)).getText());
        }
    }
}
