/*
 * Shows LogRecord entries in a RecyclerView, newest first, each with a header that expands and
 * collapses its time and description. Records newer than the timestamp passed to the constructor
 * get a green background, and a copy button puts the record's toString text on the clipboard. The
 * adapter keeps a reference to the caller's list rather than a copy, so it shows later changes
 * once the caller notifies it.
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
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AdLogAdapter extends RecyclerView.Adapter<AdLogAdapter.LogViewHolder>
{
    private ArrayList<LogRecord> mLog;
    private SimpleDateFormat mDateFormat;
    /**
     * The line between highlighted and plain rows, compared with each record's timestamp on every
     * bind.
     */
    private long mLastVisitTimestamp;



    public AdLogAdapter(ArrayList<LogRecord> log, long timestamp) {
        mLog = log;
        // H:m:s.S has no zero padding, so a time of 09:05:03.042 prints as 9:5:3.42.
        mDateFormat = new SimpleDateFormat("H:m:s.S", Locale.getDefault());
        mLastVisitTimestamp = timestamp;
    }


    @Override
    public int getItemCount() {
        return mLog.size();
    }

    @Override
    public LogViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(App.getContext())
                .inflate(R.layout.item_ad_log_recors, viewGroup, false);

        return new LogViewHolder(v);
    }

    /**
     * Position i is mirrored, so with 5 records position 0 binds index 4 and position 4 binds
     * index 0. The listeners are set again on every bind, so a recycled row acts on the record now
     * bound to it.
     */
    @Override
    public void onBindViewHolder(@NonNull LogViewHolder viewHolder, int i) {
        // newest records are shown first
        final LogRecord current = mLog.get(mLog.size() - i - 1);


        TextView header = viewHolder.itemView.findViewById(R.id.tvLabel);
        header.setText(current.getLabel());
        LinearLayout info = viewHolder.itemView.findViewById(R.id.llInfo);
        // Tapping the header toggles the detail block between VISIBLE and GONE. This state is kept
        // on the view, not on the record.
        header.setOnClickListener(view -> {
            info.setVisibility(info.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });


        TextView tvTimestamp = viewHolder.itemView.findViewById(R.id.tvTimestamp);
        TextView tvDesc = viewHolder.itemView.findViewById(R.id.tvDescription);


        Date d = new Date(current.getTimestamp());
        tvTimestamp.setText(mDateFormat.format(d));
        tvDesc.setText(current.getDescription());


        View btnCopy = viewHolder.itemView.findViewById(R.id.btnCopy);

        btnCopy.setOnClickListener(view -> {



            ClipboardManager clipboard = (ClipboardManager)  App.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Adv Log Record", current.toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(App.getContext(), "Скопировано в буфер обмена", Toast.LENGTH_LONG).show();

        });

        // The comparison is strict, so a record stamped exactly at the last-visit time stays
        // white.
        if(current.getTimestamp() > mLastVisitTimestamp) {
            viewHolder.itemView.setBackgroundColor(App.getContext().getResources().getColor(R.color.light_green_bg));
        } else {
            viewHolder.itemView.setBackgroundColor(App.getContext().getResources().getColor(R.color.white));
        }
    }

    public class LogViewHolder extends RecyclerView.ViewHolder {

        public LogViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
