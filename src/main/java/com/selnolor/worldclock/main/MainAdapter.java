/*
 * Binds a list of ItemMain rows, each holding a time zone id, into cards showing a city name from
 * MyDb, a flag, a TextClock hour, a date and a ClockView8 set to that zone. Until SetData supplies
 * a list, the adapter reports zero items and binds nothing. The AddItem, removeItem and
 * replaceItem methods change that same list in place and send fine-grained notifications, so only
 * the touched rows animate or rebind. Taps and long presses on a row are forwarded to the
 * OnItemClickListener with the row's id and zone.
 */
package com.selnolor.worldclock.main;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolor.worldclock.ClockView8;
import com.selnolor.worldclock.ItemMain;
import com.selnolor.worldclock.PrefUtils;
import com.selnolor.worldclock.R;
import com.selnolor.worldclock.utils.MyDb;
import com.selnolor.worldclock.utils.MyViewUtils;

import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyHolder> {

    MyDb myDb;
    Context context;
    private List<ItemMain> mList;
    private final OnItemClickListener listener;

    private static final String KEY_RANDOM_COLOR = "KEY_RANDOM_COLOR";

    /**
     * TransmitData receives single taps. TransmitDataLong receives long presses and also gets the
     * row's current adapter position, for callers that then edit the list.
     */
    public interface OnItemClickListener {
        void TransmitData(View view, int id, String tz);

        void TransmitDataLong(View view, int id, String tz, int position);
    }


    public MainAdapter(Context context, OnItemClickListener listener, MyDb myDb) {
        this.context = context;
        this.listener = listener;
        this.myDb = myDb;
    }

    /**
     * The list is kept by reference, not copied, so later AddItem and removeItem calls change the
     * caller's list as well. A full notifyDataSetChanged rebinds every row.
     */
    public void SetData(Context context, List<ItemMain> mList) {
        this.context = context;
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        if (mList == null) return;

        final String tz = mList.get(position).getTzId();
        // Selected state lets the name scroll if its layout uses marquee ellipsizing.
        holder.txtName.setSelected(true);

        String firstCityName = myDb.GetCityName(tz);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The suffix adds 19 characters, so a current-location row is always longer than 13
            // and falls to the default color below.
            if (tz.equals(MyViewUtils.getCurrentTimezone())) {
                holder.txtName.setText(firstCityName + " (Current location)");
            } else
                holder.txtName.setText(firstCityName);
        }
        int randomColor = PrefUtils.prefGetInt(context, PrefUtils.FILE_PREF_SETTING, KEY_RANDOM_COLOR);
        // Names are colored only when the stored setting is 0. Otherwise the text keeps whatever
        // color it already had.
        if (randomColor == 0) {
            // Color the name by its length
            switch (holder.txtName.length()) {
                case 3:
                    holder.txtName.setTextColor(Color.rgb(0, 128, 0));

                    break;
                case 4:
                    holder.txtName.setTextColor(Color.rgb(0, 139, 139));

                    break;
                case 5:
                    holder.txtName.setTextColor(Color.rgb(72, 61, 139));

                    break;
                case 6:
                    holder.txtName.setTextColor(Color.rgb(139, 69, 19));

                    break;
                case 7:
                    holder.txtName.setTextColor(Color.rgb(101, 67, 33));

                    break;
                case 8:
                    holder.txtName.setTextColor(Color.rgb(100, 149, 237));

                    break;
                case 9:
                    holder.txtName.setTextColor(Color.rgb(180, 210, 120));

                    break;
                case 10:
                    holder.txtName.setTextColor(Color.rgb(178, 34, 34));

                    break;
                case 11:
                    holder.txtName.setTextColor(Color.rgb(100, 149, 237));

                    break;
                case 12:
                    holder.txtName.setTextColor(Color.rgb(255, 99, 71));

                    break;
                case 13:
                    holder.txtName.setTextColor(Color.rgb(184, 134, 11));

                    break;
                default:
                    holder.txtName.setTextColor(Color.rgb(100, 200, 120));


            }
        }
        MyViewUtils._comboSetFlag(myDb, holder.imgFlag, tz);
        MyViewUtils._comboSetHour(context, holder.textClock, tz);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MyViewUtils._comboSetDateWithRunnable(holder.txtDate, tz);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MyViewUtils._comboSetDate(holder.txtDate, tz);
        }

        PrefUtils.prefGetBoolean(context, PrefUtils.FILE_PREF_SETTING, "KS_IS_SECOND_HAND", true);

        // The analog clock is pointed at this row's zone on every bind, since the holder's views
        // keep the previous row's state.
        holder.clockView.SetTZ(tz);

    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView recycles a holder only into the same
        // position.
        return position;
    }


    /**
     * Both AddItem overloads need a list from SetData first. This one appends, so the inserted
     * index is the new last index.
     */
    public void AddItem(ItemMain item) {
        mList.add(item);
        notifyItemInserted(mList.size() - 1);
    }

    public void AddItem(int location, ItemMain item) {
        mList.add(location, item);
        notifyItemInserted(location);
    }

    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public void removeItem(ItemMain item) {
        // The lookup uses equals, and an item that is not in the list leaves both the list and the
        // view unchanged.
        int tarPosition = mList.indexOf(item);
        if (tarPosition < 0)
            return;
        mList.remove(tarPosition);
        notifyItemRemoved(tarPosition);
    }

    public void replaceItem(int oldPos, ItemMain item) {
        // Removing and then inserting at the same index keeps the size and all other positions, so
        // only that one row is rebound.
        mList.remove(oldPos);
        mList.add(oldPos, item);
        notifyItemChanged(oldPos);
    }


    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        TextView txtDate;
        TextClock textClock;
        TextView txtName;
        ImageView imgFlag;
        ClockView8 clockView;

        public MyHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.itemMain_name);
            clockView = itemView.findViewById(R.id.itemMain_clockView);
            txtDate = itemView.findViewById(R.id.itemMain_date);
            textClock = itemView.findViewById(R.id.itemMain_hour);
            imgFlag = itemView.findViewById(R.id.itemMain_flag);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        /**
         * Uses the holder's current adapter position, not the bind-time position, so a click
         * follows the row after moves. A row that is being removed has none, and its taps are
         * ignored.
         */
        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.TransmitData(view, mList.get(getAdapterPosition()).getId(), mList.get(getAdapterPosition()).getTzId());
        }

        @Override
        public boolean onLongClick(View v) {
            // A long press is also ignored on a row that no longer has an adapter position.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;
            listener.TransmitDataLong(v, mList.get(getAdapterPosition()).getId(), mList.get(getAdapterPosition()).getTzId(), getAdapterPosition());
            // Returning true consumes the long press, so the row's click listener does not also
            // fire.
            return true;
        }
    }
}
