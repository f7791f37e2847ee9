/*
 * Pages through the point history. refresh always asks for page 1 and replaces the rows, while
 * loadMore asks for the page after the last one shown and appends it. The page number moves only
 * when a page arrives with a list, so a failed or list-less response leaves it where it was and
 * the next loadMore asks for the same page again.
 */
package com.pribevan.xsb.module.mine.presenter;

import com.pribevan.xsb.module.mine.bean.PointDetail;
import com.pribevan.xsb.module.mine.request.MinePageRequest;
import com.pribevan.xsb.module.mine.view.MinePointDetailView;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.utils.ToastUtil;

/**
 * 积分明细：按页加载，刷新回到第一页
 */
public class MinePointDetailPresenter extends BasePresenter<MinePointDetailView> {
    /**
     * The last page shown; 0 before the first.
     */
    private int pageNo;

    public void refresh() {
        execute(getApi().getPointDetail(new MinePageRequest(1)), new RequestCallback<PointDetail>() {
            @Override
            public void onSuccess(PointDetail data, int code) {
                // A response without a list ends the loading indicator and changes neither pageNo
                // nor the rows.
                if (data.list == null) {
                    view.finishLoading();
                    return;
                }
                // Reset to 1 so the next loadMore asks for page 2, however many pages were loaded
                // before.
                pageNo = 1;
                view.showDetails(data.list, data.hasMore == 1, true);
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtil.show(msg);
                // Each failure ends only its own indicator: refresh here, load-more below.
                view.finishRefresh();
            }
        });
    }

    public void loadMore() {
        execute(getApi().getPointDetail(new MinePageRequest(pageNo + 1)), new RequestCallback<PointDetail>() {
            @Override
            public void onSuccess(PointDetail data, int code) {
                if (data.list == null) {
                    view.finishLoading();
                    return;
                }
                // Counts the page just received; after page 3 arrives, pageNo is 3 and the next
                // request is for page 4.
                pageNo++;
                view.appendDetails(data.list, data.hasMore == 1);
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtil.show(msg);
                view.finishLoadMore();
            }
        });
    }
}
