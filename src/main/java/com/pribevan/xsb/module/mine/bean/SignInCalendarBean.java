/*
 * Response bean for sign-in calendar data: a streak count, experience and integral values, a
 * signed flag, a tip string, and a nested SignCommonInfo. The nested object holds date and lunar
 * strings plus lists of suitable and avoided activities, matching the sample JSON below.
 */
package com.pribevan.xsb.module.mine.bean;

import com.pribevan.xsb.network.base.BaseBeanResponse;

import java.util.List;

public class SignInCalendarBean extends BaseBeanResponse {

    /**
     * {"resultCode":"0","resultMsg":"获取签到日历数据","signCommonInfo":{"date":"七月6","weekday":"星期一","lunar":"五月初二","avoids":["沐浴","理发","嫁娶"],"suits":["祭祀","祭牢","裁衣","入殓","移柩","安葬","合帐","订婚","词讼","出行","行丧","斋醮","领垫"],"holiday":"","day":"06","lunarYear":"丁酉鸡年"},"serialdays":1,"signExperience":0,"signed":0,"signIntegral":0,"signtip":""}
     */

    public int serialdays;
    public int signExperience;
    public int signed;
    public int signIntegral;
    public String signtip;
    public SignCommonInfo signCommonInfo;

    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing
     * SignInCalendarBean. animalsYear has no matching key in the sample JSON.
     */
    public class SignCommonInfo {
        /**
         * date : 七月6
         * weekday : 星期一
         * lunar : 五月初二
         * avoids : ["沐浴","理发","嫁娶"]
         * suits : ["祭祀","祭牢","裁衣","入殓","移柩","安葬","合帐","订婚","词讼","出行","行丧","斋醮","领垫"]
         * holiday :
         * day : 06
         * lunarYear : 丁酉鸡年
         */

        public String date;
        public String weekday;
        public String lunar;
        public String holiday;
        public String day;
        public String lunarYear;
        public String animalsYear;
        public List<String> avoids;
        public List<String> suits;

    }
}
