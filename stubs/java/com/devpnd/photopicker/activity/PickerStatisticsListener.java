// Replacement for the photo picker library's statistics hook (not served): told what the user
// does in the picker. ImagePickerActivity implements it (logging each event), so a subclass can
// pass itself to setStatisticsListener or override onPickerEvent.
package com.devpnd.photopicker.activity;

public interface PickerStatisticsListener {

    /** event: "dialog_shown", "camera", "gallery", "completed", "cancelled" or "dismissed". */
    void onPickerEvent(String event);
}
