/*
 * Mutable holder for one ad unit's configuration: its ad type, network id, block id, stat id,
 * native template id, predicted revenue and precision as strings, and extra key/value parameters.
 * FsAd reads the type and template id to decide whether to show an ad loader and tags its log with
 * the block id. FsAdProvider parses the predicted revenue and copies the title and block id when
 * it is constructed.
 */
package com.dratavia.fsAd;

import java.util.ArrayList;

/**
 * FsAdUnit entity class
 *
 */
public class FsAdUnit {
    // predicted data
    private String predictedRevenue;
    private String predictedPrecision;
    private String providerTitle;

    // unit properties
    private String mType;
    private String mProviderId;
    private String mBlockId;
    private String mStatId;
    private String mNativeTemplateId;

    /**
     * Starts as an empty list; setExtraParams replaces the list reference rather than copying it.
     */
    private ArrayList<FsAdUnitParam> mExtraParams = new ArrayList<>();

    public String getProviderTitle() {
        return providerTitle;
    }

    public void setProviderTitle(String providerTitle) {
        this.providerTitle = providerTitle;
    }

    public String getPredictedRevenue() {
        return predictedRevenue;
    }

    public void setPredictedRevenue(String predictedRevenue) {
        this.predictedRevenue = predictedRevenue;
    }

    public String getPredictedPrecision() {
        return predictedPrecision;
    }

    public void setPredictedPrecision(String predictedPrecision) {
        this.predictedPrecision = predictedPrecision;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getProviderId() {
        return mProviderId;
    }

    public void setProviderId(String providerId) {
        this.mProviderId = providerId;
    }

    public String getBlockId() {
        return mBlockId;
    }

    public void setBlockId(String blockId) {
        this.mBlockId = blockId;
    }

    public String getStatId() {
        return mStatId;
    }

    public void setStatId(String statId) {
        this.mStatId = statId;
    }

    public String getNativeTemplateId() {
        return mNativeTemplateId;
    }

    public void setNativeTemplateId(String nativeTemplateId) {
        this.mNativeTemplateId = nativeTemplateId;
    }

    public ArrayList<FsAdUnitParam> getExtraParams() {
        return mExtraParams;
    }

    public void setExtraParams(ArrayList<FsAdUnitParam> extraParams) {
        this.mExtraParams = extraParams;
    }

    /**
     * Human-readable name for mProviderId
     *
     * @return provider name with the unit type, or the raw provider id if unknown
     */
    public String getProviderName() {
        // Matches the string forms of FsAd.PROVIDER_ADMOB, FACEBOOK, YANDEX and MYTARGET. For
        // example, id "20" with type "banner" gives "Admob banner", while "46" is returned
        // unchanged. mProviderId must be non-null, since a switch on a null String throws
        // NullPointerException.
        switch (mProviderId) {
            case "20":
                return "Admob " + mType;
            case "23":
                return "Facebook " + mType;
            case "1":
                return "Yandex " + mType;
            case "2":
                return "MyTarget " + mType;
            default:
                return mProviderId;
        }
    }

    /**
     * A single extra key/value setting attached to a unit; both parts are plain strings and can be
     * changed after construction.
     */
    public static class FsAdUnitParam {
        private String mKey;
        private String mValue;

        public FsAdUnitParam(String key, String value) {
            mKey = key;
            mValue = value;
        }

        public String getKey() {
            return mKey;
        }

        public void setKey(String key) {
            this.mKey = key;
        }

        public String getValue() {
            return mValue;
        }

        public void setValue(String value) {
            this.mValue = value;
        }
    }

}
