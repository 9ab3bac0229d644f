/*
 * Drives adding, changing and deleting clocks through the main screen with the device in
 * Asia/Kolkata. Each test checks both the shown list and what MyDb stores. A first start stores
 * two clocks, Kolkata then GMT, so a new clock lands at index 2. Each test reopens the database
 * with db() to read what the screen wrote.
 */
package com.selnolor.worldclock;

import static com.selnolor.worldclock.AppTestSupport.*;
import static com.selnolor.worldclock.MainActivity5Test.text;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Jobs 3, 4 and 6: add a clock through the pick dialog, the buy dialog, change and delete. */
@RunWith(RobolectricTestRunner.class)
public class EditClocksTest {
    @Rule
    public final Device device = new Device("Asia/Kolkata");

    @Test
    public void addingAPickedZoneStoresAndShowsIt() throws Exception {
        MainActivity5 activity = startMain();
        clickMenu(activity, R.id.menu_main_add);
        Dialog pick = latestDialog();
        // search() submits the query and waits up to about two seconds for the background filter
        // to change the row count.
        RecyclerView choices = search(pick, "tokyo");
        assertEquals(1, choices.getAdapter().getItemCount());
        assertEquals("Tokyo, Japan", ((TextView) row(choices, 0)).getText().toString());
        row(choices, 0).performClick();
        settle();

        assertFalse(pick.isShowing());
        assertEquals("Asia/Tokyo", db().GetListMain5().get(2).getTzId());
        RecyclerView list = list(activity);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Tokyo", text(row(list, 2), R.id.itemMain_name));
        // A second screen reading the same database must also show the added clock, which proves
        // it was stored and not only shown.
        assertEquals(3, list(startMain()).getAdapter().getItemCount());
    }

    @Test
    public void searchIgnoresCaseAndAnEmptySearchKeepsEveryZone() throws Exception {
        MainActivity5 activity = startMain();
        clickMenu(activity, R.id.menu_main_add);
        Dialog pick = latestDialog();
        RecyclerView choices = pick.findViewById(R.id.dialogPick_rcv);
        int all = choices.getAdapter().getItemCount();
        assertEquals(db().GetListTz().size(), all);
        assertEquals("Kolkata (Current Location)", ((TextView) row(choices, 0)).getText().toString());
        // "Japan" stands only in Tokyo's text
        assertEquals(1, search(pick, "JAPAN").getAdapter().getItemCount());
        // the search box submits no empty query: the filter itself keeps every zone for one
        ((TzAdapter) choices.getAdapter()).getFilter().filter("");
        // After the "JAPAN" search one row is shown, so the wait ends once the count leaves 1.
        awaitFilter(choices, 1);
        assertEquals(all, choices.getAdapter().getItemCount());
    }

    @Test
    public void aFourthClockNeedsThePurchase() throws Exception {
        // With a third clock already stored before the start, the add item shows the buy dialog
        // instead of the pick list.
        db().InsertNewClock5("Asia/Tokyo");
        MainActivity5 activity = startMain();
        clickMenu(activity, R.id.menu_main_add);
        Dialog buy = latestDialog();
        assertNotNull(buy.findViewById(R.id.button2));
        settle();
        // no store on this machine: no price, and the app stays unpaid
        assertEquals("", ((TextView) buy.findViewById(R.id.textView3)).getText().toString());
        assertFalse(PrefUtils.prefGetBoolean(activity, PrefUtils.FILE_PREF_SETTING, PrefUtils.KEY_IS_PRO));
        // Pressing button2 closes the dialog and adds nothing: the count stays at the three clocks
        // already stored.
        buy.findViewById(R.id.button2).performClick();
        assertFalse(buy.isShowing());
        assertEquals(3, db().GetListMain5().size());
    }

    @Test
    public void changeReplacesTheZoneOfThatRow() throws Exception {
        MainActivity5 activity = startMain();
        RecyclerView list = list(activity);
        // Row 1 is GMT. Its id is kept to show that a change rewrites that same database row
        // rather than adding a new one.
        int gmtId = db().GetListMain5().get(1).getId();
        row(list, 1).performLongClick();
        AlertDialog ask = (AlertDialog) latestDialog();
        // In the long-press dialog the positive button leads to the pick list for a change.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Dialog pick = latestDialog();
        RecyclerView choices = search(pick, "tokyo");
        row(choices, 0).performClick();
        settle();

        List<ItemMain> stored = db().GetListMain5();
        assertEquals(2, stored.size());
        assertEquals(gmtId, stored.get(1).getId());
        assertEquals("Asia/Tokyo", stored.get(1).getTzId());
        assertEquals("Tokyo", text(row(list, 1), R.id.itemMain_name));
    }

    @Test
    public void deleteRemovesTheClock() throws Exception {
        MainActivity5 activity = startMain();
        RecyclerView list = list(activity);
        row(list, 0).performLongClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();

        List<ItemMain> stored = db().GetListMain5();
        assertEquals(1, stored.size());
        assertEquals("GMT", stored.get(0).getTzId());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("GMT", text(row(list, 0), R.id.itemMain_name));
    }

    @Test
    public void tapsOnARowBeingRemovedAreIgnored() {
        RecyclerView list = list(startMain());
        // The row's view is kept before removal, so its clicks arrive after the adapter no longer
        // holds its position; neither click may open a dialog.
        View going = row(list, 1);
        ((MainAdapter) list.getAdapter()).removeItem(1);
        going.performClick();
        going.performLongClick();
        assertNull(latestDialog());
    }
}
