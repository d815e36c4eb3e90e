/*
 * Loads places 31 and 32 against the ApiServer in setUp, so the ad log holds real records. It then
 * opens AdDebugActivity to check its list, its debug check boxes, clear and copy. rows binds every
 * adapter position into a new view holder and reads either the place name view or the record label
 * view. This lets the list's content be compared as plain strings with the manager's log.
 */
package com.dratavia.adscreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavia.AppTestRunner;
import com.dratavia.R;
import com.dratavia.TestHost;
import com.dratavia.activity.ad.AdDebugActivity;
import com.dratavia.fsAd.FsAdPlace;
import com.dratavia.managers.FsAdManager;
import com.dratavia.utils.LogRecord;
import com.dratavia.utils.SharedPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import apiserver.ApiServer;

/** The ad log of real loads, grouped by place; the three debug switches; clear; copy. */
@RunWith(AppTestRunner.class)
public class AdDebugActivityTest {
    private ApiServer server;
    private FsAdManager ads;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        ads = TestHost.adManager();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The two places load one after the other, each awaited as LOADED before the next starts.
        for (int placeId : new int[]{31, 32}) {
            ads.getAd().load(host, placeId, 30);
            AdHost.awaitStatus(ads, placeId, FsAdPlace.PlaceStatus.LOADED);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The rows the list shows, as texts: a place row's name, a record row's label. */
    private static List<String> rows(AdDebugActivity screen) {
        RecyclerView list = screen.findViewById(R.id.rvLog);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder for each position, built for that position's view type, so the reading
            // does not depend on RecyclerView layout or recycling.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView place = holder.itemView.findViewById(R.id.list_item_genre_name);
            // A row that has list_item_genre_name counts as a place row; every other row is read
            // as a record row through tvLabel.
            rows.add(place != null ? place.getText().toString()
                    : ((TextView) holder.itemView.findViewById(R.id.tvLabel)).getText().toString());
        }
        return rows;
    }

    private List<String> labels(String place) {
        // Labels of a place start with its id and a space, so "31 " does not match a place such as
        // 310.
        return ads.getAd().getLog().stream().map(LogRecord::getLabel)
                .filter(label -> label.startsWith(place + " ")).collect(Collectors.toList());
    }

    @Test
    public void logIsGroupedByPlaceAndCopied() throws Exception {
        AdDebugActivity screen = Robolectric.buildActivity(AdDebugActivity.class).setup().get();
        List<String> rows = rows(screen);
        List<String> of31 = labels("31");
        // A place row reads "<id> (<count>)": for example "31 (5)" when five labels start with "31
        // ".
        assertTrue(rows.toString(), rows.contains("31 (" + of31.size() + ")"));
        assertTrue(rows.toString(), rows.contains("32 (" + labels("32").size() + ")"));
        assertTrue(of31.toString(), of31.contains("31 Provider Facebook native Status LOADED"));

        // A place row opens to its records, newest first.
        RecyclerView list = screen.findViewById(R.id.rvLog);
        // View type 0 is used as the place row type here, and the holder is bound at place 31's
        // row.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, rows.indexOf("31 (" + of31.size() + ")"));
        // The click expands place 31, so its records follow the place row.
        holder.itemView.performClick();
        rows = rows(screen);
        int at = rows.indexOf("31 (" + of31.size() + ")");
        // Newest first: the row right after the place row is the last label in the log, and the
        // row of.size() below it is the first.
        assertEquals(of31.get(of31.size() - 1), rows.get(at + 1));
        assertEquals(of31.get(0), rows.get(at + of31.size()));

        AdHost.click(screen.findViewById(R.id.btnCopyAll));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is the toString of every log record, in log order, joined by a blank
        // line.
        assertEquals(ads.getAd().getLog().stream().map(LogRecord::toString).collect(Collectors.joining("\n\n")), copied);
        assertTrue(copied.contains("31 Load"));
    }

    @Test
    public void switchesWriteTheirPrefsAndClearEmptiesTheList() throws Exception {
        SharedPrefs prefs = SharedPrefs.getPersistPrefs();
        // The helper pref is set before the screen opens, so the check box starts from the stored
        // value.
        prefs.put(SharedPrefs.KEY_AD_DEBUG_SHOW_HELPER, true);
        AdDebugActivity screen = Robolectric.buildActivity(AdDebugActivity.class).setup().get();
        CheckBox helper = screen.findViewById(R.id.cbShowHelper);
        assertTrue(helper.isChecked());

        // Each click flips its box and writes its pref; the disable-cache box also turns off the
        // manager's units cache.
        AdHost.click(screen.findViewById(R.id.cbDisableCache));
        assertTrue(prefs.getBoolean(SharedPrefs.KEY_AD_DEBUG_DISABLE_CACHE, false));
        assertFalse(ads.getIsUnitsCacheEnabled());
        AdHost.click(screen.findViewById(R.id.cbShowButton));
        assertTrue(prefs.getBoolean(SharedPrefs.KEY_AD_DEBUG_SHOW_BUTTON, false));
        AdHost.click(helper);
        assertFalse(prefs.getBoolean(SharedPrefs.KEY_AD_DEBUG_SHOW_HELPER, true));
        assertFalse(helper.isChecked());

        assertFalse(rows(screen).isEmpty());
        // Clear empties both the manager's log and the list.
        AdHost.click(screen.findViewById(R.id.btnClearAll));
        assertTrue(ads.getAd().getLog().isEmpty());
        assertEquals(List.of(), rows(screen));
    }
}
