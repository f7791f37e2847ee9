/*
 * Response bean for the user's current grade: a name, an icon, a grade number, two experience
 * counters and a full-level flag. It also exposes getters and setters for resultCode and
 * resultMsg, which come from BaseBeanResponse. toString prints only the six grade fields.
 */
package com.pribevan.xsb.module.mine.bean;

import com.pribevan.xsb.network.base.BaseBeanResponse;

public class MyLevel extends BaseBeanResponse {

    /**
     * curGradeName : 编辑
     * curGrade : 1
     * curSubExperience : 7
     * totalSubExperience : 20
     * isFullLevel : 0
     */

    public String curGradeName;
    public String curGradeIcon;
    /**
     * The sample above pairs curSubExperience 7 with totalSubExperience 20. Any ratio built from
     * the two must handle totalSubExperience 0, which is its value until something sets it.
     */
    public int curGrade;
    public int curSubExperience;
    public int totalSubExperience;
    /**
     * An int flag, not a boolean; the sample above shows 0, and this class never interprets the
     * value itself.
     */
    public int isFullLevel;

    public MyLevel() {
    }

    /**
     * resultCode and resultMsg are inherited fields; these accessors let them be read and written
     * in the same way as the grade fields.
     */
    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public String getCurGradeName() {
        return curGradeName;
    }

    public void setCurGradeName(String curGradeName) {
        this.curGradeName = curGradeName;
    }

    public String getCurGradeIcon() {
        return curGradeIcon;
    }

    public void setCurGradeIcon(String curGradeIcon) {
        this.curGradeIcon = curGradeIcon;
    }

    public int getCurGrade() {
        return curGrade;
    }

    public void setCurGrade(int curGrade) {
        this.curGrade = curGrade;
    }

    public int getCurSubExperience() {
        return curSubExperience;
    }

    public void setCurSubExperience(int curSubExperience) {
        this.curSubExperience = curSubExperience;
    }

    public int getTotalSubExperience() {
        return totalSubExperience;
    }

    public void setTotalSubExperience(int totalSubExperience) {
        this.totalSubExperience = totalSubExperience;
    }

    public int getIsFullLevel() {
        return isFullLevel;
    }

    public void setIsFullLevel(int isFullLevel) {
        this.isFullLevel = isFullLevel;
    }

    @Override
    public String toString() {
        // Leaves out resultCode and resultMsg, so two instances that differ only in response
        // status print the same text. A null string prints as null inside the quotes.
        final StringBuilder sb = new StringBuilder("MyLevel{");
        sb.append("curGradeName='").append(curGradeName).append('\'');
        sb.append(", curGradeIcon='").append(curGradeIcon).append('\'');
        sb.append(", curGrade=").append(curGrade);
        sb.append(", curSubExperience=").append(curSubExperience);
        sb.append(", totalSubExperience=").append(totalSubExperience);
        sb.append(", isFullLevel=").append(isFullLevel);
        sb.append('}');
        return sb.toString();
    }
}
