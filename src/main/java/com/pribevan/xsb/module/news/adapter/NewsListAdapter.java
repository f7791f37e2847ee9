/*
 * Binds news rows: a type label, a title coloured by read state, an optional column tag, time,
 * read count, a video marker, and an image area chosen by picture count. Row clicks go through the
 * adapter itself, which reads the item and position back from tags set in bindItem. The read state
 * is a comma-separated id string in PreferenceStore. isNewsRead checks that string and may shorten
 * it, and markNewsRead appends to it. fillItemViews calls isNewsRead on every bind.
 */
package com.pribevan.xsb.module.news.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.base.adapter.BaseViewHolder;
import com.pribevan.xsb.module.news.bean.NewsBean;
import com.pribevan.xsb.module.news.newshelper.NewsTypeHelper;
import com.pribevan.xsb.utils.PreferenceStore;
import com.pribevan.xsb.utils.StringUtils;
import com.pribevan.xsb.utils.ViewUtils;
import com.pribevan.xsb.view.RoundTextView;
import com.pribevan.xsb.view.xrecycleview.XRecycleView;

import java.util.List;

/**
 * @Description: 新闻列表适配器
 */
public class NewsListAdapter extends XRecycleView.BaseItemAdapter<NewsBean> implements View.OnClickListener {
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(NewsBean newsBean, int position);
    }

    public NewsListAdapter(@LayoutRes int layoutId, List<NewsBean> dataSource, OnItemClickListener listener) {
        super(layoutId, dataSource);
        this.listener = listener;
    }

    /**
     * No data source is given here, so items must be supplied through the base adapter later.
     */
    public NewsListAdapter(@LayoutRes int layoutId, OnItemClickListener listener) {
        super(layoutId, null);
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This relies on the row's root view having the id list_item. Without a listener the
            // title is not greyed either.
            case R.id.list_item:
                if (listener != null) {
                    NewsBean item = (NewsBean) v.getTag(R.id.tag_item_key);
                    int position = (int) v.getTag(R.id.tag_item_position);
                    listener.onItemClick(item, position);
                    TextView tvTitle = v.findViewById(R.id.tv_title);
                    if (tvTitle != null) {
                        // The title is greyed at once, without a rebind. After a rebind its colour
                        // again comes from isNewsRead.
                        tvTitle.setTextColor(ViewUtils.getColorById(R.color.c_777777));
                    }
                }
                break;
        }
    }

    @Override
    public int getItemLayout(int viewType) {
        // Every view type uses item_news, and the base result is not used.
        super.getItemLayout(viewType);
        return R.layout.item_news;
    }

    @Override
    public void bindItem(BaseViewHolder holder, NewsBean item, int position) {
        holder.itemView.setOnClickListener(this);
        holder.itemView.setTag(R.id.tag_item_key, item);
        holder.itemView.setTag(R.id.tag_item_position, position);
        //填充内容
        fillItemViews(holder, item, position);
    }

    public void fillItemViews(BaseViewHolder holder, NewsBean item, int position) {
        RoundTextView typeLabel = (RoundTextView) holder.getView(R.id.rtv_class);
        typeLabel.setText(NewsTypeHelper.NewsType.getNameById(item.getDocType()));
        TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
        tvTitle.setText(item.listTitle);
        // Read ids get c_777777 and unread ones c_11111, the same grey onClick applies.
        tvTitle.setTextColor(isNewsRead(item.id) ? ViewUtils.getColorById(R.color.c_777777) : ViewUtils.getColorById(R.color.c_11111));
        TextView tvTag = (TextView) holder.getView(R.id.tv_tag);
        if (StringUtils.isEmpty(item.columnName)) {
            tvTag.setVisibility(View.GONE);
        } else {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(item.columnName);
        }
        holder.setText(R.id.tv_time, StringUtils.formatTime(item.publishTime));
        holder.setText(R.id.tv_readCount, StringUtils.concat(StringUtils.formatCount(item.readTotalNum), "阅读"));
        ImageView imageVideo = (ImageView) holder.getView(R.id.img_video);//(视频特殊处理)
        // Both Video and Live documents show the play marker.
        boolean isVideo = item.docType == NewsTypeHelper.NewsType.Video.getId()
                || item.docType == NewsTypeHelper.NewsType.Live.getId();
        imageVideo.setVisibility(isVideo ? View.VISIBLE : View.GONE);

        // A null picture list is treated the same as an empty one.
        int multiPics = item.listMultiPics == null ? 0 : item.listMultiPics.size();

        FrameLayout fl_img = (FrameLayout) holder.getView(R.id.fl_img);
        LinearLayout ll_img = (LinearLayout) holder.getView(R.id.ll_img);
        ImageView img_newImg = (ImageView) holder.getView(R.id.img_newImg_topic);
        // The branch is chosen by picture count: 0 hides every image view, 1 shows one image, 2
        // fills two of the three slots, and 3 or more fills all three.
        switch (multiPics) {

            case 0://无图
                ll_img.setVisibility(View.GONE);
                fl_img.setVisibility(View.GONE);
                img_newImg.setVisibility(View.GONE);
                break;
            case 1://单图

                // Topic items show img_newImg_topic. Other items show fl_img and load into
                // img_newImg.
                boolean isTopic = item.docType == NewsTypeHelper.NewsType.Topic.getId();
                //选择显示大图或者小图
                ll_img.setVisibility(View.GONE);
                fl_img.setVisibility(isTopic ? View.GONE : View.VISIBLE);
                img_newImg.setVisibility(isTopic ? View.VISIBLE : View.GONE);
                //加载图片
                loadItemImage(holder, isTopic ? R.id.img_newImg_topic : R.id.img_newImg, item.listMultiPics.get(0));
                break;
            case 2://双图
                fl_img.setVisibility(View.GONE);
                ll_img.setVisibility(View.VISIBLE);
                img_newImg.setVisibility(View.GONE);
                holder.getView(R.id.img_newImg_1).setVisibility(View.VISIBLE);
                holder.getView(R.id.img_newImg_2).setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the third slot's space in the layout, so the
                // two images sit where they would in a three-image row.
                holder.getView(R.id.img_newImg_3).setVisibility(View.INVISIBLE);
                //加载图片
                loadItemImage(holder, R.id.img_newImg_1, item.listMultiPics.get(0));
                loadItemImage(holder, R.id.img_newImg_2, item.listMultiPics.get(1));
                break;
            // Pictures after the third are never shown.
            default://多图 大于等于三
                img_newImg.setVisibility(View.GONE);
                fl_img.setVisibility(View.GONE);
                ll_img.setVisibility(View.VISIBLE);
                //显示所有的图片控件
                holder.getView(R.id.img_newImg_1).setVisibility(View.VISIBLE);
                holder.getView(R.id.img_newImg_2).setVisibility(View.VISIBLE);
                holder.getView(R.id.img_newImg_3).setVisibility(View.VISIBLE);
                //加载图片
                loadItemImage(holder, R.id.img_newImg_1, item.listMultiPics.get(0));
                loadItemImage(holder, R.id.img_newImg_2, item.listMultiPics.get(1));
                loadItemImage(holder, R.id.img_newImg_3, item.listMultiPics.get(2));
                break;
        }
    }


    /**
     * Loads the image at imageUrl into viewId.
     */
    public void loadItemImage(BaseViewHolder holder, int viewId, String imageUrl) {
        // The context comes from the row view, so no adapter-level context is needed.
        holder.loadImage(viewId, imageUrl, holder.itemView.getContext());
    }

    /**
     * Read ids are stored as one comma-separated string. Past 1000 chars, the ids up to the first
     * comma at or after char 950 are dropped and the shortened string is saved, so no id is cut.
     */
    public static boolean isNewsRead(long id) {
        // Reading has a side effect: once the string passes 1000 chars, the shortened value is
        // written back. If no comma follows char 950, indexOf gives -1, substring(0) keeps the
        // whole string, and it is saved unchanged.
        final String preKey = "HAS_READ_NEWS_ID_Key";
        String readIds = PreferenceStore.getInstance().getString(preKey, "");
        if (readIds.length() > 1000) {
            //防止存储过多
            readIds = readIds.substring(readIds.indexOf(',', 950) + 1);
            PreferenceStore.getInstance().put(preKey, readIds);
        }
        //包含该id表示已读
        return ("," + readIds).contains("," + id + ",");
    }

    public static void markNewsRead(long id) {
        // The check keeps an id from being appended twice. It may also shorten the stored string
        // before the read below.
        if (!isNewsRead(id)) {
            final String preKey = "HAS_READ_NEWS_ID_Key";
            String readIds = PreferenceStore.getInstance().getString(preKey);
            // Appending "id," keeps the trailing-comma format that isNewsRead matches against.
            PreferenceStore.getInstance().put(preKey, (readIds += id + ","));
        }
    }


}
