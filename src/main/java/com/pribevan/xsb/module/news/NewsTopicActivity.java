/*
 * Shows a news topic: a header with a cover image, a summary and a horizontal row of groups, above
 * a paged list of the selected group's articles. initViews builds the title bar and header and
 * asks the presenter for the topic. The presenter answers through the BaseNewsDetailView made in
 * createPresenter, which forwards to bindTopicDetail, onGroupDataLoaded, onLoadError and
 * onRefreshError. bindTopicDetail fills the groups, picks the selected one and calls
 * loadTopicGroup, which writes groupId and the paging cursor into the shared groupRequest before
 * each presenter call. Scroll and layout callbacks run updateStickyHeader, which moves the group
 * row between the header and a fixed container and switches the title bar style.
 */
package com.pribevan.xsb.module.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pribevan.xsb.R;
import com.pribevan.xsb.base.adapter.BaseListAdapter;
import com.pribevan.xsb.base.adapter.BaseViewHolder;
import com.pribevan.xsb.listener.NewsItemListener;
import com.pribevan.xsb.constant.LoadType;
import com.pribevan.xsb.module.news.adapter.NewsListAdapter;
import com.pribevan.xsb.module.news.view.BaseNewsDetailView;
import com.pribevan.xsb.module.news.bean.GetNewsTopicGroup;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.detail.NewsDetailPresenter;
import com.pribevan.xsb.module.news.request.GetNewsDetailRequest;
import com.pribevan.xsb.module.news.request.GetNewsTopicGroupRequest;
import com.pribevan.xsb.module.news.response.GetNewsTopicGroupDataResponse;
import com.pribevan.xsb.module.news.response.GetNewsTopicResponse;
import com.pribevan.xsb.utils.DensityUtils;
import com.pribevan.xsb.utils.ImageLoader;
import com.pribevan.xsb.utils.Router;
import com.pribevan.xsb.utils.ShareUtil;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.view.TitleView;
import com.pribevan.xsb.view.xrecycleview.EmptyView;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;
import com.pribevan.xsb.view.xrecycleview.XRecycleViewHeaderLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Opened through this router path. It needs a NewsBean under Router.KEY_BEAN, because initViews
 * reads its id at once.
 */
