/*
 * Snapshot of one location fix: coordinates, motion, accuracy and a structured address, with
 * getters only for code outside the package. Values are filled through the nested Builder, which
 * writes straight into a single HyLocation. build() stamps localTimeMills from the device clock,
 * so that field records when the object was assembled, while time and timeInMillis hold whatever
 * the caller supplied. getHyStreet derives a short place name from the most specific non-empty
 * address part. SkioPoi is a separate serializable holder for a ranked id and name.
 */
package com.elvedex.location;

import android.text.TextUtils;

import java.io.Serializable;

public class HyLocation implements Serializable {
    /**
     * Stays false unless Builder.isFromTrack sets it.
     */
    boolean isFromTrack = false;

    /**
     * Intended values for provider; nothing here checks that provider holds one of them, and the
     * default 0 equals TypeOtherLocation.
     */
    public static final int TypeOtherLocation = 0;
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;

    String time;
    long timeInMillis;
    /**
     * Set only by Builder.build, from System.currentTimeMillis(), not by any caller-facing setter.
     */
    long localTimeMills;
    int provider;
    /**
     * Filled by Builder.locTypeDescription, not by a setter named after this field.
     */
    String providerName;
    double latitude;
    double longitude;
    String countryCode;
    String country;
    String province;
    String cityCode;
    String city;
    String district;
    String street;
    String addrStr;
    /**
     * Filled by Builder.direction.
     */
    float bearing;
    String locationDescribe;
    float speed;
    double altitude;
    float accuracy;
    /**
     * Filled by Builder.isGpsAccuracyBad; false when never set.
     */
    boolean gpsAccuracyBad;

    public String getTime() {
        return time;
    }

    public long getTimeInMillis() {
        return timeInMillis;
    }

    public long getLocalTimeMills() {
        return localTimeMills;
    }

    public int getProvider() {
        return provider;
    }

    public String getProviderName() {
        return providerName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public float getBearing() {
        return bearing;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public float getSpeed() {
        return speed;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public boolean isGpsAccuracyBad() {
        return gpsAccuracyBad;
    }

    public boolean isFromTrack() {
        return isFromTrack;
    }

    /**
     * Every setter mutates the same instance and returns this for chaining; fields never set keep
     * Java defaults (0, false, null).
     */
    public static class Builder {
        HyLocation location;

        public Builder() {
            location = new HyLocation();
        }

        /**
         * Calling build twice returns the same object and overwrites its localTimeMills, and
         * setters called after build still change the object already returned.
         */
        public HyLocation build() {
            location.localTimeMills = System.currentTimeMillis();
            return location;
        }

        public Builder isFromTrack(boolean isFromTrack) {
            location.isFromTrack = isFromTrack;
            return this;
        }

        public Builder time(String time) {
            location.time = time;
            return this;
        }

        public Builder timeInMillis(long timeInMillis) {
            location.timeInMillis = timeInMillis;
            return this;
        }

        public Builder provider(int provider) {
            location.provider = provider;
            return this;
        }

        /**
         * Stores into providerName.
         */
        public Builder locTypeDescription(String locTypeDescription) {
            location.providerName = locTypeDescription;
            return this;
        }

        public Builder latitude(double latitude) {
            location.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            location.longitude = longitude;
            return this;
        }

        public Builder countryCode(String countryCode) {
            location.countryCode = countryCode;
            return this;
        }

        public Builder country(String country) {
            location.country = country;
            return this;
        }

        public Builder province(String province) {
            location.province = province;
            return this;
        }

        public Builder cityCode(String cityCode) {
            location.cityCode = cityCode;
            return this;
        }

        public Builder city(String city) {
            location.city = city;
            return this;
        }

        public Builder district(String district) {
            location.district = district;
            return this;
        }

        public Builder street(String street) {
            location.street = street;
            return this;
        }

        public Builder addrStr(String addrStr) {
            location.addrStr = addrStr;
            return this;
        }

        /**
         * Stores into bearing.
         */
        public Builder direction(float direction) {
            location.bearing = direction;
            return this;
        }

        public Builder locationDescribe(String locationDescribe) {
            location.locationDescribe = locationDescribe;
            return this;
        }

        public Builder speed(float speed) {
            location.speed = speed;
            return this;
        }

        public Builder altitude(double altitude) {
            location.altitude = altitude;
            return this;
        }

        public Builder accuracy(float accuracy) {
            location.accuracy = accuracy;
            return this;
        }


        public Builder isGpsAccuracyBad(boolean isGpsAccuracyBad) {
            location.gpsAccuracyBad = isGpsAccuracyBad;
            return this;
        }

    }

    /**
     * Holds a rank, id and name that are unrelated to the enclosing location's own fields.
     */
    public static class SkioPoi implements Serializable {
        private double mRank;
        private String mId;
        private String mName;

        public SkioPoi(double mRank, String mId, String mName) {
            this.mRank = mRank;
            this.mId = mId;
            this.mName = mName;
        }

        public double getmRank() {
            return mRank;
        }

        public void setmRank(double mRank) {
            this.mRank = mRank;
        }

        public String getmId() {
            return mId;
        }

        public void setmId(String mId) {
            this.mId = mId;
        }

        public String getmName() {
            return mName;
        }

        public void setmName(String mName) {
            this.mName = mName;
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so street "" with district "Haidian" returns
     * "Haidian"; when street, district and city are all empty, city's own value (null or "") is
     * returned.
     */
    public String getHyStreet() {
        String fullAddress = getStreet();
        if (TextUtils.isEmpty(fullAddress)) {
            fullAddress = getDistrict();
        }
        if (TextUtils.isEmpty(fullAddress)) {
            fullAddress = getCity();
        }
        return fullAddress;
    }


}
