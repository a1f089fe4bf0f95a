/*
 * Gson model for one day's per-sign results from CalendarApi.getYunShi, with twelve DetailBean
 * fields, each filled from the JSON key in its SerializedName. getDetail turns a timestamp into a
 * month and day and asks ZodiacUtil for a number. It then returns the field at that position,
 * counting from baiyang in the order the fields are declared. DetailBean holds the scores and
 * strings for one entry; keys absent from the JSON leave 0 in numeric fields and null in strings.
 */
package com.elvedex.data.responses;

import com.google.gson.annotations.SerializedName;
import com.elvedex.utils.ZodiacUtil;

import java.io.Serializable;
import java.util.Calendar;

public class XyResponse implements Serializable {
    /**
     * baiyang : {"career":3,"date":"2018-02-24","health":3,"summary":73,"love":4,"color":"天蓝","number":"3","money":2}
     * chunv : {"career":4,"date":"2018-02-24","health":3,"summary":65,"love":2,"color":"黑藏青","number":"7","money":3}
     * jinniu : {"career":5,"date":"2018-02-24","health":3,"summary":84,"love":4,"color":"橘红","number":"2","money":4}
     * juxie : {"career":4,"date":"2018-02-24","health":3,"summary":69,"love":2,"color":"黑藏青","number":"8","money":3}
     * mojie : {"career":3,"date":"2018-02-24","health":5,"summary":69,"love":1,"color":"橘红","number":"9","money":2}
     * sheshou : {"career":4,"date":"2018-02-24","health":2,"summary":65,"love":3,"color":"紫丁香","number":"10","money":3}
     * shizi : {"career":3,"summary":86,"color":"橘黄","number":"7","money":4}
     * shuangyu : {"main":"42","career":3,"date":"2018-02-24","external":"93","health":3,"summary":87,"love":3,"color":"水晶","number":"10","money":3}
     * shuangzi : {"career":4,"date":"2018-02-24","health":3,"summary":66,"love":3,"color":"粉红","number":"5","money":3}
     * shuiping : {"career":4,"date":"2018-02-24","health":3,"summary":73,"love":3,"color":"极光绿","number":"3","money":3}
     * tiancheng : {"summary":65,"love":3,"color":"浅蓝","number":"6","money":4}
     * tianxie : {"career":4,"date":"2018-02-24","health":4,"summary":68,"love":3,"color":"橙黄","number":"4","money":3}
     */

    @SerializedName("baiyang")
    private DetailBean baiyang;
    /**
     * A sign field stays null when the response lacks its key, and getDetail then returns null for
     * that sign.
     */
    @SerializedName("jinniu")
    private DetailBean jinniu;
    @SerializedName("shuangzi")
    private DetailBean shuangzi;
    @SerializedName("juxie")
    private DetailBean juxie;
    @SerializedName("shizi")
    private DetailBean shizi;
    @SerializedName("chunv")
    private DetailBean chunv;
    @SerializedName("tiancheng")
    private DetailBean tiancheng;
    @SerializedName("tianxie")
    private DetailBean tianxie;
    @SerializedName("sheshou")
    private DetailBean sheshou;
    @SerializedName("mojie")
    private DetailBean mojie;
    @SerializedName("shuiping")
    private DetailBean shuiping;
    @SerializedName("shuangyu")
    private DetailBean shuangyu;

    /**
     * Getters return the stored DetailBean itself, so changes made through it alter this response.
     */
    public DetailBean getBaiyang() {
        return baiyang;
    }

    public void setBaiyang(DetailBean baiyang) {
        this.baiyang = baiyang;
    }

    public DetailBean getJinniu() {
        return jinniu;
    }

    public void setJinniu(DetailBean jinniu) {
        this.jinniu = jinniu;
    }

    public DetailBean getShuangzi() {
        return shuangzi;
    }

    public void setShuangzi(DetailBean shuangzi) {
        this.shuangzi = shuangzi;
    }

    public DetailBean getJuxie() {
        return juxie;
    }

    public void setJuxie(DetailBean juxie) {
        this.juxie = juxie;
    }

    public DetailBean getShizi() {
        return shizi;
    }

