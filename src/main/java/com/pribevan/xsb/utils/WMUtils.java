/*
 * Analytics helpers that write events to the debug log through LogUtils instead of sending them to
 * a service. Callers fill extra attributes on an EvenMsg constant with its chained setters, then
 * pass it to recordEvent or to onPageStart and onPageEnd. Those methods print it with describe().
 * Each enum constant is one shared instance, so attributes set by one caller stay visible to every
 * other user of that constant until clear() runs. recordEvent and onPageEnd call clear() after
 * logging, and onPageStart does not.
 */
package com.pribevan.xsb.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 统计工具：没有接入统计 SDK，事件写入日志
 */
public class WMUtils {

    /**
     * 记录一次点击事件，记录后清空事件上的附加字段
     */
    public static void recordEvent(EvenMsg msg) {
        // A null event is ignored without logging.
        if (msg == null) {
            return;
        }
        LogUtils.d("event " + msg.describe());
        // Clearing after logging stops this event's attributes from showing up on the next use of
        // the same constant.
        msg.clear();
    }

    /**
     * 页面事件，直接返回传入的事件
     */
    public static EvenMsg createPageEvent(EvenMsg msg) {
        // Nothing is copied or logged; the caller gets back the same shared constant, attributes
        // included.
        return msg;
    }

