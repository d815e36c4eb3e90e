/*
 * Pairs an FsAdUnit with a placement id and carries two more strings, realNetworkName and
 * realBlockId. The constructor sets only the unit and the placement, so the other two stay null
 * until their setters are called. Every field can be replaced afterwards.
 */
package com.dratavia.network.pojo.response;

import com.dratavia.fsAd.FsAdUnit;

public class FsAdUnitWrapper {
    private FsAdUnit unit;
    private String placementId;
    private String realNetworkName;
    private String realBlockId;
    public FsAdUnitWrapper(FsAdUnit unit, String placementId) {
        this.unit = unit;
        this.placementId = placementId;
    }

    public FsAdUnit getUnit() {
        return unit;
    }

    public void setUnit(FsAdUnit unit) {
        this.unit = unit;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getRealNetworkName() {
        return realNetworkName;
    }

    public void setRealNetworkName(String realNetworkName) {
        this.realNetworkName = realNetworkName;
    }

    public String getRealBlockId() {
        return realBlockId;
    }

    public void setRealBlockId(String realBlockId) {
        this.realBlockId = realBlockId;
    }
}
