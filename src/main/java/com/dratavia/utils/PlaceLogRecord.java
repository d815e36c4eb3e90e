/*
 * Pairs a place name with its records. The list is kept by reference, so the adapter sees later
 * changes the caller makes to it.
 */
package com.dratavia.utils;

import java.util.List;

/**
 * The ad log records of one place, in log order.
 */
public class PlaceLogRecord {
    private final String mPlace;
    private final List<LogRecord> mRecords;

    public PlaceLogRecord(String place, List<LogRecord> records) {
        mPlace = place;
        mRecords = records;
    }

    public String getPlace() {
        return mPlace;
    }

    public List<LogRecord> getRecords() {
        return mRecords;
    }
}
