/*
 * Names a database file and its festival table as shared string constants.
 */
package com.elvedex;

public class DBConstants {
    public static final String ASSERT_DB= "calendar.db";
    public static final String FESTIVAL_TB = "festival";
}
