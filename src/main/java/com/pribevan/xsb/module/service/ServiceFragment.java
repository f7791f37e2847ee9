/*
 * Fragment for the service tab. ServicePresenter loads a ServiceBean, and the fragment shows its
 * gov items in a three-column XRecycleView. The list can have two headers: a ViewPager of custom
 * services with an indicator and a more button, and a gov header. A policy notice above the list
 * rotates. initViews sets up the list and headers and then calls loadData(false); pull-to-refresh
 * calls loadData(true). The presenter answers through onServiceLoaded or onServiceLoadFailed.
 * noticeTimer, noticeIndex and visible are shared by showPolicyNotice, the lifecycle callbacks and
 * onClick, which together keep the rotation running only while the tab is shown.
 */
package com.pribevan.xsb.module.service;

import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseMvpFragment;
import com.pribevan.xsb.listener.OnItemClickListener;
import com.pribevan.xsb.manager.CountDownManager;
import com.pribevan.xsb.module.WebViewH5Activity;
import com.pribevan.xsb.module.service.adapter.CustomizeServiceAdapter;
import com.pribevan.xsb.module.service.adapter.GovAffairAdapter;
import com.pribevan.xsb.module.service.bean.GovBean;
import com.pribevan.xsb.module.service.bean.PolicyBean;
import com.pribevan.xsb.module.service.bean.ServiceBean;
import com.pribevan.xsb.module.service.bean.ServiceListBean;
import com.pribevan.xsb.module.service.presenter.ServicePresenter;
import com.pribevan.xsb.module.service.view.ServiceView;
import com.pribevan.xsb.module.service.widget.BundleBuilder;
import com.pribevan.xsb.module.service.widget.ServiceItemDecoration;
import com.pribevan.xsb.module.splash.GetH5URLService;
import com.pribevan.xsb.utils.DensityUtils;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.AutoTextView;
import com.pribevan.xsb.view.xrecycleview.EmptyView;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

import java.util.List;

public class ServiceFragment extends BaseMvpFragment<ServicePresenter> implements View.OnClickListener, ServiceView, XRecycleView.OnXRecycleListener {
    @BindView(R.id.rv_affair)
    XRecycleView rvAffair;
    @BindView(R.id.atv_notice)
    AutoTextView atvNotice;

    /**
     * Declared but never assigned in this class.
     */
    private CustomizeServiceAdapter customizeAdapter;
    /**
     * Created by initHeaderViews and removed and re-added on each successful load.
     */
    View headerView, govHeaderView;
    GovAffairAdapter affairAdapter;
    TextView moreButton;
    ViewPager viewPager;
    LinearLayout pointLayout;
    private EmptyView emptyView;
    /**
     * Kept so that onServiceLoaded can change columnCount after each load.
     */
    ServiceItemDecoration itemDecoration;
    /**
     * The last loaded custom service list. The more button passes it to CustomizeServiceActivity.
     */
    List<ServiceListBean> serviceList;
    private List<PolicyBean> policyList;
    /**
     * Counts the ticks that have been shown and is never reset. A new list therefore continues
     * from noticeIndex modulo its size.
     */
    private int noticeIndex;
    private CountDownManager.CaptchaCountDown noticeTimer;
    /**
     * True between onStart and onStop and while the fragment is not hidden. startNoticeRotation
     * checks it before starting a new timer.
     */
    private boolean visible;

