/*
 * Immutable value for one ad log line, shown by the log adapter and copied out through toString.
 * All four fields are set once in the constructor and hold whatever the caller passes, including
 * null. The timestamp is in epoch milliseconds: both toString and the adapter wrap it in a Date.
 */
package com.dratavia.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One line of the ad log: a label starting with the place id, an optional description, the time
 * it was written and the block id of the place's current unit ("" when there was none).
 */
public class LogRecord {
    private final String mLabel;
    private final String mDescription;
    private final long mTimestamp;
    private final String mBlockId;

    public LogRecord(String label, String description, long timestamp, String blockId) {
        mLabel = label;
        mDescription = description;
        mTimestamp = timestamp;
        mBlockId = blockId;
    }

    public String getLabel() {
        return mLabel;
    }

    public String getDescription() {
        return mDescription;
    }

    public long getTimestamp() {
        return mTimestamp;
    }

    public String getBlockId() {
        return mBlockId;
    }

    /**
     * The text copied to the clipboard: time, label, then the description and block id when set.
     */
    @Override
    public String toString() {
        // A new formatter on each call, with the same unpadded H:m:s.S pattern as the adapter, so
        // the copied time matches the shown one.
        String time = new SimpleDateFormat("H:m:s.S", Locale.getDefault()).format(new Date(mTimestamp));
        // A null description drops its line, and so does a null or empty block id, e.g. "9:5:3.7
        // label" followed by "Block: b1".
        return time + " " + mLabel
                + (mDescription != null ? "\n" + mDescription : "")
                + (mBlockId != null && !mBlockId.isEmpty() ? "\nBlock: " + mBlockId : "");
    }
}
