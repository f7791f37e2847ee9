/*
 * Drives a channel-editing grid laid out in position order as: a header, the user's tabs, a second
 * header, then the other tabs. getItemViewType and the index arithmetic turn positions into
 * indices in myTabs or otherTabs, using header counts of 1. A tap in edit mode moves a tab from my
 * tabs to the other tabs, dropToMyTabs moves one back, and an ItemTouchHelper drag reorders my
 * tabs through moveItem, with the net move reported in onDragEnd. Each move changes the lists,
 * tells TabEditListener, and animates with notifyItemMoved. The lists passed in are kept as given
 * and returned by the getters, so the caller sees every change.
 */
package com.pribevan.xsb.module.news.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pribevan.xsb.R;
import com.pribevan.xsb.module.news.bean.NewsTab;
import com.pribevan.xsb.module.news.drag.DragCallback;
import com.pribevan.xsb.module.news.drag.DraggableViewHolder;
import com.pribevan.xsb.module.news.drag.TabDragListener;
import com.pribevan.xsb.module.news.drag.TabItemDelegate;
import com.pribevan.xsb.module.news.edit.MyTabDelegate;
import com.pribevan.xsb.module.news.edit.OtherTabDelegate;
import com.pribevan.xsb.utils.WMUtils;
import com.pribevan.xsb.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * @Description: 新闻列表编辑适配器
 */
public class NewsTabAdapter extends RecyclerView.Adapter implements TabDragListener {
    /**
     * With 3 of my tabs and 2 others, position 0 is the my header, 1–3 are my tabs, 4 is the other
     * header, 5–6 are other tabs, and the item count is 7.
     */
    public static final int TYPE_HEADER_MY = 0;
    public static final int TYPE_ITEM_MY = 1;
    public static final int TYPE_HEADER_OTHER = 2;
    public static final int TYPE_ITEM_OTHER = 3;
    boolean dragged;
    /**
     * This value is passed to the item delegates on every bind.
     */
    public int selectedTab;
    /**
     * Both header counts appear in every position-to-index calculation, so changing them shifts
     * all indices.
     */
    private int myHeaderCount = 1;//我的频道标题
    private int otherHeaderCount = 1;//其他频道标题
    private List<NewsTab> myTabs;
    private List<NewsTab> otherTabs;
    private TabEditListener editListener;
    /**
     * Set by enterEditMode, exitEditMode and onDragStart. It decides whether taps move tabs or
     * pick them, and whether touch can start a drag.
     */
    private boolean editing = false;
    /**
     * Only the two item types have delegates. Headers are inflated directly in
     * createTabViewHolder.
     */
    private SparseArray<TabItemDelegate> itemDelegates = new SparseArray<>();
    /**
     * In edit mode, a drag starts only on a move more than 100 ms after the touch went down.
     */
    private static final long DRAG_DELAY_MS = 100L;
    private long lastTouchTime;
    private LayoutInflater inflater;
    /**
     * Indices within myTabs for the first source and the latest target of the current drag. -1
     * means unset, and onDragEnd resets both.
     */
    int dragStartPosition = -1;
    int dragEndPosition = -1;
    /**
     * DragCallback is given this adapter as its TabDragListener.
     */
    private ItemTouchHelper dragHelper = new ItemTouchHelper(new DragCallback(this));

    public NewsTabAdapter(
            Context context, RecyclerView recyclerView,
            List<NewsTab> myTabData, List<NewsTab> otherTabData) {
        dragHelper.attachToRecyclerView(recyclerView);//拖动排序效果
        otherTabs = otherTabData;
        myTabs = myTabData;
        inflater = LayoutInflater.from(context);
        itemDelegates.put(TYPE_ITEM_MY, new MyTabDelegate());
        itemDelegates.put(TYPE_ITEM_OTHER, new OtherTabDelegate());
    }

    public List<NewsTab> getMyTabs() {
        return myTabs;
    }

    public List<NewsTab> getOtherTabs() {
        return otherTabs;
    }

    public void setEditListener(TabEditListener listener) {
        editListener = listener;
    }

