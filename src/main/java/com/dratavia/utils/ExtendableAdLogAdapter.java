/*
 * Flattens places and their records into RecyclerView rows: every place takes one row, and only
 * places in the expanded set add one row per record after it. getItem walks the places to map a
 * position back to a place or a record, and getItemCount adds up the same sizes, so the two must
 * agree on what counts as expanded. Tapping a place row toggles it in the shared expanded set and
 * rebinds the whole list. Record rows show time, label, description and block id, with a copy
 * button and a highlight for records newer than the last-visit timestamp.
 */
package com.dratavia.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavia.App;
import com.dratavia.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Lists ad log records grouped by place. A place row expands to its records, newest first;
 * records newer than the given timestamp are highlighted.
 */
public class ExtendableAdLogAdapter extends RecyclerView.Adapter<ExtendableAdLogAdapter.LogViewHolder> {
    private static final int TYPE_PLACE = 0;
    private static final int TYPE_RECORD = 1;

    /**
     * The list is kept by reference, so the caller must notify the adapter after changing it.
     */
    private List<PlaceLogRecord> mPlaces;
    /**
     * PlaceLogRecord defines no equals, so membership is by object identity; a list made of new
     * PlaceLogRecord objects starts with every place collapsed.
     */
    private HashSet<PlaceLogRecord> mExpanded = new HashSet<>();
    private SimpleDateFormat mDateFormat;
    /**
     * Record timestamps above this value are highlighted; they are epoch milliseconds, since they
     * are wrapped in a Date when bound.
     */
    private long mLastVisitTimestamp;

    public ExtendableAdLogAdapter(List<PlaceLogRecord> places, long timestamp) {
        mPlaces = places;
        // No zero padding: 09:05:03.007 prints as 9:5:3.7.
        mDateFormat = new SimpleDateFormat("H:m:s.S", Locale.getDefault());
        mLastVisitTimestamp = timestamp;
    }

    /**
     * Rows are the places, each followed by its records while it is expanded. Returns the
     * PlaceLogRecord or the LogRecord shown at the position.
     */
    private Object getItem(int position) {
        for (PlaceLogRecord place : mPlaces) {
            if (position == 0) {
                return place;
            }
            position--;
            // A collapsed place adds no rows. Example: A is expanded with 3 records, then B
            // follows: position 1 gives A's record at index 2, position 3 gives index 0, and
            // position 4 is B.
            int size = mExpanded.contains(place) ? place.getRecords().size() : 0;
            if (position < size) {
                // newest records are shown first
                return place.getRecords().get(size - position - 1);
            }
            position -= size;
        }
        // Reached only for a position at or past the row count.
        return null;
    }

    @Override
    public int getItemCount() {
        // One row per place plus one per record of each expanded place, the same sizes getItem
        // walks.
        int count = mPlaces.size();
        for (PlaceLogRecord place : mPlaces) {
            count += mExpanded.contains(place) ? place.getRecords().size() : 0;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a place, including null from getItem, counts as a record row.
        return getItem(position) instanceof PlaceLogRecord ? TYPE_PLACE : TYPE_RECORD;
    }

    @NonNull
    @Override
    public LogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The list's own (themed) context: the rows use theme attributes.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(viewType == TYPE_PLACE
                ? R.layout.list_item_place_log_record : R.layout.item_ad_log_recors, viewGroup, false);
        return new LogViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LogViewHolder viewHolder, int i) {
        Object item = getItem(i);
        if (item instanceof PlaceLogRecord) {
            PlaceLogRecord place = (PlaceLogRecord) item;
            TextView name = viewHolder.itemView.findViewById(R.id.list_item_genre_name);
            // The count shows the place's full record count whether or not it is expanded, e.g.
            // "banner (3)".
            name.setText(String.format(Locale.getDefault(), "%s (%d)", place.getPlace(), place.getRecords().size()));
            // The arrow points up while the place is expanded; it is set on every bind because
            // holders are reused across places.
            viewHolder.itemView.findViewById(R.id.list_item_genre_arrow).setRotation(mExpanded.contains(place) ? 180 : 0);
            viewHolder.itemView.setOnClickListener(view -> {
                // remove returns false when the place was collapsed, so one tap collapses an
                // expanded place and expands a collapsed one.
                if (!mExpanded.remove(place)) {
                    mExpanded.add(place);
                }
                // The number of rows and the positions of every row after this place change, so
                // the whole list is rebound, not a single item.
                notifyDataSetChanged();
            });
            return;
        }

        final LogRecord current = (LogRecord) item;

        TextView header = viewHolder.itemView.findViewById(R.id.tvLabel);
        header.setText(current.getLabel());
        LinearLayout info = viewHolder.itemView.findViewById(R.id.llInfo);
        // Listeners are set again on every bind because holders are recycled across records.
        header.setOnClickListener(view -> {
            info.setVisibility(info.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });

        TextView tvTimestamp = viewHolder.itemView.findViewById(R.id.tvTimestamp);
        TextView tvDesc = viewHolder.itemView.findViewById(R.id.tvDescription);
        TextView tvBlockId = viewHolder.itemView.findViewById(R.id.tvBlockId);

        // Uses the default time zone together with the unpadded pattern set in the constructor.
        tvTimestamp.setText(mDateFormat.format(new Date(current.getTimestamp())));
        tvDesc.setText(current.getDescription());
        tvBlockId.setText(current.getBlockId());

        viewHolder.itemView.findViewById(R.id.btnCopy).setOnClickListener(view -> {
            // The clipboard service and the toast use the application context from App, not the
            // row's context.
            ClipboardManager clipboard = (ClipboardManager) App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The whole record is copied through its toString.
            ClipData clip = ClipData.newPlainText("Adv Log Record", current.toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(App.getContext(), "Скопировано в буфер обмена", Toast.LENGTH_LONG).show();
        });

        // Only records strictly newer than the last visit are green. Both branches set a color so
        // a recycled row never keeps the old one.
        if (current.getTimestamp() > mLastVisitTimestamp) {
            viewHolder.itemView.setBackgroundColor(App.getContext().getResources().getColor(R.color.light_green_bg));
        } else {
            viewHolder.itemView.setBackgroundColor(App.getContext().getResources().getColor(R.color.white));
        }
    }

    /**
     * A plain holder: onBindViewHolder looks up its views with findViewById on every bind.
     */
    public class LogViewHolder extends RecyclerView.ViewHolder {

        public LogViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
