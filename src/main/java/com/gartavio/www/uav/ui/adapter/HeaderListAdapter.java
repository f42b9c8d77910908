/*
 * Base RecyclerView adapter that can show a header view at position 0 ahead of a list of data
 * items. While headerView is non-null, view type 0 marks the header and every data row sits one
 * slot later, so the count, view types and data indices each add or subtract one; subclasses only
 * create and bind item holders and are given the data index. Clicks reach the registered
 * OnItemClickListener through an ItemClickListener made on each bind. On a grid or staggered-grid
 * layout, position 0 is stretched across the full row.
 */
package com.gartavio.www.uav.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class HeaderListAdapter<T>
        extends android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> {
  //列表项点击事件接口
  public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
  }
///////////////////////////////////////////////////////////////////////////
  //表头viewholder内部类
  public class HeaderViewHolder extends android.support.v7.widget.RecyclerView.ViewHolder{
    public HeaderViewHolder(View view) {
      super(view);
    }
  }

  // 表头绘制
  private View headerView;
///////////////////////////////////////////////////////////////////////////
  //列表绑定点击事件
  OnItemClickListener itemClickListener;
  //列表内容绑定
  private List<T> items = new ArrayList<>();

  ///////////////////////////////////////////////////////////////////////////
  // 子类需要重写内容部分的绑定
  public abstract void bindViewHolder(RecyclerView.ViewHolder holder, int position, T item);
  // 子类定义内容部分的绘制
  public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

  ///////////////////////////////////////////////////////////////////////////
  //关联RecyclerView时配置表格布局
  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    setupGridSpanSize(recyclerView);
  }

  @Override
  //表头+内容部分数量
  public int getItemCount() {
    // With a header, 3 data items give a count of 4; without one, the count is 3.
    return headerView == null ? items.size() : items.size() + 1;
  }

  //每个viewholder不同的item类型定义
  @Override
  public int getItemViewType(int position) {
    // Only position 0 with a header is type 0; every other position is type 1, which is also the
    // viewType passed on to createItemViewHolder.
    return (headerView != null && position == 0) ? 0 : 1;
  }

  //viewholder的建立，对不同的viewtype创建不同viewholder
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (headerView != null && viewType == 0) {
      // Every header holder wraps the same headerView instance.
      return new HeaderViewHolder(headerView);
    }
    return createItemViewHolder(parent, viewType);
  }

  //绑定viewholder和数据
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    //表头不绑定数据
    if (getItemViewType(position) != 0) {
        //获取数据索引（表头为数据第0项，因此获取索引减一）
      final int datasPosition = getDataPosition(holder);
      // Layout position minus one when a header exists, e.g. layout position 3 reads items.get(2).
      final T item = items.get(datasPosition);
      //子类重写，实现绘制
      bindViewHolder(holder, datasPosition, item);
      //绑定每个viewholder自己的点击事件
      if (itemClickListener != null) {
        // A new listener is set on every bind and captures the data index and item at that moment;
        // no listener is attached if none has been registered.
        holder.itemView.setOnClickListener(new ItemClickListener(this, datasPosition, item));
      }
    }
  }


  //瀑布流布局下第0项占满整行
  @Override
  public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
    if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
      StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
      // Layout position 0 spans all columns and every other position is set back to one span,
      // since holders are recycled across positions.
      p.setFullSpan(holder.getLayoutPosition() == 0);
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  //绑定配置GridLayoutManager
  protected void setupGridSpanSize(RecyclerView recyclerView) {
    android.support.v7.widget.RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
    if (lm instanceof GridLayoutManager) {
      GridLayoutManager layoutManager = (GridLayoutManager) lm;
      // The LayoutManager must already be set on the RecyclerView when this adapter is attached,
      // or no lookup is installed; any lookup set earlier is replaced.
      layoutManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, layoutManager));
    }
  }

  ///////////////////////////////////////////////////////////////////////////
  //获取当前索引位置
  public int getDataPosition(RecyclerView.ViewHolder viewHolder) {
    int position = viewHolder.getLayoutPosition();
    // Uses the layout position, so the index matches the row as currently drawn.
    position = headerView == null ? position : position - 1;
    return position;
  }

  ///////////////////////////////////////////////////////////////////////////
  //点击事件绑定
  public void setOnItemClickListener(OnItemClickListener listener) {
    itemClickListener = listener;
  }
  //表头绑定
  public View getHeaderView() {
    return headerView;
  }

  //获取列表数据项
  public List<T> getItems() {
    // Returns the live backing list; changes made through it need a notify call before the view
    // updates.
    return items;
  }

  //列表新增项数据绑定
  public void addItems(List<T> items) {
    this.items.addAll(items);
    // Redraws the whole list instead of only the inserted range.
    this.notifyDataSetChanged();
  }

  //重新设置item数据
  public void setItems(List<T> items) {
    // Clearing first means that passing the list returned by getItems would empty it before it is
    // copied back.
    this.items.clear();
    addItems(items);
  }

}