    /**
     * Header holders get the parent cast to RecyclerView, which the my-header click handler later
     * passes to the edit-mode methods. Unknown view types fall back to the my-header layout.
     */
    public TabViewHolder createTabViewHolder(ViewGroup parent, int viewType) {
        TabViewHolder tabViewHolder;
        switch (viewType) {
            case TYPE_ITEM_MY:
                tabViewHolder = itemDelegates.get(viewType).createViewHolder(inflater, parent);
                break;
            case TYPE_ITEM_OTHER:
                tabViewHolder = itemDelegates.get(viewType).createViewHolder(inflater, parent);
                break;
            case TYPE_HEADER_MY:
                tabViewHolder = new TabViewHolder((RecyclerView) parent, inflater.inflate(R.layout.item_edit_news_tab_my_header, parent, false));
                break;
            case TYPE_HEADER_OTHER:
                tabViewHolder = new TabViewHolder((RecyclerView) parent, inflater.inflate(R.layout.item_edit_news_tab_other_header, parent, false));
                break;
            default:
                tabViewHolder = new TabViewHolder((RecyclerView) parent, inflater.inflate(R.layout.item_edit_news_tab_my_header, parent, false));
                break;
        }
        return tabViewHolder;
    }

    /**
     * An index outside the list falls back to 0, so the first tab is bound instead. With 3 of my
     * tabs, position 5 maps to other index 5 - 3 - 1 - 1 = 0.
     */
    public void bindViewHolder(final TabViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM_MY) {
            int index = position - myHeaderCount;
            if (index < 0 || index >= myTabs.size()) {
                index = 0;
            }
            itemDelegates.get(getItemViewType(position)).bindViewHolder(holder, position, myTabs.get(index), selectedTab);
        } else if (getItemViewType(position) == TYPE_ITEM_OTHER) {
            int index = position - myTabs.size() - myHeaderCount - otherHeaderCount;
            if (index < 0 || index >= otherTabs.size()) {
                index = 0;
            }
            itemDelegates.get(getItemViewType(position)).bindViewHolder(holder, position, otherTabs.get(index), selectedTab);
        } else if (getItemViewType(position) == TYPE_HEADER_MY) {
            final CheckBox editModeBox = holder.itemView.findViewById(R.id.id_edit_mode);
            final TextView tipView = holder.itemView.findViewById(R.id.id_my_header_tip_tv);
            // The header is rebuilt from editing on every bind, which is what the
            // notifyDataSetChanged in the edit-mode methods relies on.
            tipView.setText(ViewUtils.getStringById(editing ? R.string.newsDetail_my_channel_handle_drag
                    : R.string.newsDetail_my_channel_handle));
            //编辑状态选择框
            editModeBox.setText(editing ? R.string.newsDetail_edit_complete : R.string.newsDetail_edit_channel);//完成或者编辑
            editModeBox.setTextColor(editing ? Color.WHITE :
                    ViewUtils.getColorById(R.color.c_e74e4e));
            editModeBox.setChecked(editing);//设置选中状态
            editModeBox.setSelected(editing);
            editModeBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dragged = true;
                    // The checkbox's selected flag, not the editing field, decides which way this
                    // click toggles. The view texts are updated here as well as on the rebind that
                    // follows.
                    if (!editModeBox.isSelected()) {
                        WMUtils.recordEvent(WMUtils.EvenMsg.C_edit_newsTab_edit);
                        //足迹记录，点击编辑
                        enterEditMode(holder.recyclerView);
                        editModeBox.setTextColor(Color.WHITE);
                        editModeBox.setText(R.string.newsDetail_edit_complete);
                        tipView.setText(ViewUtils.getStringById(R.string.newsDetail_my_channel_handle_drag));
                    } else {
                        WMUtils.recordEvent(WMUtils.EvenMsg.C_edit_newsTab_complete);
                        //足迹记录：编辑完成
                        exitEditMode(holder.recyclerView);
                        editModeBox.setTextColor(ViewUtils.getColorById(R.color.c_e74e4e));
                        editModeBox.setText(R.string.newsDetail_edit_channel);
                        tipView.setText(ViewUtils.getStringById(R.string.newsDetail_my_channel_handle));
                    }
                    // The flag is flipped after the branch, so the next click takes the other
                    // branch.
                    editModeBox.setSelected(editModeBox.isSelected() ? false : true);
                }
            });
        } else if (getItemViewType(position) == TYPE_HEADER_OTHER) {

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTabViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((TabViewHolder) holder, position);
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // A target at or before position myHeaderCount, meaning the header or the first tab slot,
        // is ignored.
        if (toPosition > myHeaderCount) {
            // The list changes before notifyItemMoved, so the list order matches adapter positions
            // again. Moving from 2 to 4 takes index 1 to index 3.
            NewsTab newsTab = myTabs.get(fromPosition - myHeaderCount);
            myTabs.remove(fromPosition - myHeaderCount);
            myTabs.add(toPosition - myHeaderCount, newsTab);
            // moveItem can run several times in one drag, so only the first source is kept while
            // the target follows each step. Steps 2→3 then 3→4 give start 1 and end 3.
            if (dragStartPosition == -1) {
                dragStartPosition = fromPosition - myHeaderCount;
            }
            dragEndPosition = toPosition - myHeaderCount;
            notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void removeItem(int position) {

    }

    /**
     * In edit mode, tabs with tabType 1 stay put and any other tab moves to the other list.
     * Outside edit mode, the tap picks the tab at its index in myTabs.
     */
    public void onTabClick(NewsTab newsTab, RecyclerView recyclerView, TabViewHolder viewHolder) {
        final int from = viewHolder.getAdapterPosition();
        if (editing) {
            //编辑状态才可以操作
            if (newsTab.tabType != 1) {
                //取消已经选择的Tab
                moveToOtherTabs(from);
            }
        } else {
            int index = from - myHeaderCount;
            NewsTab tab = myTabs.get(index);
            if (editListener != null) {
                editListener.pickTab(tab, index);
            }
        }
    }

    @Override
    public void onDragStart(RecyclerView.ViewHolder holder) {
        // Only the flag is set here. editStatus and the header stay as they were until a rebind.
        editing = true;
    }

    @Override
    public void onDragEnd(RecyclerView.ViewHolder holder) {
        // Only a real net move is reported. Dragging 1→2 and then back 2→1 leaves start and end
        // both 0, so moveTab is not called.
        if (dragStartPosition != -1 && dragEndPosition != -1 && dragStartPosition != dragEndPosition) {
            if (editListener != null) {
                editListener.moveTab(dragStartPosition, dragEndPosition);
            }
        }
        // The next drag starts afresh.
        dragStartPosition = -1;
        dragEndPosition = -1;
    }

    /**
     * Both branches call moveToMyTabs(from), so whether the last tab is on screen does not change
     * the result.
     */
    public void dropToMyTabs(RecyclerView recyclerView, TabViewHolder holder) {
        dragged = true;
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        int from = holder.getAdapterPosition();
        View lastChild = gridLayoutManager.findViewByPosition(myTabs.size() + myHeaderCount - 1);
        int lastChildIndex = recyclerView.indexOfChild(lastChild);
        if (lastChildIndex >= 0) {
            //区别是在屏幕内还是屏幕外拖动
            moveToMyTabs(from);
        } else {
            moveToMyTabs(from);
        }
    }

    /**
     * The listener is told after the tab leaves myTabs but before it joins otherTabs. The view
     * moves to the first other-tab slot: with 3 of my tabs and from 2, the target is 2 + 1 + 1 =
     * 4, just after the second header.
     */
    private void moveToOtherTabs(int from) {
        int index = from - myHeaderCount;
        NewsTab newsTab = myTabs.get(index);
        newsTab.isChoose = false;
        myTabs.remove(index);
        if (editListener != null) {
            editListener.removeTab(newsTab, index);
        }
        otherTabs.add(0, newsTab);
        notifyItemMoved(from, myTabs.size() + myHeaderCount + otherHeaderCount);
    }

    private void moveToMyTabs(int from) {
        int result = addToMyTabs(from);
        if (result != -1) {
            // After the append, the target is the last tab slot. With 4 of my tabs now, that is 4
            // + 1 - 1 = 4.
            notifyItemMoved(from, myTabs.size() + myHeaderCount - 1);
        }
    }

    /**
     * Returns from on success and -1 otherwise. The index uses the sizes before the append: with 3
     * of my tabs, from 6 maps to 6 - 3 - 1 - 1 = 1. Together the two checks accept only 0 to
     * otherTabs.size() - 1, so a negative index also returns -1.
     */
    private int addToMyTabs(int from) {
        int result = -1;
        int index = from - myTabs.size() - otherHeaderCount - myHeaderCount;//屏幕列表中可能的数据索引
        if (index > otherTabs.size() - 1) {
            result = -1;
        } else if (index >= 0 && index <= otherTabs.size()) {
            result = from;
            NewsTab newsTab = otherTabs.get(index);
            newsTab.isChoose = true;
            // A tab added during edit mode gets editStatus 1 to match the rest of my tabs.
            newsTab.editStatus = editing ? 1 : 0;
            otherTabs.remove(index);
            myTabs.add(newsTab);
            if (editListener != null) {
                editListener.addTab(newsTab);
            }
        }
        return result;
    }

    public boolean isDragEnabled() {
        return true;
    }

    /**
     * A long press outside edit mode turns edit mode on and starts dragging this tab at once. Once
     * edit mode is on, a long press does nothing, and drags start through onDragTouch.
     */
    public void onTabLongPress(RecyclerView recyclerView, TabViewHolder viewHolder, NewsTab newsTab) {
        //长按进入编辑模式
        if (!editing) {
            enterEditMode(recyclerView);
            //足迹长按
            WMUtils.recordEvent(WMUtils.EvenMsg.C_edit_newsTab_longClick
                    .setObjectName(newsTab.name).setObjectID(String.valueOf(newsTab.synColumnId)));
            dragged = true;
            dragHelper.startDrag(viewHolder);
        }
    }

    /**
     * Down at time t and a move at t + 150 ms starts the drag. After up or cancel lastTouchTime is
     * 0, so a move with no recorded down starts a drag at once.
     */
    public void onDragTouch(MotionEvent event, TabViewHolder viewHolder) {
        //拖动事件
        if (editing) {
            switch (MotionEventCompat.getActionMasked(event)) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (System.currentTimeMillis() - lastTouchTime > DRAG_DELAY_MS) {
                        dragHelper.startDrag(viewHolder);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastTouchTime = 0;
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the second header counts as an other-tab item, including positions
        // beyond the data.
        if (position < myHeaderCount) {
            return TYPE_HEADER_MY;
        } else if (position >= myHeaderCount && position < myTabs.size() + myHeaderCount) {
            return TYPE_ITEM_MY;
        } else if (position >= myTabs.size() + myHeaderCount && position < myTabs.size() + myHeaderCount + otherHeaderCount) {
            return TYPE_HEADER_OTHER;
        } else {
            return TYPE_ITEM_OTHER;
        }
    }

    @Override
    public int getItemCount() {
        return myTabs.size() + otherTabs.size() + myHeaderCount + otherHeaderCount;
    }

    private void exitEditMode(RecyclerView recyclerView) {
        editing = false;
        //直接设置为0
        Observable.fromIterable(myTabs).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setEditStatus((NewsTab) o);
            }

            public void setEditStatus(NewsTab tab) throws Exception {
                tab.editStatus = 0;
            }
        });
        // The full rebind refreshes the header text and every tab with the new editStatus.
        notifyDataSetChanged();
    }

    private void enterEditMode(RecyclerView recyclerView) {
        editing = true;
        //全部设置为1
        Observable.fromIterable(myTabs).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                setEditStatus((NewsTab) o);
            }

            public void setEditStatus(NewsTab tab) throws Exception {
                tab.editStatus = 1;
            }
        });
        notifyDataSetChanged();
    }

    /**
     * The one-argument constructor leaves recyclerView null. Only the two-argument form sets it.
     */
    public static class TabViewHolder extends RecyclerView.ViewHolder implements DraggableViewHolder {
        public RecyclerView recyclerView;

        public TabViewHolder(View itemView) {
            super(itemView);
        }

        public TabViewHolder(RecyclerView recyclerView, View itemView) {
            super(itemView);
            this.recyclerView = recyclerView;
        }

        @Override
        public void onDragSelected() {
            // When a drag is picked up, the item grows to 1.2× and fades to half alpha over 200
            // ms. onDragCleared reverses both.
            animateScaleAlpha(1f, 1.2f, 0.5f);
        }

        @Override
        public void onDragCleared() {
            animateScaleAlpha(1.2f, 1f, 1.0f);
        }

        public void animateScaleAlpha(float from, float to, float alpha) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(itemView, "scaleX", from, to);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(itemView, "scaleY", from, to);
            // Given one value, the animator starts from the view's current alpha.
            ObjectAnimator alphaObj = ObjectAnimator.ofFloat(itemView, "alpha", alpha);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(200L);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.playTogether(scaleX, scaleY, alphaObj);
            animatorSet.start();
        }
    }
}
