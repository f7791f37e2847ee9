/*
 * An InputFilter that caps the text length, as counted by StringUtils.getLength, at maxLength.
 * When an insert or replacement would overflow, it trims the incoming text with
 * StringUtils.truncate, using the stored regex and suffix.
 */
package com.pribevan.xsb.module.mine.widget;

import android.text.InputFilter;
import android.text.Spanned;

import com.pribevan.xsb.utils.StringUtils;

public class LengthLimitFilter implements InputFilter {

    String regex;
    String suffix ;
    int maxLength ;
    public LengthLimitFilter(int maxLength,String regex,String suffix){
        this.maxLength = maxLength ;
        this.regex = regex ;
        this.suffix = suffix ;
    }
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String filtered = null;

        int destLength = StringUtils.getLength(dest);
        int sourceLength = StringUtils.getLength(source);

        if (dstart == dend) {
            //插入字符
            if(destLength==maxLength) {
                //已达到最大数目，不能插入字符
                filtered = "";
            }else if (destLength + sourceLength > maxLength) {
                //只保留剩余空间能容纳的字符
                int keep = maxLength- destLength;
                // Worked example: maxLength 10, dest 8 and source 5 give keep 2.
                filtered = StringUtils.truncate(source.toString(), keep,regex,suffix);
            }
        } else {
            //替换字符
            int replacedLength = StringUtils.getLength(dest.subSequence(dstart, dend));

            // A replacement no longer than the text it replaces cannot grow the total, so it
            // passes unchanged and filtered stays null.
            if (sourceLength > replacedLength) {
                //带插入字符大于替换字符
                int addedLength = sourceLength - replacedLength;
                int totalLength = destLength + addedLength;
                if (totalLength > maxLength) {
                    //总长度大于最大长度
                    int keep = sourceLength - (totalLength - maxLength);
                    filtered = StringUtils.truncate(source.toString(), keep,regex,suffix);
                }
            }
        }



        // Returning null accepts the source unchanged; an empty string rejects the insert
        // entirely.
        return filtered;
    }



}
