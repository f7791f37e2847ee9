package com.pribevan.mvp;

import java.lang.reflect.ParameterizedType;

/**
 * Screen base of the other versions' modules, on the app's own base screen (which binds the
 * views): creates the presenter P named in the subclass's declaration, sets the layout named
 * after the screen (InviteFriendsActivity: activity_invite_friends), which brings its own title
 * bar, and hands the presenter to initView.
 */
public abstract class BaseActivity<P> extends com.pribevan.xsb.base.BaseActivity {

    public abstract void initView(P presenter);

    @Override
    public int getLayoutId() {
        setTitleBarVisible(false);
        String name = getClass().getSimpleName().replaceAll("Activity$", "").replaceAll("([a-z0-9])([A-Z])", "$1_$2");
        return getResources().getIdentifier("activity_" + name.toLowerCase(), "layout", getPackageName());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews() {
        Class<P> type = (Class<P>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            initView(type.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
    }
}
