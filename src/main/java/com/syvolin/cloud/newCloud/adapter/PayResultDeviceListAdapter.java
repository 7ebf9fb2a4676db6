/*
 * Lists DeviceItem rows, each with an icon, a name, an optional count line and a check image, and
 * reports taps on the check image through OnItemClickListener. setDatas supplies the list, a
 * highlighted position and the mode; until it is called the list is empty. In multi-select mode
 * the check image follows each item's selectState. In single mode the row at the stored position
 * gets the U0 image and other rows follow isSelected.
 */
package com.syvolin.cloud.newCloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvolin.cloud.R;
import com.syvolin.cloud.newCloud.util.DurationFormatter;
import payresult.DeviceItem;

import java.util.List;

public class PayResultDeviceListAdapter extends RecyclerView.Adapter<PayResultDeviceListAdapter.DeviceViewHolder> {

    private Context mContext;
    private List<DeviceItem> mData;
    /**
     * In single mode this row is drawn with the U0 image whatever its selection; only setDatas
     * sets it.
     */
    private int mPosition;
    private boolean mIsMoreSelect;

    public PayResultDeviceListAdapter(Context context) {
        mContext = context;

    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public void onBindViewHolder(DeviceViewHolder holder, int position) {
        holder.titleText.setText(mData.get(position).getName());
        holder.iconView.setImageResource(mData.get(position).getIconRes());
        // Hidden first on every bind because holders are recycled; only a selected row with a
        // non-zero count and a non-zero expire time shows it again.
        holder.countText.setVisibility(View.GONE);
        if (mIsMoreSelect) {
            // selectState 0 gives Nh, 1 gives bi plus the count line, and any other value gives
            // U0.
            if (mData.get(position).getSelectState() == 0) {
                holder.checkView.setImageResource(R.drawable.Nh);
            } else if (mData.get(position).getSelectState() == 1) {
                holder.checkView.setImageResource(R.drawable.bi);
                if (mData.get(position).getExpireTime() != 0 && mData.get(position).getCount() != 0) {
                    // The lc1 text takes the count and the expire time formatted by
                    // DurationFormatter.
                    holder.countText.setText(mContext.getString(R.string.lc1, mData.get(position).getCount(), DurationFormatter.format(mData.get(position).getExpireTime())));
                    holder.countText.setVisibility(View.VISIBLE);
                    //可续费 显示续费 和   过期时间
                } else {
                    holder.countText.setVisibility(View.GONE);
                }

            } else {
                holder.checkView.setImageResource(R.drawable.U0);
            }
        } else {
            if (mPosition == position) {
                holder.checkView.setImageResource(R.drawable.U0);
            } else {
                if (mData.get(position).isSelected()) {
                    if (mData.get(position).getExpireTime() != 0 && mData.get(position).getCount() != 0) {
                        holder.countText.setText(mContext.getString(R.string.lc1, mData.get(position).getCount(), DurationFormatter.format(mData.get(position).getExpireTime())));
                        holder.countText.setVisibility(View.VISIBLE);
                        //可续费 显示续费 和   过期时间
                    } else {
                        holder.countText.setVisibility(View.GONE);
                    }
                    holder.checkView.setImageResource(R.drawable.bi);

                } else {
                    holder.checkView.setImageResource(R.drawable.Am);
                }
            }
        }


        // Uses the bind-time position and calls the listener without a null check, so
        // setOnItemClickListener must be called before any check image can be tapped.
        holder.checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onPositionClick(position);
            }
        });
    }

    @Override
    public DeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.p5, parent, false);
        return new DeviceViewHolder(view);
    }

    /**
     * Stores the list by reference along with the position and mode, but does not notify the
     * RecyclerView; the caller must call a notify method for the rows to redraw.
     */
    public void setDatas(List<DeviceItem> deviceItems, int position, boolean isShowMoreSelect) {
        mData = deviceItems;
        mPosition = position;
        mIsMoreSelect = isShowMoreSelect;

    }

    /**
     * Looks up the four row views once, when the p5 layout is inflated.
     */
    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleText;
        public TextView countText;
        public ImageView checkView;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.Ph);
            countText = (TextView) itemView.findViewById(R.id.Mx);
            titleText = (TextView) itemView.findViewById(R.id.sx);
            checkView = (ImageView) itemView.findViewById(R.id.Th);

        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onPositionClick(int position);
    }
}
