/*
 * Shows a three-column grid of ServiceListBean items read from the intent extra "service_notice",
 * which ServiceFragment fills when its more button is tapped. initViews reads the list first and
 * then builds the RecyclerView and adapter around it. A tap on an item opens WebViewH5Activity
 * with the item's link, appending auth parameters when isMontage is 1, and records a WMUtils click
 * event.
 */
package com.pribevan.xsb.module.service;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.BaseActivity;
import com.pribevan.xsb.listener.OnItemClickListener;
import com.pribevan.xsb.module.WebViewH5Activity;
import com.pribevan.xsb.module.service.adapter.MoreCustomizeServiceAdapter;
import com.pribevan.xsb.module.service.bean.ServiceListBean;
import com.pribevan.xsb.module.service.widget.GridSpaceItemDecoration;
import com.pribevan.xsb.module.splash.GetH5URLService;
import com.pribevan.xsb.utils.DensityUtils;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.utils.WMUtils;

import java.util.ArrayList;

@Route(path = "/CustomizeServiceActivity/CustomizeServiceActivity")
public class CustomizeServiceActivity extends BaseActivity implements OnItemClickListener<ServiceListBean> {

    /**
     * Assigned by CustomizeServiceActivity_ViewBinding from the view with id rv_customize.
     */
    @BindView(R.id.rv_customize) RecyclerView rvCustomize;

    /**
     * Set once by loadServiceList and then handed to the adapter. It is null when the intent has
     * no such extra.
     */
    private ArrayList<ServiceListBean> serviceList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_customize_service;
    }
    @Override
    public void initViews() {
        setTitle(R.string.Customize_title);
        // The list has to load first because setupRecyclerView passes serviceList to the adapter
        // constructor. In the reverse order the adapter would receive null.
        loadServiceList();
        setupRecyclerView();
    }

    // 加载服务列表数据（从Intent中获取）
    private void loadServiceList() {
        // An unchecked cast: an extra of another Serializable type under this key throws
        // ClassCastException here.
        serviceList = (ArrayList<ServiceListBean>) getIntent().getSerializableExtra("service_notice");
    }

    // 初始化RecyclerView
    private void setupRecyclerView() {
        rvCustomize.setLayoutManager(new GridLayoutManager(this, 3));
        // The computed spacing goes in as the decoration's first argument.
        rvCustomize.addItemDecoration(new GridSpaceItemDecoration(getItemSpacing(), 0, false));

        MoreCustomizeServiceAdapter adapter = new MoreCustomizeServiceAdapter(serviceList);
        adapter.setOnItemClickListener(this);
        rvCustomize.setAdapter(adapter);
    }

    // 计算间距
    private float getItemSpacing() {
        // Half the width left after 244 dp, in px: with density 3 a 1080 px screen gives
        // (1080 - 732) / 2 = 174.
        return (DensityUtils.getScreenWidth(this) - ViewUtils.dp2px(244.0F)) / 2;
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        return WMUtils.EvenMsg.P_Service_more;
    }

    /**
     * Runs through the OnItemClickListener this activity registers on the adapter in
     * setupRecyclerView.
     */
    @Override
    public void onItemClick(View view, int position, ServiceListBean serviceListBean) {
        // link stays unchanged and is passed alongside url, so startFromService gets both the
        // original address and the one that may have auth parameters added.
        String link = serviceListBean.getLinkUrl();
        String url = link;
        if (serviceListBean.getIsMontage() == 1) {
            url = GetH5URLService.appendAuthParams(link);
        }
        WebViewH5Activity.startFromService(url, link, serviceListBean);
        // The id is turned into a string by concatenating it with "".
        WMUtils.recordEvent(WMUtils.EvenMsg.C_PLACE_SERVER_ITEM.setObjectID(serviceListBean.getId() + "").setObjectName(serviceListBean.getTitle()));

    }
}
