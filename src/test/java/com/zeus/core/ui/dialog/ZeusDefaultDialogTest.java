/*
 * Checks ZeusDefaultDialog under Robolectric: which views the Builder's settings make visible, and
 * what text they show. It also checks which DialogInterface button constant each clickable view
 * reports, and whether the dialog closes afterwards. Views are looked up by resource name, so
 * renaming a zeus_dialog_default_ id breaks these tests.
 */
package com.zeus.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ZeusDefaultDialogTest {

    /**
     * These are the id suffixes of the six views. Their order matches the texts array in
     * showsWhatTheBuilderWasGiven.
     */
    private static final String[] VIEWS = {"title", "content", "web", "btn_confirm", "btn_cancel", "close"};

    private Activity activity;

    private final List<Integer> clicks = new ArrayList<>();

    /**
     * One recorder is shared by every button, so the clicks list keeps the which values in click
     * order.
     */
    private final DialogInterface.OnClickListener recorder = (dialog, which) -> clicks.add(which);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private View view(ZeusDefaultDialog dialog, String name) {
        // getIdentifier returns 0 for an unknown name, so a renamed id makes this lookup fail.
        return dialog.findViewById(activity.getResources().getIdentifier(
                "zeus_dialog_default_" + name, "id", activity.getPackageName()));
    }

    private ZeusDefaultDialog show(ZeusDefaultDialog.Builder builder) {
        ZeusDefaultDialog dialog = builder.build();
        dialog.show();
        return dialog;
    }

    @Test
    public void showsWhatTheBuilderWasGiven() {
        ZeusDefaultDialog dialog = show(new ZeusDefaultDialog.Builder(activity)
                .setTitle("Title")
                .setMessage("Message")
                .setConfirmButton("OK", recorder)
                .setCancelButton("Cancel", recorder)
                .isShowClose(true));

        // Null skips the text check; it is used for web and close.
        String[] texts = {"Title", "Message", null, "OK", "Cancel", null};
        for (int i = 0; i < VIEWS.length; i++) {
            View view = view(dialog, VIEWS[i]);
            // All views but web are expected VISIBLE. Web stays GONE because this builder sets
            // nothing for it.
            assertEquals(VIEWS[i], "web".equals(VIEWS[i]) ? View.GONE : View.VISIBLE, view.getVisibility());
            if (texts[i] != null) {
                assertEquals(texts[i], ((TextView) view).getText().toString());
            }
        }

        // A Builder with nothing set must hide all six views, close included.
        ZeusDefaultDialog bare = show(new ZeusDefaultDialog.Builder(activity));
        for (String name : VIEWS) {
            assertEquals(name, View.GONE, view(bare, name).getVisibility());
        }
    }

    @Test
    public void eachButtonCallsItsListenerAndDismisses() {
        ZeusDefaultDialog dialog = show(new ZeusDefaultDialog.Builder(activity)
                .setConfirmButton("OK", recorder)
                .setCancelButton("Cancel", recorder)
                .setCloseButtonListener(recorder)
                .isShowClose(true));
        // Confirm with the default dismiss setting closes the dialog.
        view(dialog, "btn_confirm").performClick();
        assertFalse(dialog.isShowing());

        dialog = show(new ZeusDefaultDialog.Builder(activity).setCancelButton("Cancel", recorder));
        view(dialog, "btn_cancel").performClick();
        assertFalse(dialog.isShowing());

        dialog = show(new ZeusDefaultDialog.Builder(activity).setCloseButtonListener(recorder));
        view(dialog, "close").performClick();
        assertFalse(dialog.isShowing());

        // The false argument turns off dismissal on confirm: the listener still fires, but the
        // dialog stays showing.
        dialog = show(new ZeusDefaultDialog.Builder(activity).setConfirmButton("OK", false, recorder));
        view(dialog, "btn_confirm").performClick();
        assertTrue(dialog.isShowing());

        // Confirm, cancel and close report POSITIVE, NEGATIVE and NEUTRAL in that order. The
        // fourth POSITIVE comes from the non-dismissing confirm.
        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE), clicks);
    }
}