    @Override
    public ServicePresenter createPresenter() {
        return new ServicePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    /**
     * The flag goes to requestServiceData unchanged: initViews passes false and onRefresh passes
     * true.
     */
    private void loadData(boolean more) {
        getPresenter().requestServiceData(more);
    }

    @Override
    protected void initViews() {
        setTitle(-1, getString(R.string.title_service));
        rvAffair.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        affairAdapter = new GovAffairAdapter(R.layout.item_affair);
        // The decoration is kept in itemDecoration as it is added, so later loads can change its
        // column count.
        rvAffair.addItemDecoration(itemDecoration = new ServiceItemDecoration(8, rvAffair));
        // Load-more is disabled here and again after each load, so onLoadMore never has work to
        // do.
        rvAffair.setLoadMoreEnable(false);
        rvAffair.setOnXRecycleListener(this);
        affairAdapter.setOnGovItemClickListener(govItemListener);
        rvAffair.setAdapter(affairAdapter);
        // initHeaderViews must run before loadData because onServiceLoaded uses headerView,
        // govHeaderView, emptyView, moreButton and viewPager.
        initHeaderViews();
        loadData(false);
    }

    @Override
    public void onServiceLoaded(ServiceBean bean, int code) {
        // Ends the refresh indicator before either branch runs.
        rvAffair.completeLoading();
        // With a null bean the adapter keeps its earlier data and is only redrawn, while the empty
        // view and a hidden notice are shown.
        if (bean == null) {
            atvNotice.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            affairAdapter.notifyDataSetChanged();
        } else {
            // Both headers are removed with both calls before they may be added back, so repeated
            // refreshes never stack duplicate headers.
            rvAffair.removeView(headerView);
            rvAffair.removeHeaderView(headerView);
            if (!bean.isServiceListEmpty()) {
                itemDecoration.columnCount = 3;
                // The pager adapter's item clicks are routed to serviceItemListener.
                viewPager.setAdapter(getPresenter().createServicePagerAdapter(bean.serviceList, serviceItemListener));
                getPresenter().bindIndicator(viewPager, pointLayout);
                rvAffair.addHeaderView(headerView);
                // For example, 2 services hide the more button and 3 show it.
                if (bean.serviceList.size() >= 3) {
                    moreButton.setVisibility(View.VISIBLE);
                } else {
                    moreButton.setVisibility(View.GONE);
                }
            } else {
                // The column count is 3 when the service header is present and 2 when it is not.
                itemDecoration.columnCount = 2;
            }
            rvAffair.removeView(govHeaderView);
            rvAffair.removeHeaderView(govHeaderView);
            if (!bean.isGovEmpty()) {
                rvAffair.addHeaderView(govHeaderView);
            }
            if(!bean.isPolicyEmpty()) {
                atvNotice.setVisibility(View.VISIBLE);
                showPolicyNotice(bean.policy);
            }else{
                atvNotice.setVisibility(View.GONE);
            }
            affairAdapter.setData(bean.gov);
            affairAdapter.notifyDataSetChanged();
            rvAffair.setLoadMoreEnable(false);
            // The empty view depends only on the gov and service lists. A load with only policies
            // still shows it.
            if (bean.isGovEmpty() && bean.isServiceListEmpty())
                emptyView.setVisibility(View.VISIBLE);
            else
                emptyView.setVisibility(View.INVISIBLE);

            // showPolicyNotice has already stored the same list when policies exist. This line
            // also covers the branch where the notice is hidden.
            policyList = bean.policy;
            serviceList = bean.serviceList;
        }
    }

    @Override
    public void onServiceLoadFailed(String message, int code) {
        // The existing list, headers and notice are left as they were; only the loading state ends
        // and a toast shows the message.
        rvAffair.completeLoading();
        showToast(message);
    }

    private void initHeaderViews() {
        govHeaderView = ViewUtils.inflateLayout(R.layout.header_service_gov);
        headerView = ViewUtils.inflateLayout(R.layout.header_service);
        emptyView = new EmptyView(getActivity(), getString(R.string.servcie_empty), R.mipmap.ic_empty).setVerticalPadding(DensityUtils.dp2px(getActivity(), 80.0F), 0);
        emptyView.setBackgroundColor(Color.WHITE);
        rvAffair.setEmptyView(emptyView);
        moreButton = headerView.findViewById(R.id.tv_more);
        moreButton.setOnClickListener(this);
        // Stays hidden until a load brings at least 3 services.
        moreButton.setVisibility(View.GONE);
        viewPager = headerView.findViewById(R.id.vp_service);
        pointLayout = headerView.findViewById(R.id.ll_point);
    }



    /**
     * Sets this fragment as the click listener each time, so a notice tap goes to onClick's
     * atv_notice case.
     */
    public void showPolicyNotice(List<PolicyBean> policy) {      //显示服务消息通知
        this.policyList = policy;
        // A single policy is shown as static text and stops the old rotation; more than one
        // starts rotation. While not visible, the new timer waits for the tab to be shown.
        CountDownManager.cancel(noticeTimer);
        noticeTimer = null;
        if (policyList.size() == 1) {
            atvNotice.setText(policyList.get(0).getContent());
            atvNotice.clearAnimation();
        } else {
            startNoticeRotation(policy);
        }
        atvNotice.setOnClickListener(this);
    }

    // 每3秒轮播下一条通知
    private void startNoticeRotation(final List<PolicyBean> policy) {
        // The anonymous timer captures policy, so it keeps rotating the list it was created with
        // even if policyList changes.
        noticeTimer = new CountDownManager.CaptchaCountDown(3000L) {
            @Override
            public void onTick(long ticks) {
                if(policy != null && policy.size()>0) {
                    atvNotice.setNormalAnimation();
                    // With 4 items and noticeIndex 6 the text shows item 6 % 4 = 2, and then
                    // noticeIndex becomes 7.
                    atvNotice.setText(policy.get(noticeIndex % policy.size()).getContent());
                    noticeIndex++;
                }
            }
        };
        // The first notice shows at once; the timer's first tick moves on 3 seconds later.
        noticeTimer.onTick(0);
        if (visible) {
            CountDownManager.start(noticeTimer);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.atv_notice:
                // noticeIndex is incremented after each setText, so minus one picks the item last
                // shown. With 3 items and noticeIndex 5, (5 - 1) % 3 = 1. Before the first tick
                // (noticeIndex 0) the first item is taken.
                String linkUrl = policyList.get(Math.max(noticeIndex - 1, 0) % policyList.size()).getLinkUrl();
                if (!TextUtils.isEmpty(linkUrl)) {
                    WebViewH5Activity.start(linkUrl, null);
                }
                break;
            case R.id.tv_more:
                // Passes serviceList under the key "service_notice", the key
                // CustomizeServiceActivity reads.
                Router.getInstance().navigate("/CustomizeServiceActivity/CustomizeServiceActivity", BundleBuilder.create().put("service_notice", serviceList).build());
                WMUtils.recordEvent(WMUtils.EvenMsg.C_PLACE_SERVER_MORE);
                break;
            // Only atv_notice and tv_more register this listener; any other id reaching here
            // throws.
            default:
                throw new IllegalArgumentException("unknown click event id , id=" + v.getId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // visible gates the notice timer's start. The existing timer restarts here and is cancelled in
        // onStop.
        visible = true;
        CountDownManager.start(noticeTimer);
    }

    @Override
    public void onStop() {
        super.onStop();
        visible = false;
        CountDownManager.cancel(noticeTimer);
    }

    /**
     * MainActivity hides the tab instead of stopping it, so the rotation follows this too.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // visible is updated first, so a rotation started later while the fragment is hidden waits
        // for it to be shown again.
        visible = !hidden;
        if (hidden) {
            CountDownManager.cancel(noticeTimer);
        } else {
            CountDownManager.start(noticeTimer);
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    /**
     * Intentionally empty because load-more is always disabled on rvAffair.
     */
    @Override
    public void onLoadMore() {

    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_Service_List;
    }

    /**
     * Set on affairAdapter in initViews. It runs the same url-building steps as
     * serviceItemListener but records C_GOV_AFFAIR_SERVICE_ITEM and passes the bean's own
     * ServiceListBean to the web page.
     */
    GovAffairAdapter.OnGovItemClickListener govItemListener = new GovAffairAdapter.OnGovItemClickListener() {

        @Override
        public void onItemClick(View itemView, GovBean bean, int position) {
            ServiceListBean serviceListBean = bean.getServiceListBean();
            String url = bean.getLinkUrl();
            // linkUrl keeps the original address. url gets auth parameters only when isMontage is
            // 1.
            String linkUrl = url;
            if (bean.getIsMontage() == 1) {
                url = GetH5URLService.appendAuthParams(linkUrl);
            }
            WebViewH5Activity.startFromService(url, linkUrl, serviceListBean);
            WMUtils.recordEvent(WMUtils.EvenMsg.C_GOV_AFFAIR_SERVICE_ITEM.setObjectID(bean.getId() + "").setObjectName(bean.getTitle()));

        }
    };

    /**
     * Given to the presenter's pager adapter on each successful load that has services. It follows
     * the same steps as CustomizeServiceActivity.onItemClick and records the same event.
     */
    OnItemClickListener<ServiceListBean> serviceItemListener = new OnItemClickListener<ServiceListBean>() {

        @Override
        public void onItemClick(View itemView, int position, ServiceListBean serviceListBean) {
            String url = serviceListBean.getLinkUrl();
            String linkUrl = url;
            if (serviceListBean.getIsMontage() == 1) {
                url = GetH5URLService.appendAuthParams(linkUrl);
            }
            WebViewH5Activity.startFromService(url, linkUrl, serviceListBean);

            WMUtils.recordEvent(WMUtils.EvenMsg.C_PLACE_SERVER_ITEM.setObjectID(serviceListBean.getId() + "").setObjectName(serviceListBean.getTitle()));  // 定制服务

        }
    };
}
