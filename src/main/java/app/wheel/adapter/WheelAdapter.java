/*
 * List adapter base for a wheel picker that maps list positions onto items, either cyclically with
 * a near-endless count or linearly with padding rows so the first and last items can reach the
 * centre slot. Subclasses build each row in createItemView, and getView picks the index, hides
 * padding rows and attaches a click listener when one is set. Setters notify observers and return
 * the adapter for chaining.
 */
package app.wheel.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.util.AppUtils;

import java.util.List;

public abstract class WheelAdapter<T> extends BaseAdapter {

  public List<T> items = null; // 项目列表
  public boolean cyclic = false; // 是否循环，若为 true 则由首位开始连接，形成一个圆圈
  public int count = 3; // 可视项目数量
  public boolean enabled = false; // 若为 true 则仅选中项可用
  public int selectedPosition = -1; // 选中项位置; 仅在 enabled = true 的时候起作用

  public Listener listener;

  public interface Listener {}

  @Override
  public boolean areAllItemsEnabled() {
    return !enabled;
  }

  public final WheelAdapter setEnabled(boolean enabled) {
    if(enabled != this.enabled) {
      this.enabled = enabled;
      super.notifyDataSetChanged();
    }

    return this;
  }

  public final WheelAdapter setItems(List<T> items) {
    this.items = items;
    super.notifyDataSetChanged();

    return this;
  }

  public final WheelAdapter setCyclic(boolean cyclic) {
    if(cyclic != this.cyclic) {
      this.cyclic = cyclic;
      super.notifyDataSetChanged();
    }

    return this;
  }

  public final WheelAdapter setCount(int count) {
    this.count = count;
    super.notifyDataSetChanged();
    return this;
  }

  @Override
  public final int getCount() {
    if (cyclic) {
      return Integer.MAX_VALUE;
    }
    // Linear mode adds count - 1 padding rows so both ends can sit in the middle slot: 5 items
    // with count 3 give 7 rows, and null or empty items give 0.
    return !AppUtils.isNullOrEmpty(items) ? items.size() + count - 1 : 0;
  }

  @Override
  public final T getItem(int position) {
    // Position wraps by the list size, so cyclic positions map back to real items; position 7 with
    // 5 items gives item 2.
    return !AppUtils.isNullOrEmpty(items) ? items.get(position % items.size()) : null;
  }

  @Override
  public final long getItemId(int position) {
    return !AppUtils.isNullOrEmpty(items) ? position % items.size() : position;
  }

  @Override
  public final View getView(int position, View view,
    ViewGroup viewGroup) {
    int index = -1;
    if (cyclic) {
      index = position % items.size();
    } else if (position >= count / 2 && position < items.size() + count / 2) {
      // The first count / 2 rows are padding: with count 3, position 1 shows item 0, while
      // position 0 keeps index -1.
      index = position - count / 2;
    }

    View convertView;
    // Padding rows still get a view built from item 0; the linear branch below makes them
    // invisible.
    if (index == -1) {
      convertView = createItemView(0, view, viewGroup);
    } else {
      convertView = createItemView(index, view, viewGroup);
    }

    if(!cyclic) {
      if (index == -1) {
        convertView.setVisibility(View.INVISIBLE);
      } else {
        convertView.setVisibility(View.VISIBLE);
      }
    }

    if(listener != null) {
      convertView.setOnClickListener(new WheelItemClickListener(this, index));
    }

    return convertView;
  }

  @Override
  public boolean isEnabled(int position) {
    if(enabled) {
      if (cyclic) {
        if (position % items.size() == selectedPosition) {
          return true;
        }
      } else {
        // In linear mode the selected item sits count / 2 rows below its index because of the
        // leading padding.
        if (position == selectedPosition + count / 2) {
          return true;
        }
      }
    }

    return false;
  }

  @Deprecated
  @Override
  public final void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }

  @Deprecated
  @Override
  public final void notifyDataSetInvalidated() {
    super.notifyDataSetInvalidated();
  }

  /**
   * 作用类似于 getView(int position, View convertView, ViewGroup parent)
   */
  public abstract View createItemView(int position, View convertView,
    ViewGroup parent);
}
