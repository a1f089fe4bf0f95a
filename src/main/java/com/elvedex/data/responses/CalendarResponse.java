/*
 * Gson model for one day's calendar detail, used as the CalendarApiBase body of
 * CalendarApi.getCalendarDetail. Each field is filled from the JSON key in its SerializedName, and
 * a missing key leaves the field null. Getters and setters expose the fields directly; getJieri
 * also trims its list, and toString joins a subset of the fields.
 */
package com.elvedex.data.responses;

import com.google.gson.annotations.SerializedName;
import com.elvedex.common.utils.AppHelper;

import java.io.Serializable;
import java.util.List;

public class CalendarResponse implements Serializable {

    /**
     * wuxing : 大海水
     * cai : 东南
     * xi : 西南
     * fu : 正南
     * chong : 蛇
     * dao : 正北
     * xingxiu : 鬼金羊
     * pengzu : 乙不栽植植不生 亥不嫁娶不宜成
     * jieqi : 小寒
     * gongli : 2018-01-05
     * nongli : 2018年1月7日 丁酉年历 龙戊子月 癸巳日
     * suici : 小寒到，天气冷，保暖防寒要牢记。热饮多，寒瓜禁，适量运动别感冒。多进补，重滋养，静心调养人安康。
     * yi : ["订盟","纳采","问名","纳婿","归宁","冠笄","安床","挂匾","颁诏","求嗣","进人口","祈福","开光","塑绘","齐醮","纳畜","会亲友","解除","谢土","出火","修墓","起基","修造","造屋","起屋","上梁","竖柱"]
     * ji : ["安葬"]
     * jieri : ["小寒"," "]
     */

    @SerializedName("wuxing")
    private String wuxing;
    @SerializedName("cai")
    private String cai;
    @SerializedName("xi")
    private String xi;
    @SerializedName("fu")
    private String fu;
    @SerializedName("chong")
    private String chong;
    @SerializedName("dao")
    private String dao;
    @SerializedName("xingxiu")
    private String xingxiu;
    @SerializedName("pengzu")
    private String pengzu;
    @SerializedName("jieqi")
    private String jieqi;
    @SerializedName("day")
    private String day;
    @SerializedName("gongli")
    private String gongli;
    @SerializedName("nongli")
    private String nongli;
    @SerializedName("suici")
    private String suici;
    /**
     * yi, ji and jieri are JSON string arrays read into Lists; each is null, not empty, when its
     * key is absent.
     */
    @SerializedName("yi")
    private List<String> yi;
    @SerializedName("ji")
    private List<String> ji;
    @SerializedName("jieri")
    private List<String> jieri;

    public String getGongli() {
        return gongli;
    }

    public void setGongli(String gongli) {
        this.gongli = gongli;
    }

    public String getNongli() {
        return nongli;
    }

    public void setNongli(String nongli) {
        this.nongli = nongli;
    }

    public String getSuici() {
        return suici;
    }

    public void setSuici(String suici) {
        this.suici = suici;
    }

    public String getWuxing() {
        return wuxing;
    }

    public void setWuxing(String wuxing) {
        this.wuxing = wuxing;
    }

    public String getCai() {
        return cai;
    }

    public void setCai(String cai) {
        this.cai = cai;
    }

    public String getXi() {
        return xi;
    }

    public void setXi(String xi) {
        this.xi = xi;
    }

    public String getFu() {
        return fu;
    }

    public void setFu(String fu) {
        this.fu = fu;
    }

    public String getChong() {
        return chong;
    }

    public void setChong(String chong) {
        this.chong = chong;
    }

    public String getDao() {
        return dao;
    }

    public void setDao(String dao) {
        this.dao = dao;
    }

    public String getXingxiu() {
        return xingxiu;
    }

    public void setXingxiu(String xingxiu) {
        this.xingxiu = xingxiu;
    }

    public String getPengzu() {
        return pengzu;
    }

    public void setPengzu(String pengzu) {
        this.pengzu = pengzu;
    }

    public String getJieqi() {
        return jieqi;
    }

    public void setJieqi(String jieqi) {
        this.jieqi = jieqi;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<String> getYi() {
        return yi;
    }

    public void setYi(List<String> yi) {
        this.yi = yi;
    }

    public List<String> getJi() {
        return ji;
    }

    public void setJi(List<String> ji) {
        this.ji = ji;
    }

    public List<String> getJieri() {
        // The list is changed only when AppHelper.checkCollection accepts it; otherwise it is
        // returned as stored, which may be null.
        if (AppHelper.checkCollection(jieri)) {
            // List.remove(Object) deletes only the first element equal to "" and changes the
            // stored list, so each call can remove one more. An element holding a single space is
            // not equal to "" and stays. Example: ["x", "", ""] becomes ["x", ""] after one call.
            jieri.remove("");
        }
        return jieri;
    }

    public void setJieri(List<String> jieri) {
        this.jieri = jieri;
    }

    @Override
    public String toString() {
        // Joins seven fields in the order nongli, gongli, suici, wuxing, cai, xi, fu with newlines
        // and no trailing newline; null fields print as "null", and the other fields are left out.
        return nongli + "\n" +
                gongli + "\n" +
                suici + "\n" +
                wuxing + "\n" +
                cai + "\n" +
                xi + "\n" +
                fu;
    }
}