    public void setShizi(DetailBean shizi) {
        this.shizi = shizi;
    }

    public DetailBean getChunv() {
        return chunv;
    }

    public void setChunv(DetailBean chunv) {
        this.chunv = chunv;
    }

    public DetailBean getTiancheng() {
        return tiancheng;
    }

    public void setTiancheng(DetailBean tiancheng) {
        this.tiancheng = tiancheng;
    }

    public DetailBean getTianxie() {
        return tianxie;
    }

    public void setTianxie(DetailBean tianxie) {
        this.tianxie = tianxie;
    }

    public DetailBean getSheshou() {
        return sheshou;
    }

    public void setSheshou(DetailBean sheshou) {
        this.sheshou = sheshou;
    }

    public DetailBean getMojie() {
        return mojie;
    }

    public void setMojie(DetailBean mojie) {
        this.mojie = mojie;
    }

    public DetailBean getShuiping() {
        return shuiping;
    }

    public void setShuiping(DetailBean shuiping) {
        this.shuiping = shuiping;
    }

    public DetailBean getShuangyu() {
        return shuangyu;
    }

    public void setShuangyu(DetailBean shuangyu) {
        this.shuangyu = shuangyu;
    }
    /**
     * date is in epoch milliseconds; Calendar.getInstance uses the default time zone, so a
     * timestamp near midnight can fall on a different day than in UTC.
     */
    public DetailBean getDetail(long date){
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(date);
        // Calendar.MONTH counts from 0, so one is added to give months 1 to 12. Example: MONTH 4
        // and DAY_OF_MONTH 10 become getZodiac(5, 10).
        int zodiac=ZodiacUtil.getZodiac(calendar.get(Calendar.MONTH)+1,calendar.get(Calendar.DAY_OF_MONTH));
        // 星座序号 1-12，从白羊座开始
        switch (zodiac){
            // Cases follow the field declaration order, so case 7 returns tiancheng and case 12
            // returns shuangyu.
            case 1:
                return baiyang;
            case 2:
                return jinniu;
            case 3:
                return shuangzi;
            case 4:
                return juxie;
            case 5:
                return shizi;
            case 6:
                return chunv;
            case 7:
                return tiancheng;
            case 8:
                return tianxie;
            case 9:
                return sheshou;
            case 10:
                return mojie;
            case 11:
                return shuiping;
            case 12:
                return shuangyu;
            // Any number outside 1 to 12 returns null, and so does a matched sign whose field was
            // never filled, so callers get null in either case.
            default:
                return null;
        }
    }
    /**
     * One sign's entry: career, health, love and money are doubles, summary is an int, and number
     * stays a string, so a value such as "1,2,5,6" is kept verbatim.
     */
    public static class DetailBean implements Serializable{
        /**
         * career : 3
         * date : 2018-02-24
         * health : 3
         * summary : 73
         * love : 4
         * color : 天空蓝
         * number : 1,2,5,6
         * money : 2
         */

        @SerializedName("career")
        private double career;
        /**
         * date is the JSON string as is; getDetail never compares it with the requested timestamp.
         */
        @SerializedName("date")
        private String date;
        /**
         * Entries can lack keys, as the shizi sample has no health or love; those doubles then
         * read 0.0, the same as a real zero.
         */
        @SerializedName("health")
        private double health;
        @SerializedName("summary")
        private int summary;
        @SerializedName("love")
        private double love;
        @SerializedName("color")
        private String color;
        @SerializedName("number")
        private String number;
        @SerializedName("money")
        private double money;
        /**
         * presummary is a string from its own key, unlike the int summary, and stays null when
         * absent.
         */
        @SerializedName("presummary")
        private String presummary;

        public int getSummary() {
            return summary;
        }

        public void setSummary(int summary) {
            this.summary = summary;
        }

        public double getLove() {
            return love;
        }

        public void setLove(double love) {
            this.love = love;
        }

        public double getCareer() {
            return career;
        }

        public void setCareer(double career) {
            this.career = career;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getHealth() {
            return health;
        }

        public void setHealth(double health) {
            this.health = health;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPresummary() {
            return presummary;
        }

        public void setPresummary(String presummary) {
            this.presummary = presummary;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