@Route(path = "/NewsTopicActivity/NewsTopicActivity")
public class NewsTopicActivity extends NewsDetailActivity implements NewsItemListener<NewsBean>
        , XRecycleView.OnXRecycleListener, XRecycleViewHeaderLayout.OnHeaderFlashListener {

    /**
     * layout id
     */
    @BindView(R.id.xrv_news)
    XRecycleView xrv_news;
    /**
     * Its background switches between transparent and title_shape in applyTitleStyle. Its height
     * is the threshold for the sticky check.
     */
    @BindView(R.id.title_layout)
    View title_layout;

    /**
     * content view
     */
    View topicHeaderView;
    /**
     * The header views are inflated in initViews, but the header is only added to xrv_news once a
     * topic result arrives.
     */
    TextView summaryView;
    ImageView topicImage;
    RecyclerView groupRecycler;
    GroupAdapter groupAdapter;
    /**
     * Kept so updateStickyHeader can ask for the first visible article position.
     */
    LinearLayoutManager newsLayoutManager;
    NewsListAdapter topicNewsAdapter;

    /**
     * helper
     */
    GetNewsTopicResponse topicResponse;
    /**
     * The same list instance is given to groupAdapter, so bindTopicDetail clears and refills it in
     * place instead of replacing it.
     */
    List<GetNewsTopicGroup> groupList;
    /**
     * Assigned inside createPresenter and passed to every presenter call, so results come back
     * through its methods.
     */
    BaseNewsDetailView callback;
    /**
     * Reused for every group request: groupId is the selected group and next is the paging cursor,
     * which holds the sortNum of the last loaded article.
     */
    public GetNewsTopicGroupRequest groupRequest;
    /**
     * Name of the selected group, used only as a label in analytics events.
     */
    String groupName;
    LinearLayoutManager groupLayoutManager;
    @BindView(R.id.fl_content_img)
    FrameLayout fl_content_img;
    /**
     * Slot inside the header where the group row sits while it is not stuck. fl_content_img is the
     * slot used while stuck.
     */
    FrameLayout stopContainer;
    /**
     * Created once and refilled on each check, so scroll callbacks do not allocate a new Rect.
     */
    Rect visibleRect;
    /**
     * Index of the checked group; it starts at 0 and is set by group clicks and by loading a new
     * topic.
     */
    int selectedIndex;
    /**
     * Height of the cover image in pixels, set in initViews and compared with the row's top edge
     * in updateStickyHeader.
     */
    int imageHeight;
    /**
     * Last applied sticky state; the views are only moved when the state changes.
     */
    boolean isStuck = false;
    TitleView titleBar;

    @Override
    public int getLayoutId() {
        setWrapContent(true);
        return R.layout.activity_news_topic;
    }

    @Override
    public void initViews() {
        contentView.setTouchLeftOffset(50);
        // The bean must be present; its id feeds both requests below, and its fields label the
        // analytics events.
        newsBean = getIntent().getParcelableExtra(Router.KEY_BEAN);
        titleBar = setTitle("", R.mipmap.collect1_btn_white, R.mipmap.share_btn_white);
        // Starts in the unstuck style: empty title, transparent bar and icon backgrounds.
        applyTitleStyle(false);
        // Margins are 10dp and icon sizes 30dp, converted to pixels for the current density.
        int iconMargin = DensityUtils.dp2px(this, 10);
        int iconSize = DensityUtils.dp2px(this, 30);

        LinearLayout.LayoutParams leftParams = (LinearLayout.LayoutParams) titleBar.getLeftImg().getLayoutParams();
        leftParams.leftMargin = iconMargin;
        leftParams.height = iconSize;
        leftParams.width = iconSize;
        titleBar.getLeftImg().setLayoutParams(leftParams);

        //右侧收藏，分享
        RelativeLayout.LayoutParams rightParamsOne = (RelativeLayout.LayoutParams) titleBar.getRightOne()
                .getLayoutParams();
        rightParamsOne.rightMargin = iconMargin;
        rightParamsOne.height = iconSize;
        rightParamsOne.width = iconSize;
        titleBar.getRightOne().setLayoutParams(rightParamsOne);

        RelativeLayout.LayoutParams rightParamsTwo = (RelativeLayout.LayoutParams) titleBar.getRightTwo()
                .getLayoutParams();
        // The second right icon gets one and a half margins, using integer division: with a 25px
        // margin it gets 25 + 12 = 37px.
        rightParamsTwo.rightMargin = iconMargin + iconMargin / 2;
        rightParamsTwo.height = iconSize;
        rightParamsTwo.width = iconSize;
        titleBar.getRightTwo().setLayoutParams(rightParamsTwo);

        title_layout.setBackgroundColor(ViewUtils.getColorById(R.color.transparent));

        // Inflated without a parent. The root is attached later by addHeaderView in
        // bindTopicDetail.
        topicHeaderView = LayoutInflater.from(this).inflate(R.layout.header_news_topic, null);
        summaryView = topicHeaderView.findViewById(R.id.tv_summary);
        topicImage = topicHeaderView.findViewById(R.id.img_topic);
        //设置图片的宽高
        FrameLayout.LayoutParams imgParams = (FrameLayout.LayoutParams) topicImage.getLayoutParams();
        imgParams.width = DensityUtils.getScreenWidth(this);
        // Keeps a 375:200 aspect ratio at full screen width: a 1080px-wide screen gives 1080 * 200
        // / 375 = 576px, stored in imageHeight as well.
        imageHeight = imgParams.height = imgParams.width * 200 / 375;
        topicImage.setLayoutParams(imgParams);

        groupRecycler = topicHeaderView.findViewById(R.id.xrv_group);
        // The layout manager is kept so scrollToGroup can align a chosen group to the start of the
        // row.
        groupRecycler.setLayoutManager(groupLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        groupList = new ArrayList<>();
        groupAdapter = new GroupAdapter(R.layout.item_newtopic_group, groupList);
        groupRecycler.setAdapter(groupAdapter);
        stopContainer = topicHeaderView.findViewById(R.id.fl_stop);

        xrv_news.setLayoutManager(newsLayoutManager = new LinearLayoutManager(this));
        xrv_news.setEmptyView(new EmptyView(this, ViewUtils.getStringById(R.string.empty_news),
                R.mipmap.ic_news_empty).setTopPadding(DensityUtils.dp2px(this, 80)));
        // Passing this as the item listener routes article taps to onNewsClicked.
        topicNewsAdapter = new NewsListAdapter(R.layout.item_news, this);
        xrv_news.setAdapter(topicNewsAdapter);
        // Load-more calls come back as onLoadMore, and pull-to-refresh calls come back as
        // onHeaderFlash.
        xrv_news.setOnXRecycleListener(this);
        xrv_news.setOnHeaderFlashListener(this);

        //执行请求
        detailRequest = new GetNewsDetailRequest(newsBean.id);
        // Created here, before any topic arrives, because loadTopicGroup and onLoadMore write into
        // this object rather than making a new one.
        groupRequest = new GetNewsTopicGroupRequest(newsBean.id);
        ((NewsDetailPresenter) getPresenter()).loadTopic(detailRequest, callback, LoadType.LOAD);

        // Runs on every scroll in the window, so the sticky check follows the list as it moves.
        stopContainer.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                updateStickyHeader(true);
            }
        });

        // Also checks after each layout pass, which catches position changes that happen without a
        // scroll event.
        stopContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                updateStickyHeader(false);
            }
        });

    }

    /**
     * Does nothing until the topic header has been added. The row counts as stuck when its
     * on-screen top reaches the title bar's bottom. For example, with a 150px title bar a top of
     * 140 is stuck and 160 is not. It also counts as stuck when the top equals imageHeight while
     * the first visible list position is past 1. Views are only switched when the result differs
     * from isStuck.
     */
    public void updateStickyHeader(boolean isContainerScroll) {
        if (xrv_news.getHeaderViewSize() > 0) {
            if (visibleRect == null) {
                visibleRect = new Rect();
            }
            stopContainer.getGlobalVisibleRect(visibleRect);
            boolean stuck = visibleRect.top <= title_layout.getHeight() || visibleRect.top == imageHeight && newsLayoutManager.findFirstVisibleItemPosition() > 1;
            if (stuck) {
                if (!isStuck) {
                    switchStickyHeader(true);
                }
                isStuck = true;
            } else {
                if (isStuck) {
                    switchStickyHeader(false);
                }
                isStuck = false;
            }
        }
    }


    /**
     * Moves the single groupRecycler instance between the two containers. The old container is
     * emptied first, because a view with a parent cannot be added elsewhere. The child-count check
     * stops the row being added twice.
     */
    public void switchStickyHeader(boolean stuck) {
        if (stuck) {
            applyTitleStyle(true);
            stopContainer.removeAllViews();
            if (fl_content_img.getChildCount() == 0) {
                fl_content_img.addView(groupRecycler);
            }
        } else {
            applyTitleStyle(false);
            fl_content_img.removeAllViews();
            if (stopContainer.getChildCount() == 0) {
                stopContainer.addView(groupRecycler);
            }
        }
    }

    /**
     * true shows the "专题" title on a title_shape bar with plain icons. false gives a transparent
     * bar whose icons carry the bg_topic_title_icon background.
     */
    public void applyTitleStyle(boolean titleShow) {
        if (titleShow) {
            titleBar.setTitle("专题");
            title_layout.setBackgroundResource(R.drawable.title_shape);
            titleBar.getLeftImg().setBackgroundColor(ViewUtils.getColorById(R.color.transparent));
            titleBar.getRightOne().setBackgroundColor(ViewUtils.getColorById(R.color.transparent));
            titleBar.getRightTwo().setBackgroundColor(ViewUtils.getColorById(R.color.transparent));
        } else {
            titleBar.setTitle("");
            title_layout.setBackgroundColor(ViewUtils.getColorById(R.color.transparent));
            titleBar.getLeftImg().setBackgroundResource(R.drawable.bg_topic_title_icon);
            titleBar.getRightOne().setBackgroundResource(R.drawable.bg_topic_title_icon);
            titleBar.getRightTwo().setBackgroundResource(R.drawable.bg_topic_title_icon);
        }
    }

    /**
     * All three icons are always set together, so the left icon's visibility stands for all of
     * them and repeated calls with the same value are skipped.
     */
    public void setTitleIconsVisibility(int visibility) {
        if (titleBar.getLeftImg().getVisibility() != visibility) {
            titleBar.getLeftImg().setVisibility(visibility);
            titleBar.getRightOne().setVisibility(visibility);
            titleBar.getRightTwo().setVisibility(visibility);
        }
    }

    @Override
    public void onHeaderFlash() {
        // Pull-to-refresh reloads the whole topic with LOAD_FLASH. bindTopicDetail then refreshes
        // the current group instead of resetting the selection.
        if (getPresenter() != null) {
            ((NewsDetailPresenter) getPresenter()).loadTopic(detailRequest, callback, LoadType.LOAD_FLASH);
        }
    }

    public void loadTopicGroup(long groupId, long cursor, LoadType loadType) {
        // A refresh always starts from cursor 0; other loads use the given cursor. onLoadMore
        // passes groupRequest.next, so paging continues from the last loaded article.
        long nextCursor = loadType == LoadType.LOAD_FLASH ? 0 : cursor;
        groupRequest.groupId = groupId;
        groupRequest.next = nextCursor;
        ((NewsDetailPresenter) getPresenter()).loadTopicGroup(groupRequest, loadType, callback);
        // One analytics event per load type, each labelled with the group and the topic's metadata
        // id and title.
        if (loadType == LoadType.LOAD_FLASH) {
            WMUtils.recordEvent(WMUtils.EvenMsg.C_NEWSTOPIC_FLASH.setObjectID(String.valueOf(groupRequest.groupId))
                    .setObjectName(groupName).setClassifyID(String.valueOf(newsBean.synMetadataid))
                    .setClassifyName(newsBean.listTitle));
        } else if (loadType == LoadType.LOAD_MORE) {
            WMUtils.recordEvent(WMUtils.EvenMsg.C_NEWSTOPIC_LOADMORE.setObjectID(String.valueOf(groupRequest.groupId))
                    .setObjectName(groupName).setClassifyID(String.valueOf(newsBean.synMetadataid))
                    .setClassifyName(newsBean.listTitle));
        } else if (loadType == LoadType.LOAD) {
            WMUtils.recordEvent(WMUtils.EvenMsg.C_NEWSTOPIC_GROUP.setObjectID(String.valueOf(groupRequest.groupId))
                    .setObjectName(groupName).setClassifyID(String.valueOf(newsBean.synMetadataid))
                    .setClassifyName(newsBean.listTitle));
        }
    }

    @Override
    public void onLoadMore() {
        loadTopicGroup(groupRequest.groupId, groupRequest.next, LoadType.LOAD_MORE);
    }

    @Override
    public void setTitleIconsVisible(boolean visible) {
        // true maps to INVISIBLE and false to VISIBLE; the refresh handlers below pass false,
        // which shows the icons.
        setTitleIconsVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * 加载更多或自动刷新
     */
    public void onGroupDataLoaded(GetNewsTopicGroupDataResponse result, LoadType type) {
        if (type == LoadType.LOAD_FLASH) {
            setTitleIconsVisible(false);
        }
        if (result != null) {
            if (result.articleList != null && result.articleList.size() > 0) {
                // The cursor becomes the sortNum of the last article. An empty or null list leaves
                // it unchanged.
                groupRequest.next = result.articleList.get(result.articleList.size() - 1).sortNum;
            }
            // Hands the page and the hasNext flag to the list, which adds or replaces items
            // according to type.
            xrv_news.setData(type, result.articleList, result.hasNext);
        }
    }

    public void onLoadError(String message, LoadType loadType, int statusCode) {
        showErrorToast(message);
        // Passing no data with a 0 flag ends the list's loading state after the failure.
        xrv_news.setData(loadType, null, 0);
        if (loadType == LoadType.LOAD_FLASH) {
            setTitleIconsVisible(false);
        }
    }

    /**
     * 下刷最新
     *
     * @param message
     * @param statusCode
     */
    public void onRefreshError(String message, int statusCode) {
        handleError(message, statusCode);
        // Ends the list's loading state as a first load with no data.
        xrv_news.setData(LoadType.LOAD, null, 0);
    }

    /**
     * 处理话题详情
     *
     * @param result
     */
    public void bindTopicDetail(final GetNewsTopicResponse result) {
        // A null result changes nothing on screen.
        if (result != null) {
            //处理收藏图片
            newsBean.isKeeped = result.isKeep;
            // An isKeep of 1 shows the filled collect icon, and any other value shows the empty
            // one.
            titleBar.getRightTwo().setImageResource(newsBean.isKeeped == 1 ? R.mipmap.collect2_btn_white
                    : R.mipmap.collect1_btn_white);
            //处理话题

            xrv_news.addHeaderView(topicHeaderView);
            summaryView.setVisibility(View.VISIBLE);
            summaryView.setText(result.title);
            ImageLoader.load(this, result.figureUrl, topicImage, R.mipmap.pic_default);

            // Cleared before refilling, so groups from an earlier result never remain.
            groupList.clear();
            if (result.groupList != null) {
                groupList.addAll(result.groupList);
            }
            int count = groupList.size();
            // selectedIndex survives a reload of the same groups, so its check is restored then
            // (and only when the index is in range).
            if (selectedIndex >= 0 && selectedIndex < count && result.equals(topicResponse)) {
                groupList.get(selectedIndex).isCheck = true;
            }
            groupAdapter.notifyDataSetChanged();

            // If the result equals the previous one, the current group is refreshed with
            // LOAD_FLASH. Otherwise the first group is checked and loaded with LOAD, and
            // selectedIndex goes back to 0. With no groups, groupId stays 0. On the first call
            // topicResponse is still null, so the else branch runs.
            long groupId = 0;
            LoadType loadType = LoadType.LOAD_FLASH;
            if (result.equals(topicResponse)) {
                groupId = groupRequest.groupId;
            } else {
                loadType = LoadType.LOAD;
                selectedIndex = 0;
                if (count > 0) {
                    groupList.get(0).isCheck = true;
                    groupName = groupList.get(0).groupName;
                    groupId = groupList.get(0).groupId;
                }
            }
            loadTopicGroup(groupId, 0, loadType);
            // Stored only after the comparisons above, so they compare against the previous
            // response.
            topicResponse = result;
        }
    }

    public void scrollToGroup(int position) {
        // scrollToPositionWithOffset with offset 0 then places the chosen group at the row's
        // leading edge.
        groupRecycler.scrollToPosition(position);
        groupLayoutManager.scrollToPositionWithOffset(position, 0);
    }

    /**
     * 触发分享
     *
     * @param view
     */
    @Override
    public void onRightOneClick(View view) {
        share(topicResponse);
    }

    @Override
    public void onRightTwoClick(View view) {
        // Collecting waits until the topic has loaded and sends its current isKeep state.
        if (topicResponse != null) {
            collectArticle(titleBar.getRightTwo(), topicResponse.id, topicResponse.isKeep);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A login (LOGIN_REQUEST_CODE) with RESULT_OK reloads the topic. Every other request code
        // is handed to the share handler.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                onHeaderFlash();
            }
        } else {
            ShareUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public NewsDetailPresenter createPresenter() {
        // The callback field is assigned inside the constructor argument, so it is set from the
        // moment the presenter exists. Each method only forwards to this activity.
        return new NewsDetailPresenter(callback = new BaseNewsDetailView() {

            @Override
            public void showTopicError(String message, LoadType loadType, int statusCode) {
                onLoadError(message, loadType, statusCode);
            }

            @Override
            public void showTopicGroups(GetNewsTopicGroupDataResponse result, LoadType loadType) {
                onGroupDataLoaded(result, loadType);
            }


            @Override
            public void showCollectFailed(String msg) {
                showCollectMessage(titleBar.getRightTwo(), msg);
            }

            @Override
            public void showCollectChanged(int code) {
                // Flips the icon and newsBean's keep state, then copies that state into
                // topicResponse so the next tap sends the updated value.
                toggleCollection(titleBar.getRightTwo(), newsBean, R.mipmap.collect2_btn_white,
                        R.mipmap.collect1_btn_white);
                if (topicResponse != null) {
                    topicResponse.isKeep = newsBean.isKeeped;
                }
            }

            @Override
            public void showTopic(GetNewsTopicResponse result) {
                bindTopicDetail(result);
            }


            @Override
            public void showTopicMessage(String message, int statusCode) {
                onRefreshError(message, statusCode);
            }

            public void showError(String errorMessage) {
                NewsTopicActivity.this.showToast(errorMessage);
            }

            @Override
            public void dismissLoading() {
                NewsTopicActivity.this.dismissLoading();
            }
        });
    }

    @Override
    public WMUtils.EvenMsg getPageEvent() {
        // Labels the page event with the topic bean's metadata id and title.
        return WMUtils.EvenMsg.P_NEWSTOPIC.setObjectID(String.valueOf(newsBean.synMetadataid))
                .setObjectName(newsBean.listTitle);
    }

    @Override
    public WMUtils.EvenMsg getCollectionEvent(int isKeeped) {
        return isKeeped == 1 ? WMUtils.EvenMsg.C_NEWSTOPIC_COLLECTION
                : WMUtils.EvenMsg.C_NEWSTOPIC_COLLECTION;
    }

    @Override
    public WMUtils.EvenMsg getShareEvent() {
        return WMUtils.EvenMsg.C_NEWSTOPIC_COLLECTION;
    }

    /**
     * 点击后相关统计
     *
     * @param news
     */
    @Override
    public void onNewsClicked(NewsBean news) {
        // The clicked article is recorded together with the currently selected group as its
        // classification.
        WMUtils.recordEvent(WMUtils.EvenMsg.C_NEWSTOPIC_NEWS_ITEM.setObjectID(String.valueOf(news.synMetadataid))
                .setObjectName(news.listTitle).setSelfObjectID(String.valueOf(news.id))
                .setClassifyID(String.valueOf(groupRequest.groupId)).setClassifyName(groupName));
    }

    @Override
    @Subscribe
    public void onEvent(NewsBean newsBean) {
        // The adapter is null-checked because an event can arrive before initViews has created it.
        if (topicNewsAdapter != null) {
            topicNewsAdapter.updateItem(newsBean);
        }
    }

    /**
     * 话题组列表适配器
     */
    private class GroupAdapter extends BaseListAdapter<GetNewsTopicGroup> {

        GroupAdapter(int layoutResId, List<GetNewsTopicGroup> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder holder, final GetNewsTopicGroup group, final int position) {
            final RadioButton radioButton = (RadioButton) holder.getView(R.id.rtv_groupName);
            radioButton.setText(group.groupName);
            radioButton.setChecked(group.isCheck);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (GetNewsTopicGroup item : getData()) {
                        item.isCheck = false;
                    }
                    group.isCheck = true;
                    radioButton.setChecked(true);
                    groupName = group.groupName;
                    selectedIndex = position;
                    notifyDataSetChanged();
                    scrollToGroup(position);
                    loadTopicGroup(group.groupId, 0, LoadType.LOAD);
                }
            });
        }
    }

}
