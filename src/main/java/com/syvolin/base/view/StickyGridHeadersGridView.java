package com.syvolin.base.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid whose items fall into sections, each under its header: a {@link
 * StickyGridHeadersSimpleAdapter} is shown with every header on a row of its own (the header
 * cell, then empty cells) and every section's last row filled up with empty cells.
 */
public class StickyGridHeadersGridView extends GridView {

  public StickyGridHeadersGridView(Context context) {
    super(context);
  }

  public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /** The columns asked for (numColumns); GridView reports its own only once it is measured. */
  private int requestedColumns;

  @Override
  public void setNumColumns(int numColumns) {
    super.setNumColumns(numColumns);
    requestedColumns = numColumns;
    ListAdapter current = getAdapter();
    if (current instanceof SectionAdapter) {
      ((SectionAdapter) current).layoutCells();
      ((SectionAdapter) current).notifyDataSetChanged();
    }
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    ListAdapter old = getAdapter();
    if (old instanceof SectionAdapter && old != adapter) {
      ((SectionAdapter) old).inner.unregisterDataSetObserver(((SectionAdapter) old).observer);
    }
    super.setAdapter(adapter instanceof StickyGridHeadersSimpleAdapter
        ? new SectionAdapter((StickyGridHeadersSimpleAdapter) adapter) : adapter);
  }

  /** The wrapped adapter's position of a grid position; -1 for a header or an empty cell. */
  public int getItemPosition(int gridPosition) {
    ListAdapter adapter = getAdapter();
    return adapter instanceof SectionAdapter ? ((SectionAdapter) adapter).cell(gridPosition) : gridPosition;
  }

  private final class SectionAdapter extends BaseAdapter {
    private static final int ITEM = 0;
    private static final int HEADER = 1;
    private static final int EMPTY = 2;
    private final StickyGridHeadersSimpleAdapter inner;
    /** The last header or item cell handed out; the grid has measured it before it asks for the next cell. */
    private View rowCell;
    /** Per grid cell: the item position (>= 0), a header of item p (-p - 2), or empty (-1). */
    private final List<Integer> cells = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
      @Override
      public void onChanged() {
        layoutCells();
        notifyDataSetChanged();
      }
    };

    SectionAdapter(StickyGridHeadersSimpleAdapter inner) {
      this.inner = inner;
      inner.registerDataSetObserver(observer);
      layoutCells();
    }

    private void layoutCells() {
      cells.clear();
      int columns = Math.max(1, requestedColumns);
      for (int p = 0; p < inner.getCount(); p++) {
        if (p == 0 || inner.getHeaderId(p) != inner.getHeaderId(p - 1)) {
          while (cells.size() % columns != 0) {
            cells.add(-1);
          }
          cells.add(-p - 2);
          while (cells.size() % columns != 0) {
            cells.add(-1);
          }
        }
        cells.add(p);
      }
    }

    int cell(int gridPosition) {
      int c = cells.get(gridPosition);
      return c >= 0 ? c : -1;
    }

    @Override
    public int getCount() {
      return cells.size();
    }

    @Override
    public Object getItem(int position) {
      int c = cells.get(position);
      return c >= 0 ? inner.getItem(c) : null;
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public int getViewTypeCount() {
      return 3;
    }

    @Override
    public int getItemViewType(int position) {
      int c = cells.get(position);
      return c >= 0 ? ITEM : c == -1 ? EMPTY : HEADER;
    }

    @Override
    public boolean isEnabled(int position) {
      return cells.get(position) >= 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      int c = cells.get(position);
      if (c == -1) {
        // An empty cell takes the height of the cell before it in its row, so the row keeps that height.
        View empty = convertView != null ? convertView : new View(parent.getContext());
        empty.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
            rowCell == null ? 0 : rowCell.getMeasuredHeight()));
        return empty;
      }
      rowCell = c >= 0 ? inner.getView(c, convertView, parent) : inner.getHeaderView(-c - 2, convertView, parent);
      return rowCell;
    }
  }
}
