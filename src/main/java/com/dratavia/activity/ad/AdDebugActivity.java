/*
 * Debug screen for the ad log. On creation it pulls every record from the injected ad manager's
 * log, groups the records by the first space-separated word of each label, and shows the groups in
 * a vertical list. The list's adapter also gets the time of the previous visit. Three checkboxes
 * mirror persisted boolean flags and flip them on click, one button empties both the log and the
 * list, and another copies the whole log to the clipboard as text.
 */
package com.dratavia.activity.ad;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dratavia.App;
import com.dratavia.R;
import com.dratavia.managers.FsAdManager;
import com.dratavia.utils.ExtendableAdLogAdapter;
import com.dratavia.utils.LogRecord;
import com.dratavia.utils.PlaceLogRecord;
import com.dratavia.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class AdDebugActivity extends AppCompatActivity {

    /**
     * Kept across instances for the life of the process and 0 until the first visit. onCreate
     * hands the old value to the adapter before overwriting it with the current time, so the
     * adapter compares against the previous visit.
     */
    private static long lastVisitTimestamp;

    @BindView(R.id.rvLog)
    RecyclerView mRvLog;

    @BindView(R.id.cbDisableCache)
    CheckBox mCbDisableCache;

    @BindView(R.id.cbShowButton)
    CheckBox mCbShowButton;

    @BindView(R.id.cbShowHelper)
    CheckBox mCbShowHelper;

    @Inject
    FsAdManager mAdManager;

    /**
     * The groups the adapter shows; clearAll empties them with the log.
     */
    private final List<PlaceLogRecord> mPlaceRecords = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_debug);
        // Views must be bound and the manager injected before the code below reads mAdManager and
        // the checkboxes.
        ButterKnife.bind(this);
        App.getAppComponent().inject(this);


        // group log records by the first word of their label
        HashMap<String, List<LogRecord>> map = new HashMap<>();
        for (LogRecord record : mAdManager.getAd().getLog()) {
            // A label like "top_banner loaded" groups under "top_banner"; an empty label, or one
            // starting with a space, yields the key "".
            String placeId = record.getLabel().split(" ")[0];

            List<LogRecord> records;
            if (!map.containsKey(placeId)) {
                records = new ArrayList<>();
                map.put(placeId, records);
            } else {
                records = map.get(placeId);
            }
            records.add(record);
        }

        // HashMap iteration order is unspecified, so groups appear in no fixed order, while
        // records inside a group keep their log order.
        for (Map.Entry<String, List<LogRecord>> entry : map.entrySet()) {
            mPlaceRecords.add(new PlaceLogRecord(entry.getKey(), entry.getValue()));
        }

        ExtendableAdLogAdapter adapter = new ExtendableAdLogAdapter(mPlaceRecords, lastVisitTimestamp);
        LinearLayoutManager manager = new LinearLayoutManager(App.getContext(), RecyclerView.VERTICAL, false);
        mRvLog.setLayoutManager(manager);
        mRvLog.setAdapter(adapter);


        boolean prefDisableCache = SharedPrefs.getPersistPrefs().getBoolean("key_ad_debug_disable_cache", false);
        boolean prefShowButton = SharedPrefs.getPersistPrefs().getBoolean("key_ad_debug_show_button", false);
        boolean prefShowHelper = SharedPrefs.getPersistPrefs().getBoolean("key_ad_debug_show_helper", false);

        // Setting the checked state from code does not fire click listeners, so restoring the
        // boxes here does not flip the stored flags.
        mCbDisableCache.setChecked(prefDisableCache);
        mCbShowButton.setChecked(prefShowButton);
        mCbShowHelper.setChecked(prefShowHelper);

        lastVisitTimestamp = System.currentTimeMillis();
    }

    @OnClick(R.id.cbDisableCache)
    public void toggleCache() {
        // The new value is the negation of the stored flag, not the checkbox state, so box and
        // preference stay in step only because onCreate loaded the box from the same key.
        boolean prefDisableCache = SharedPrefs.getPersistPrefs().getBoolean("key_ad_debug_disable_cache", false);
        SharedPrefs.getPersistPrefs().put("key_ad_debug_disable_cache", !prefDisableCache);
    }

    @OnClick(R.id.cbShowButton)
    public void toggleButton() {
        boolean prefShowButton = SharedPrefs.getPersistPrefs().getBoolean("key_ad_debug_show_button", false);
        SharedPrefs.getPersistPrefs().put("key_ad_debug_show_button", !prefShowButton);
    }

    @OnClick(R.id.cbShowHelper)
    public void toggleHelper() {
        boolean prefShowHelper = SharedPrefs.getPersistPrefs().getBoolean("key_ad_debug_show_helper", false);
        SharedPrefs.getPersistPrefs().put("key_ad_debug_show_helper", !prefShowHelper);
    }

    @OnClick(R.id.btnClearAll)
    public void clearAll() {
        // Empties the manager's log in place, so a later copy yields an empty string, and the
        // groups the view shows.
        mAdManager.getAd().getLog().clear();
        mPlaceRecords.clear();
        mRvLog.getAdapter().notifyDataSetChanged();
    }

    @OnClick(R.id.btnCopyAll)
    public void copyAll() {
        List<String> list = new ArrayList<>();
        for (LogRecord record : mAdManager.getAd().getLog()) {
            list.add(record.toString());
        }
        ClipboardManager clipboard = (ClipboardManager) App.getContext().getSystemService(CLIPBOARD_SERVICE);
        // Each record's toString is separated from the next by a blank line.
        ClipData clip = ClipData.newPlainText("Adv Log", TextUtils.join("\n\n", list));
        clipboard.setPrimaryClip(clip);

        // Shows a long toast confirming the copy.
        Toast.makeText(App.getContext(), "Скопировано в буфер обмена", Toast.LENGTH_LONG).show();
    }


}
