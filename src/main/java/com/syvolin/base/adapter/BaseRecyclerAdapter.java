/*
 * Turns one layout id into rows. It creates each row's holder, wires tap and long-press handling,
 * and leaves the row's content to the subclass. Listeners are stored on the adapter, not on the
 * rows, and are read only when a row is touched. So setting or replacing one after the rows are
 * bound still takes effect. Each holder caches the child views it has looked up by id, so
 * rebinding a recycled row skips repeated view searches.
 */
package com.syvolin.base.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView adapter whose rows are one layout. Subclasses give the count and fill a row in
 * {@link #onBindViewData}; a tap or long press on a row reaches the listeners with the row
 * position.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The same layout serves every view type, because onCreateViewHolder ignores viewType.
     */
    private final int layoutId;
    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;

    public BaseRecyclerAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    /** Fills the row at {@code position}. */
    public abstract void onBindViewData(AntsViewHolder holder, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; attaching
        // here would add it twice.
        return new AntsViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The position is read when the tap happens, not taken from the bind argument. For
        // example, a row bound at 3, after an item is inserted above it and before it is rebound,
        // reports 4. NO_POSITION, which a row being removed can report, is dropped.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(v, pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (itemLongClickListener != null && pos != RecyclerView.NO_POSITION) {
                itemLongClickListener.onItemLongClick(v, pos);
                // Returning true consumes the long press, so no click follows it; with no
                // listener, false lets the view handle it normally.
                return true;
            }
            return false;
        });
        // The cast holds only because onCreateViewHolder always makes an AntsViewHolder; a
        // subclass returning another holder type fails here with ClassCastException.
        onBindViewData((AntsViewHolder) holder, position);
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public ItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemLongClickListener(ItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public ItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(View view, int position);
    }

    /** A long-press listener under its other name; it is also an {@link ItemLongClickListener}. */
    public interface OnItemLongClickListener extends ItemLongClickListener {
    }

    /** A row; looks its child views up once and keeps them. */
    public static class AntsViewHolder extends RecyclerView.ViewHolder {

        private final SparseArray<View> views = new SparseArray<>();

        public AntsViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T getView(int id) {
            // A missing id is stored as null and reads back as null, so lookups for ids absent
            // from the row are repeated on every call.
            View view = views.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                views.put(id, view);
            }
            // The cast is unchecked, so asking for the wrong view type fails with
            // ClassCastException where the caller uses the result.
            return (T) view;
        }

        public TextView getTextView(int id) {
            return getView(id);
        }

        public ImageView getImageView(int id) {
            return getView(id);
        }

        public ProgressBar getProgressBar(int id) {
            return getView(id);
        }
    }
}
