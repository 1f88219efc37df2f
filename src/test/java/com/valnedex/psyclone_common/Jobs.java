package com.valnedex.psyclone_common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.EditText;

import com.valnedex.common.sg1.SG1;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/**
 * Drives the app as a user does: screens are started by the screen before them, and each
 * closing screen's result goes back to the one that started it.
 */
final class Jobs {
    private Jobs() {
    }

    /** The state a new process starts with: the tests share one process and its statics. */
    static void newProcess() {
        PS.setupStep = 0;
        PS.reconfigurePending = true;
        SG1.isFullVersion = false;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the parent asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T opened(Activity parent) {
        Intent intent = shadowOf(parent).peekNextStartedActivity();
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the closed child's result back to the parent (onActivityResult). */
    static void closed(Activity parent, Activity child) {
        ShadowActivity.IntentForResult request = shadowOf(parent).getNextStartedActivityForResult();
        shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The options menu item with this id, as the toolbar shows it now. */
    static MenuItem item(AppCompatActivity activity, int id) {
        activity.supportInvalidateOptionsMenu();
        idle();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        return toolbar.getMenu().findItem(id);
    }

    static void tap(AppCompatActivity activity, int id) {
        activity.onOptionsItemSelected(item(activity, id));
        idle();
    }

    static void type(EditText field, String text) {
        field.setText(text);
        idle();
    }
}
