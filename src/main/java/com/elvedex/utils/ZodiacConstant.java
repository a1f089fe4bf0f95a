package com.elvedex.utils;

public class ZodiacConstant {
    /**
     * Signs are numbered 1–12 starting from 白羊座. 0 is not used, so ZodiacUtil returns 0 for no
     * sign.
     */
    public interface ZODIAC {
        int BaiYang = 1;//白羊座
        int JinNiu = 2;//金牛座
        int ShuangZi = 3;//双子座
        int JuXie = 4;//巨蟹座
        int ShiZi = 5;//狮子座
        int ChuNv = 6;//处女座
        int TianCheng = 7;//天秤座
        int TianXie = 8;//天蝎座
        int SheShou = 9;//射手座
        int MoJie = 10;//摩羯座
        int ShuiPing = 11;//水瓶座
        int ShuangYu = 12;//双鱼座
    }
}
