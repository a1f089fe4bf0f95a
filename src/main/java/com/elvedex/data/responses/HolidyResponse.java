/*
 * Gson model for CalendarApi.getHoliday: version and updatetime strings plus a list of YearsBean
 * entries, each carrying a year with ban and xiu string lists. toString concatenates the text of
 * each YearsBean into one multi-line report.
 */
package com.elvedex.data.responses;

import com.google.gson.annotations.SerializedName;
import com.elvedex.common.utils.AppHelper;

import java.io.Serializable;
import java.util.List;

public class HolidyResponse implements Serializable{
    /**
     * years : [{"year":"2017","ban":["2017-01-22","2017-01-28","2017-02-04"],"xiu":["2017-01-27","2017-01-28","2017-01-29","2017-01-30","2017-01-31","2017-02-01","2017-02-02","2017-04-04","2017-04-29","2017-04-30","2017-05-01","2017-06-29","2017-06-30","2017-10-01","2017-10-02","2017-10-03","2017-10-04","2017-10-05","2017-10-06"]},{"year":"2018","ban":["2018-02-11","2018-02-24","2018-04-08","2018-04-28","2018-09-29"],"xiu":["2018-01-01","2018-02-15","2018-02-16","2018-02-17","2018-02-18","2018-02-19","2018-02-20","2018-02-21","2018-04-05","2018-04-06","2018-04-07","2018-04-29","2018-04-30","2018-05-01","2018-06-16","2018-06-17","2018-06-18","2018-09-22","2018-09-23","2018-09-24","2018-10-01","2018-10-02","2018-10-03","2018-10-04","2018-10-05","2018-10-06","2018-10-07"]}]
     * updatetime : 2018-02-13 23:13:25
     * version : 20180214
     */

    @SerializedName("version")
    private String version;
    @SerializedName("updatetime")
    private String updatetime;
    @SerializedName("years")
    private List<YearsBean> years;

    /**
     * An explicit no-argument constructor, which Gson can call when it creates the object.
     */
    public  HolidyResponse(){

    }
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * The stored list itself is returned, so changes made by callers alter this object.
     */
    public List<YearsBean> getYears() {
        return years;
    }

    public void setYears(List<YearsBean> years) {
        this.years = years;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder=new StringBuilder();
        // When AppHelper.checkCollection rejects years, the result is an empty string.
        if(AppHelper.checkCollection(years)){
            for(YearsBean yearsBean:years){
                // YearsBean text already ends with a newline, so the extra one leaves a blank line
                // between years.
                stringBuilder.append(yearsBean.toString()).append("\n");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * One year's entry: year as a string plus ban and xiu lists, each null when its key is absent.
     */
    public static class YearsBean implements Serializable{
        /**
         * year : 2017
         * ban : ["2017-01-22","2017-01-28","2017-02-04"]
         * xiu : ["2017-01-27","2017-01-28","2017-01-29","2017-01-30","2017-01-31","2017-02-01","2017-02-02","2017-04-04","2017-04-29","2017-04-30","2017-05-01","2017-06-29","2017-06-30","2017-10-01","2017-10-02","2017-10-03","2017-10-04","2017-10-05","2017-10-06"]
         */

        @SerializedName("year")
        private String year;
        @SerializedName("ban")
        private List<String> ban;
        @SerializedName("xiu")
        private List<String> xiu;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public List<String> getXiu() {
            return xiu;
        }

        public void setXiu(List<String> xiu) {
            this.xiu = xiu;
        }

        public List<String> getBan() {
            return ban;
        }

        public void setBan(List<String> ban) {
            this.ban = ban;
        }

        @Override
        public String toString() {
            StringBuilder stringBuilder=new StringBuilder();
            // For year "Y", ban [a, b] and xiu [c] the result is "year:Y\n班：a b \n休：c \n". Every
            // entry is followed by a space, a rejected list leaves only its label, and a null year
            // prints "null".
            stringBuilder.append("year:");
            stringBuilder.append(year);
            stringBuilder.append("\n");

            stringBuilder.append("班：");
            if(AppHelper.checkCollection(ban)){
                for(String bankey:ban){
                    stringBuilder.append(bankey).append(" ");
                }
            }
            stringBuilder.append("\n");

            stringBuilder.append("休：");
            if(AppHelper.checkCollection(xiu)){
                for(String xiukey:xiu){
                    stringBuilder.append(xiukey).append(" ");
                }
            }
            stringBuilder.append("\n");
            return stringBuilder.toString();
        }
    }
}
