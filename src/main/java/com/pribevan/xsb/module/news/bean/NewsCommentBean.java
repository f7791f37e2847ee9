/*
 * Holds one comment on an article, with its author, the article it belongs to, its praise count
 * and the user it replies to, and travels by Java serialization rather than a Parcel. Two comments
 * are equal when their ids match.
 */
package com.pribevan.xsb.module.news.bean;

import java.io.Serializable;

public class NewsCommentBean implements Serializable {
    /**
     * Fixed so serialized forms stay readable while the fields stay compatible; changing it makes
     * older serialized comments fail to load.
     */
    private static final long serialVersionUID = 1L;


    /**评论id*/
    public  long  id; 
    /**
     *  稿件类型
     *  */
    public  int docType; 
    /**头条稿件id,专题id*/
    public  long  articleId; 
    /**地区code*/
    public  int  countyCode; 
    /**地区名称*/
    public String countyName; 
    /**头条内容稿件id*/
    public  long  synMetadataid; 
    /**采编系统栏目id*/
    public  long  synColumnId; 
    /**采编系统评论用户id*/
    public  long  commentUserId; 
    /**采编系统评论用户昵称*/
    public String commentUserNickname; 
    /**头条评论用户头像*/
    public String iconUrl; 
    /**文章标题*/
    public String articleTitle; 
    /**点赞数*/
    public  int  praiseSum; 
    /**发布时间 时间戳*/
    public  long  publicTime; 
    /**评论内容*/
    public String content; 
    /**该用户是否点赞过*/
    public  int  isPraise; 
    /**评论等级*/
    public String gradeName; 
    /**所在评论下 关联的评论用户id*/
    public  long  parentCommentUserId; 
    /**所在评论下 关联的评论用户姓名*/
    public String parentCommentUsername; 

    public NewsCommentBean() {
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        NewsCommentBean bean = (NewsCommentBean) o;

        return id == bean.id;

    }

    /**
     * Derived from id only, matching equals.
     */
    @Override public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
