/*
 * Drives the push-notification popup under Robolectric and checks where each dialog button leads.
 * push builds the activity from an intent with sender, message and an optional callback, and
 * pressOk taps the positive button, drains the main looper and returns any activity launched. A
 * URL callback opens a view intent that carries the message. A callback that is not a URL reaches
 * DRMLicensing, which refuses and finishes. The negative button launches nothing.
 */
package com.rentevo.smileplants.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {

    /**
     * A null callback leaves the extra out entirely, so the activity sees the key as absent rather
     * than empty. setup() runs create, start and resume, so the dialog is already showing when
     * this returns.
     */
    static PushActivity push(String callback) {
        Intent intent = new Intent().putExtra("sender", "Smile").putExtra("message", "Hello");
        if (callback != null) {
            intent.putExtra("callback", callback);
        }
        return Robolectric.buildActivity(PushActivity.class, intent).setup().get();
    }

    static Intent pressOk(PushActivity activity) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's handling and the finish are posted to the main thread, so without idling,
        // isFinishing and the started intent would not yet be observable. getNextStartedActivity
        // returns null when nothing was launched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void callbackUrlIsOpened() {
        Intent started = pressOk(push("https://example.com/event"));
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(Uri.parse("https://example.com/event"), started.getData());
        assertEquals("Hello", started.getStringExtra("message"));
    }

    @Test
    public void withoutCallbackDrmLicensingStartsAndRefuses() {
        // "short" is not a URL, so PushActivity sends a main-action intent instead of a view
        // intent, and resolving it through the package manager confirms that it targets
        // DRMLicensing.
        PushActivity activity = push("short");
        Intent started = pressOk(activity);
        assertEquals(Intent.ACTION_MAIN, started.getAction());
        assertEquals(DRMLicensing.class.getName(),
                activity.getPackageManager().resolveActivity(started, 0).activityInfo.name);

        // The exact intent PushActivity sent is replayed into DRMLicensing, which finishes without
        // launching anything and leaves a toast whose text begins with the refusal prefix.
        ActivityController<DRMLicensing> drm = Robolectric.buildActivity(DRMLicensing.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drm.get().isFinishing());
        assertEquals(null, shadowOf(drm.get()).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("No licence"));
    }

    @Test
    public void missingLabelsShowOkAndCancle() {
        // With no callback, the dialog uses its default button labels as asserted, and the
        // negative button finishes the activity without starting another one.
        PushActivity activity = push(null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("CANCLE", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void missingMessageShowsTheDialogWithoutOne() {
        Intent intent = new Intent().putExtra("sender", "Smile");
        PushActivity activity = Robolectric.buildActivity(PushActivity.class, intent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Smile", shadowOf(dialog).getTitle().toString());
        pressOk(activity);
    }
}
