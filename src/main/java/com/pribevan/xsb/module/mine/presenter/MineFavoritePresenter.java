/*
 * Loads only the first page of the user's favorites and hands it to the view. A failed request
 * shows a toast and an empty first page instead. A tapped favorite is passed to the view to open
 * its detail page.
 */
package com.pribevan.xsb.module.mine.presenter;

import com.pribevan.xsb.module.mine.bean.MineListResponse;
import com.pribevan.xsb.module.mine.bean.MyFavorite;
import com.pribevan.xsb.module.mine.request.MinePageRequest;
import com.pribevan.xsb.module.mine.view.MineFavoriteView;
import com.pribevan.xsb.mvp.RequestCallback;
import com.pribevan.xsb.mvp.presenter.BasePresenter;
import com.pribevan.xsb.utils.ToastUtil;

/**
 * 我的收藏
 */
public class MineFavoritePresenter extends BasePresenter<MineFavoriteView> {

    public void requestFirstPage() {
        execute(getApi().getMyFavorites(new MinePageRequest(1)), new RequestCallback<MineListResponse<MyFavorite>>() {
            @Override
            public void onSuccess(MineListResponse<MyFavorite> data, int code) {
                view.showList(data.list, true, data.hasMore == 1);
            }

            @Override
            public void onError(String msg, int code) {
                ToastUtil.show(msg);
                // A null list with the first-page flag set makes the view treat the failure as a
                // refresh that found nothing.
                view.showList(null, true, true);
            }
        });
    }

    public void onFavoriteClick(MyFavorite favorite) {
        view.openNewsDetail(favorite);
    }
}
