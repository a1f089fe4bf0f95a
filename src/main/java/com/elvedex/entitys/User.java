/*
 * Serializable user profile holding a name, a birth-day long, a male flag and a flag for whether
 * that birth day is Gregorian, with @SerializedName keys so Gson maps JSON fields of the same
 * names. The raw name is stored as given and is cleaned only when read.
 */
package com.elvedex.entitys;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    public User() {
    }

    /**
     * The gender argument fills genderMale, so true means male.
     */
    public User(String name, long birthDay, boolean gender, boolean birthDayIsGregorian) {
        this.name = name;
        this.birthDay = birthDay;
        this.genderMale = gender;
        this.birthGregorian = birthDayIsGregorian;
    }

    public boolean isBirthGregorian() {
        return birthGregorian;
    }

    public void setBirthGregorian(boolean birthGregorian) {
        this.birthGregorian = birthGregorian;
    }

    @SerializedName("name")
    private String name;

    /**
     * Null or empty names come back unchanged, which also keeps replace from running on null;
     * otherwise every space and newline is removed, e.g. "Ann Lee\n" returns "AnnLee".
     */
    public String getName() {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        return name.replace(" ", "").replace("\n", "");
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("birthDay")
    private long birthDay;


    @SerializedName("genderMale")
    private boolean genderMale;
    @SerializedName("birthGregorian")
    private boolean birthGregorian;

    public long getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(long birthDay) {
        this.birthDay = birthDay;
    }


    public boolean isGenderMale() {
        return genderMale;
    }

    public void setGenderMale(boolean gender) {
        this.genderMale = gender;
    }


}
