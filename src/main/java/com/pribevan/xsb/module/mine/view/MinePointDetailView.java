/*
 * Callbacks for a paged points history: a full show on load or refresh, appends for later pages,
 * and a separate signal for each spinner.
 */
package com.pribevan.xsb.module.mine.view;

import com.pribevan.xsb.module.mine.bean.PointDetail;

import java.util.List;

/**
 * 积分明细列表
 */
public interface MinePointDetailView {
    void showDetails(List<PointDetail.PointItem> items, boolean hasMore, boolean isRefresh);

    void appendDetails(List<PointDetail.PointItem> items, boolean hasMore);

    void finishRefresh();

    void finishLoadMore();

    void finishLoading();
}
