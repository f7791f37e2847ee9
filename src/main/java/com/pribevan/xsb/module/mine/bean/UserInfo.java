/*
 * Holds the signed-in user's profile and session state and stores it as the single row of the
 * UserInfoDao table. load returns that row or a fresh empty instance, save deletes every row
 * before inserting this one, and logout resets the fields and then saves. setNickName and setToken
 * also write their values to PreferenceStore, so those two values live both in the database and in
 * preferences.
 */
package com.pribevan.xsb.module.mine.bean;

import com.greendao.UserInfoDao;
import com.pribevan.xsb.AppContext;
import com.pribevan.xsb.constant.Constants;
import com.pribevan.xsb.network.base.BaseBeanResponse;
import com.pribevan.xsb.utils.PreferenceStore;

/**
 * @Description:
 *    new UserInfo(long uid, String phone, String nickName, String iconUrl,
 *             int unread, boolean isLogin, String token, int isThird,
 *             boolean thirdlogin, int isBeinvited, int isBind,long totalPoint ,int userClass,String gradeName,int signed,String invitationCode)
 */
public class UserInfo extends BaseBeanResponse {
    public long uid;
    public String phone;//绑定的手机号码
    public String nickName;//用户昵称
    public String iconUrl;//用户头像链接地址
    public int unread;//红点是否显示 0 不显示 1 显示
    public boolean isLogin;//是否登录
    public String token;//用户登录成功或注册成功返回的token
    // 判断是否第三方登录，1：是0：不是
    public int isThird;
    //是否第三方登录  true 是第三方登录，false 正常登录
    public boolean thirdlogin;
    //是否有邀请人 1 有  0 没有
    public int isBeinvited;
    //是否绑定手机 0 否 1 是,field @isBind
    public int isBind;
    //总积分
    public long totalPoint;
    //用户身份
    public int userClass;
    //用户等级名称
    public String gradeName;
    /**
     * An int flag with no comment of its own; logout resets it to 0.
     */
    public int signed;
    public String invitationCode;//邀请码
    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }



    public String getNickName() {
        return nickName;
    }

    /**
     * Also stores the name in PreferenceStore under Constants.PrefKeys.NICK_NAME. logout passes
     * null here, so null is passed to put as well.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
        PreferenceStore.getInstance().put(Constants.PrefKeys.NICK_NAME, nickName);

    }

    public String getToken() {
        return token;
    }

    /**
     * Mirrors the token into PreferenceStore under the JSESSIONID key. Only this setter updates
     * that preference; the constructor and direct field writes skip it.
     */
    public void setToken(String token) {
        this.token = token;
        PreferenceStore.getInstance().put("JSESSIONID", token);
    }

    public boolean getIsLogin() {
        return isLogin;
    }

    public void setIsLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isThirdlogin() {
        return thirdlogin;
    }

    public void setThirdlogin(boolean thirdlogin) {
        this.thirdlogin = thirdlogin;
    }

    /**
     * Returns the same field as isThirdlogin.
     */
    public boolean getThirdlogin() {
        return thirdlogin;
    }

    public long getTotalPoint() {
        return totalPoint;
    }

    public void setTotalPoint(long totalPoint) {
        this.totalPoint = totalPoint;
    }

    public int getUserClass() {
        return userClass;
    }

    public void setUserClass(int userClass) {
        this.userClass = userClass;
    }

    public int getSigned() {
        return signed;
    }

    public void setSigned(int signed) {
        this.signed = signed;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getIsBeinvited() {
        return isBeinvited;
    }

    public void setIsBeinvited(int isBeinvited) {
        this.isBeinvited = isBeinvited;
    }

    public int getIsThird() {
        return isThird;
    }

    public void setIsThird(int isThird) {
        this.isThird = isThird;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    /**
     * Assigns every field directly, so unlike setNickName and setToken it writes nothing to
     * PreferenceStore.
     */
    public UserInfo(long uid, String phone, String nickName, String iconUrl, int unread, boolean isLogin, String token, int isThird, boolean thirdlogin, int isBeinvited, int isBind, long totalPoint, int userClass, String gradeName, int signed,String invitationCode) {
        this.uid = uid;
        this.phone = phone;
        this.nickName = nickName;
        this.iconUrl = iconUrl;
        this.unread = unread;
        this.isLogin = isLogin;
        this.token = token;
        this.isThird = isThird;
        this.thirdlogin = thirdlogin;
        this.isBeinvited = isBeinvited;
        this.isBind = isBind;
        this.totalPoint = totalPoint;
        this.userClass = userClass;
        this.gradeName = gradeName;
        this.signed = signed;
        this.invitationCode = invitationCode;
    }

    public UserInfo() {
    }


    /**
     * Builds a query with no filter and calls unique, which expects at most one row; save keeps
     * the table to one row by deleting everything before inserting.
     */
    public static UserInfo load() {
        UserInfoDao userInfoDao = AppContext.getInstance().getDaoSession().getUserInfoDao();
        UserInfo user = userInfoDao.queryBuilder().build().unique();
        // An empty table yields a new instance with uid 0, isLogin false and null strings, so
        // callers always receive a non-null, logged-out user.
        if (user == null) {
            return new UserInfo();
        }
        return user;
    }

    /**
     * The token argument replaces the old token instead of clearing it, and goes through setToken
     * so the JSESSIONID preference follows. Every other field is reset to 0, false or null, and
     * save then replaces the stored row. The reset must come before save, or the old profile would
     * stay in the database.
     */
    public void logout(String token) {
        setUid(0);
        //登出后获取的JSESSIONID
        setToken(token);
        setIsLogin(false);
        setThirdlogin(false);
        setIsThird(0);
        setNickName(null);
        setUnread(0);
        setIsBeinvited(0);
        setIconUrl(null);
        setIsBind(0);
        setTotalPoint(0);
        setUserClass(0);
        setSigned(0);
        setGradeName(null);
        setInvitationCode(null);
        setPhone(null);
        save();
    }

    public void save() {
        UserInfoDao dao = AppContext.getInstance().getDaoSession().getUserInfoDao();
       // insertOrReplace alone only replaces a row with the same key, so an earlier user's row
       // could remain and make load's unique query see two rows; deleteAll first keeps a single
       // row.
       dao.deleteAll();
       dao.insertOrReplace(this);
    }

    /**
     * Returns The user's phone number with a mobile phone device.
     */

    public String getPhone() {
        return phone;
    }

    /**
     * Set the user's phone number.
     */

    public void setPhone(String phone) {
        // Unlike setNickName and setToken, this setter writes only the field and sends nothing to
        // PreferenceStore.
        this.phone = phone;
    }

    @Override
    public String toString() {
        // The output includes the token and phone values exactly as stored.
        final StringBuilder sb = new StringBuilder("UserInfo{");
        sb.append("uid=").append(uid);
        sb.append(", phone='").append(phone).append('\'');
        sb.append(", nickName='").append(nickName).append('\'');
        sb.append(", iconUrl='").append(iconUrl).append('\'');
        sb.append(", unread=").append(unread);
        sb.append(", isLogin=").append(isLogin);
        sb.append(", token='").append(token).append('\'');
        sb.append(", isThird=").append(isThird);
        sb.append(", thirdlogin=").append(thirdlogin);
        sb.append(", isBeinvited=").append(isBeinvited);
        sb.append(", isBind=").append(isBind);
        sb.append(", totalPoint=").append(totalPoint);
        sb.append(", userClass=").append(userClass);
        sb.append(", gradeName='").append(gradeName).append('\'');
        sb.append(", signed=").append(signed);
        sb.append(", invitationCode='").append(invitationCode).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
