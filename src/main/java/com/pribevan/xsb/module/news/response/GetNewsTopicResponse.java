/*
 * Extends the article detail response with an isKeep field and a list of GetNewsTopicGroup
 * entries, and defines equality by those groups alone.
 */
package com.pribevan.xsb.module.news.response;

import com.pribevan.xsb.module.news.bean.GetNewsTopicGroup;

import java.util.List;

public class GetNewsTopicResponse extends NewsDetailResponse{
    public int isKeep;
    public List<GetNewsTopicGroup> groupList;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetNewsTopicResponse that = (GetNewsTopicResponse) o;

        // Only groupList is compared, so isKeep and every inherited field are ignored: two
        // responses that differ only in id are equal, and two null lists also match. hashCode
        // follows the same rule.
        return groupList != null ? groupList.equals(that.groupList) : that.groupList == null;
    }

    @Override
    public int hashCode() {
        return groupList != null ? groupList.hashCode() : 0;
    }
}