    /**
     * 分享平台的名字，记在分享事件上
     */
    public static String getPlatformName(SHARE_MEDIA platform) {
        // Maps a share platform to the display name recorded on share events.
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "朋友圈";
            case QQ:
                return "QQ";
            case QZONE:
                return "QQ空间";
            // Every platform other than the four above gets the Weibo name, including any that are
            // added later.
            default:
                return "新浪微博";
        }
    }

    /**
     * 页面开始
     */
    public static void onPageStart(EvenMsg msg) {
        // A null event is ignored without logging.
        if (msg == null) {
            return;
        }
        // Attributes are left in place, so anything set before the page start is logged again at
        // onPageEnd unless it is changed first.
        LogUtils.d("page start " + msg.describe());
    }

    /**
     * 页面结束，记录后清空附加字段
     */
    public static void onPageEnd(EvenMsg msg) {
        if (msg == null) {
            return;
        }
        LogUtils.d("page end " + msg.describe());
        // Resets the attributes only after the end of the page has been logged.
        msg.clear();
    }

    /**
     * 统计事件：P_ 开头为页面，C_ 开头为点击
     */
    public enum EvenMsg {
        /**
         * Constants that start with P_ are page events, and those that start with C_ are click
         * events; the log line uses name(), so renaming a constant changes what is logged.
         */
        P_Activity_Detail, P_Activity_List, P_BindPhone, P_Edit_NewsTab, P_Forget_psw, P_LUNTAN,
        P_Login, P_MineAvatar, P_MineComment, P_MineFavorite, P_MineInfo, P_MineLeve,
        P_MineNewFragment, P_MinePoint, P_MineRewardTask, P_MineSetting, P_NEWSTOPIC, P_NewsDetail,
        P_NewsDetail_IMG, P_NewsDtail_Comment, P_News_tab, P_PointShopping, P_Register,
        P_Service_Detail, P_Service_List, P_Service_more, P_Splash,

        C_ACTIVITY_DETAIL_BACK, C_ACTIVITY_DETAIL_CANCEL_FOCUS, C_ACTIVITY_DETAIL_FOCUS,
        C_ACTIVITY_DETAIL_SHARE, C_ACTIVITY_LIST_CANCEL_FOCUS, C_ACTIVITY_LIST_FOCUS,
        C_ACTIVITY_LIST_ITEM, C_ACTIVITY_SIGN_UP, C_BindPhone_InputPhone, C_BindPhone_back,
        C_BindPhone_say_later, C_BindPhone_send_code, C_BindPhone_validate, C_COPY_MY_INVITE_CODE,
        C_Click_AD, C_Click_AD_JUMP, C_FORGET_PWD_BACK, C_FORGET_PWD_EDIT_PWD, C_FORGET_PWD_FETCH_CODE,
        C_GOV_AFFAIR_SERVICE_ITEM, C_LOGIN_BACK, C_LOGIN_FORGET_PWD, C_LOGIN_REGISTER, C_LOGIN_SUCCESS,
        C_LUNTAN_BACK, C_LUNTAN_CLOSE, C_LUNTAN_SHARE, C_MINE_ACTIVITY, C_MINE_AVATAR,
        C_MINE_AVATAR_ALBUM, C_MINE_AVATAR_BACK, C_MINE_AVATAR_CAMERA, C_MINE_AVATAR_CONFIRM,
        C_MINE_AVATAR_SELECT, C_MINE_COMMENT, C_MINE_COMMENT_BACK, C_MINE_COMMENT_LIKE,
        C_MINE_COMMENT_LINK, C_MINE_FAVOURITE, C_MINE_FAVOURITE_BACK, C_MINE_FAVOURITE_LINK,
        C_MINE_FEEDBACK, C_MINE_INFO, C_MINE_INFO_AVATAR, C_MINE_INFO_BACK, C_MINE_INFO_NICK,
        C_MINE_LEVEL, C_MINE_LEVEL_BACK, C_MINE_LEVEL_INTRODUCTION, C_MINE_LEVEL_TASK, C_MINE_LOGIN,
        C_MINE_MALL, C_MINE_MESSAGE, C_MINE_NEW_MESSAGE, C_MINE_POINTS, C_MINE_POINT_BACK,
        C_MINE_POINT_DETAIL, C_MINE_POINT_EARN, C_MINE_POINT_EXCHANGE, C_MINE_POINT_RANK, C_MINE_PULL,
        C_MINE_SETTINGS, C_MINE_SETTINGS_ABOUT, C_MINE_SETTINGS_BACK, C_MINE_SETTINGS_CACHE,
        C_MINE_SETTINGS_LOGOUT, C_MINE_SETTINGS_WIFI_OFF, C_MINE_SETTINGS_WIFI_ON, C_MINE_SIGN,
        C_MINE_TASK, C_MINE_TASK_BACK, C_MINE_TASK_GO, C_NEWSTOPIC_COLLECTION, C_NEWSTOPIC_FLASH,
        C_NEWSTOPIC_GROUP, C_NEWSTOPIC_LOADMORE, C_NEWSTOPIC_NEWS_ITEM, C_NewsTab_Click,
        C_PLACE_SERVER_ITEM, C_PLACE_SERVER_MORE, C_POINT_SHOP_BACK, C_POINT_SHOP_HELP,
        C_POINT_SHOP_RECORD, C_REGISTER_BACK, C_edit_newsTab, C_edit_newsTab_add, C_edit_newsTab_close,
        C_edit_newsTab_complete, C_edit_newsTab_edit, C_edit_newsTab_longClick, C_edit_newsTab_remove,
        C_newsCommentList_back, C_newsCommentList_comment, C_newsCommentList_comment_zan,
        C_newsDetail_Back, C_newsDetail_Comment, C_newsDetail_Pic_Click, C_newsDetail_PlayVideo,
        C_newsDetail_PlayVideo_LoadFail, C_newsDetail_PlayVideo_Pause,
        C_newsDetail_PlayVideo_ScreenAll, C_newsDetail_PlayVideo_ScreenSmall, C_newsDetail_SHARE,
        C_newsDetail_Zan, C_newsDetail_bottom_share, C_newsDetail_collection,
        C_newsDetail_collection_cancl, C_newsDetail_see_Comment, C_newsDetail_textSize,
        C_newsDetail_textSize_detail, C_news_banner_click, C_news_click, C_news_flash, C_news_loadMore;

        /**
         * A null attribute counts as unset, and describe() leaves it out.
         */
        private String objectID;
        private String objectName;
        private String eventDetail;
        private String classifyID;
        private String classifyName;
        private String selfObjectID;
        private String attachObjectID;
        private String percentage;
        /**
         * Boxed so that null (unset, and left out of the log) can be told apart from false.
         */
        private Boolean success;

        /** 对象id */
        public EvenMsg setObjectID(String objectID) {
            this.objectID = objectID;
            return this;
        }

        /** 对象名称 */
        public EvenMsg setObjectName(String objectName) {
            this.objectName = objectName;
            return this;
        }

        /** 事件详情 */
        public EvenMsg setEventDetail(String eventDetail) {
            this.eventDetail = eventDetail;
            return this;
        }

        /** 栏目id */
        public EvenMsg setClassifyID(String classifyID) {
            this.classifyID = classifyID;
            return this;
        }

        /** 栏目名称 */
        public EvenMsg setClassifyName(String classifyName) {
            this.classifyName = classifyName;
            return this;
        }

        /** 自身id */
        public EvenMsg setSelfObjectID(String selfObjectID) {
            this.selfObjectID = selfObjectID;
            return this;
        }

        /** 关联对象id */
        public EvenMsg setAttachObjectID(String attachObjectID) {
            this.attachObjectID = attachObjectID;
            return this;
        }

        /** 阅读百分比 */
        public EvenMsg setPercentage(String percentage) {
            this.percentage = percentage;
            return this;
        }

        /** 是否成功 */
        public EvenMsg setSuccess(boolean success) {
            // The primitive argument is autoboxed, so once set it is never null until clear()
            // runs.
            this.success = success;
            return this;
        }

        /**
         * 事件名加上已设置的字段
         */
        String describe() {
            // For example, C_news_click.setObjectID("12").setSuccess(true) gives "C_news_click
            // objectID=12 success=true".
            StringBuilder sb = new StringBuilder(name());
            append(sb, "objectID", objectID);
            append(sb, "objectName", objectName);
            append(sb, "eventDetail", eventDetail);
            append(sb, "classifyID", classifyID);
            append(sb, "classifyName", classifyName);
            append(sb, "selfObjectID", selfObjectID);
            append(sb, "attachObjectID", attachObjectID);
            append(sb, "percentage", percentage);
            // Appends in a fixed order, the order of these calls, whatever order the setters were
            // called in.
            append(sb, "success", success);
            return sb.toString();
        }

        /**
         * 清空附加字段，避免下次记录带上旧值
         */
        void clear() {
            // Every attribute goes back to null, so the next describe() prints the name alone.
            objectID = null;
            objectName = null;
            eventDetail = null;
            classifyID = null;
            classifyName = null;
            selfObjectID = null;
            attachObjectID = null;
            percentage = null;
            success = null;
        }

        private static void append(StringBuilder sb, String key, Object value) {
            // Skipping nulls keeps unset attributes out of the line, and a set value is printed
            // through its toString.
            if (value != null) {
                sb.append(' ').append(key).append('=').append(value);
            }
        }
    }
}
