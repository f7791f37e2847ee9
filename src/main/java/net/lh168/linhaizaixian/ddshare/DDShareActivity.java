/*
 * Declares an empty subclass of DingCallBack2, adding no members under this package.
 */
package net.lh168.linhaizaixian.ddshare;

import com.pribevan.umeng_tools.oauth.listener.DingCallBack2;

public class DDShareActivity extends DingCallBack2 {
}
