/*
 * Loads the service page and keeps a local copy of its custom services and policy notices. A
 * successful answer first replaces the stored copy and then goes to the view. On failure the
 * stored copy is reloaded and shown if either list has entries, and the failure is reported every
 * time. The class also makes the services pager adapter and builds a row of indicator dots that
 * follows the pager.
 */
package com.pribevan.xsb.module.service.presenter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.pribevan.xsb.AppContext;
import com.pribevan.xsb.R;
import com.pribevan.xsb.listener.OnItemClickListener;
import com.pribevan.xsb.module.service.adapter.CustomizeServiceAdapter;
import com.pribevan.xsb.module.service.bean.PolicyBean;
import com.pribevan.xsb.module.service.bean.ServiceBean;
import com.pribevan.xsb.module.service.bean.ServiceListBean;
import com.pribevan.xsb.module.service.view.ServiceView;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.utils.ViewUtils;

import java.util.List;

/**
 * 服务页：从服务端取数据，把定制服务与政策通知存在本地，服务端连不上时显示本地的一份
 */
public class ServicePresenter extends BasePresenter<ServiceView> {

    /**
     * @param more true for a pull to refresh, false for the first load; both ask the server
     */
    public void requestServiceData(boolean more) {
        execute(getApi().getServiceData(), new RequestCallback<ServiceBean>() {
            @Override
            public void onSuccess(ServiceBean bean, int code) {
                // Saved before the view gets the bean, so the stored copy already matches what the
                // screen shows.
                saveCache(bean);
                view.onServiceLoaded(bean, code);
            }

            @Override
            public void onFailure(String msg, int code) {
                ServiceBean cached = loadCache();
                // Shown only when one of the two lists has entries. Government items are never
                // stored, so a page rebuilt from the store has no government list.
                if (!cached.isServiceListEmpty() || !cached.isPolicyEmpty()) {
                    view.onServiceLoaded(cached, code);
                }
                // Runs after any cached display, so the view still learns of the error while it
                // shows older data.
                view.onServiceLoadFailed(msg, code);
            }
        });
    }

    /**
     * The local copy is replaced by the services and policies of each answer.
     */
    private void saveCache(ServiceBean bean) {
        // Both tables are emptied before writing, so an answer with empty lists leaves the store
        // empty and a later failure shows nothing.
        AppContext.getInstance().getDao(ServiceListBean.class).deleteAll();
        AppContext.getInstance().getDao(PolicyBean.class).deleteAll();
        if (!bean.isServiceListEmpty()) {
            for (ServiceListBean service : bean.serviceList) {
                saveEntity(service, ServiceListBean.class);
            }
        }
        if (!bean.isPolicyEmpty()) {
            for (PolicyBean policy : bean.policy) {
                saveEntity(policy, PolicyBean.class);
            }
        }
    }

    /**
     * The local copy holds no government items.
     */
    @SuppressWarnings("unchecked")
    private ServiceBean loadCache() {
        ServiceBean bean = new ServiceBean();
        bean.serviceList = AppContext.getInstance().getDao(ServiceListBean.class).loadAll();
        bean.policy = AppContext.getInstance().getDao(PolicyBean.class).loadAll();
        return bean;
    }

    /**
     * One page a service.
     */
    public PagerAdapter createServicePagerAdapter(List<ServiceListBean> services, OnItemClickListener<ServiceListBean> listener) {
        return new CustomizeServiceAdapter(services, listener);
    }

    /**
     * One dot a page in pointLayout; the dot of the page shown is selected.
     */
    public void bindIndicator(ViewPager viewPager, final LinearLayout pointLayout) {
        // Old dots are removed first, so calling this again after the adapter changes does not
        // stack a second row.
        pointLayout.removeAllViews();
        // Each dot is 6 dp square, and a 3 dp margin on each side puts 6 dp between neighbours.
        int size = ViewUtils.dp2px(6);
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            View point = new View(pointLayout.getContext());
            point.setBackgroundResource(R.drawable.selector_service_point);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 2;
            pointLayout.addView(point, params);
        }
        // Removes every page listener on the pager, including any added elsewhere, so repeated
        // calls do not pile up dot updaters.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < pointLayout.getChildCount(); i++) {
                    pointLayout.getChildAt(i).setSelected(i == position);
                }
            }
        });
        // Selects the current page's dot now, because onPageSelected does not fire for the page
        // already shown; the count check keeps getChildAt off an empty row.
        if (pointLayout.getChildCount() > 0) {
            pointLayout.getChildAt(viewPager.getCurrentItem()).setSelected(true);
        }
    }
}
