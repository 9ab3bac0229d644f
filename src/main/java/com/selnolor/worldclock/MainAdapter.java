/*
 * Feeds a RecyclerView with one row per ItemMain, each bound to its zone ID: the city name and
 * flag come from MyDb, the digital clock, ticking date and analog ClockView5 are set through
 * MyViewUtils, and the name color and second hand follow saved preferences. The adapter holds the
 * very list passed to SetData, and the add, remove and replace methods change that same list and
 * notify only the rows they touch. Row taps and long presses look up the item at the current
 * adapter position and hand its id and zone ID to the OnItemClickListener.
 */
package com.selnolor.worldclock;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolor.worldclock.utils.MyDb;

import java.util.List;

/**
 * Lists one clock row per time-zone entry. Each row shows a city name, a flag, a digital clock, an
 * analog clock and a date. Taps and long presses are passed on to OnItemClickListener.
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MyHolder> {

    /**
     * Preference key read as an int; bind applies the length-based name colors only when
     * prefGetInt returns 0 for it.
     */
    private static final String KEY_RANDOM_COLOR="KEY_RANDOM_COLOR";
    private OnItemClickListener listener;
    Context context;
    MyDb myDb;
    /**
     * Null until SetData runs; bind and getItemCount treat null as an empty list, but the add,
     * remove and replace methods do not and throw a NullPointerException on it.
     */
    private List<ItemMain> mList;


    /**
     * Receives the row's ItemMain id and zone ID; the long-press variant also gets the adapter
     * position at press time.
     */
    public interface OnItemClickListener {
        void TransmitData(View _v, int id, String tzid);

        void TransmitDataLong(View _v, int id, String tzid, int index);
    }

    /**
     * Keeps the given list itself rather than a copy, so later AddItem and removeItem calls change
     * the caller's list too; every row is rebound.
     */
    public void SetData(Context context0, List<ItemMain> item) {
        context = context0;
        mList = item;
        notifyDataSetChanged();
    }






    /**
     * The list starts unset, so no rows show until SetData is called.
     */
    public MainAdapter(Context context, OnItemClickListener listener, MyDb myDb) {
        this.context = context;
        this.listener = listener;
        this.myDb = myDb;
    }

    @NonNull
    @Override
    public MainAdapter.MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        // Passing false leaves attaching the row to RecyclerView, which adds the view itself.
        View view=layoutInflater.inflate(R.layout.item_main,parent,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MainAdapter.MyHolder holder, int position) {
        if(mList==null){
            return;
        }

        String tzId=mList.get(position).getTzId();
        // Selecting the TextView is what lets marquee ellipsizing scroll a long name, if the
        // layout asks for it.
        holder.txtName.setSelected(true);

        String thisCityNameNow=myDb.GetCityName(tzId);
        // Compares ID strings, so the suffix appears only when the row's zone ID equals the system
        // default zone's ID exactly.
        if(tzId.equals(MyViewUtils.getCurrentTimezone())){
            holder.txtName.setText(thisCityNameNow+" (Current location)");
        } else {
            holder.txtName.setText(thisCityNameNow);
        }

        // When the value is not 0, no color is set here, so the row keeps whatever color its
        // TextView already has.
        if(PrefUtils.prefGetInt(context,
                PrefUtils.FILE_PREF_SETTING,KEY_RANDOM_COLOR)==0){
            // text color chosen by the length of the displayed name
            int nameLength=holder.txtName.length();
            // The length is read after setText, so the suffix counts: Paris is 5 and gets rgb(72,
            // 61, 139), while Paris (Current location) is 24 and falls to the default.
            switch (nameLength) {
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
                    holder.txtName.setTextColor(Color.rgb(0, 0, 0));
                    break;
                case 8:
                    holder.txtName.setTextColor(Color.rgb(25, 25, 112));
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
                    break;
            }

        }


        MyViewUtils._comboSetFlag(myDb,holder.imgFlag,tzId);
        MyViewUtils._comboSetHour(context,holder.textClock,tzId);
        MyViewUtils._comboSetDateWithRunnable(holder.txtDate,tzId);

        // On API 26 and up the date is written at once, so the row shows this zone's date before
        // the ticking task's first run 10 ms later.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            MyViewUtils._comboSetDate(holder.txtDate,tzId);
        }


        // Read on every bind, so a changed setting reaches each row as it is rebound.
        boolean isSecondHand=PrefUtils.prefGetBoolean(context,
                PrefUtils.FILE_PREF_SETTING,"KS_IS_SECOND_HAND");
        holder.clockView.SetShowSecondHand(isSecondHand);
        holder.clockView.SetTZ(tzId);
    }




    @Override
    public int getItemCount() {
        return (mList!=null)?mList.size():0;
    }

    /**
     * The LS row id: MainActivity5 turns stable ids on, and a position is no stable id once a row
     * above it is removed.
     */
    @Override
    public long getItemId(int position) {
        return mList.get(position).getId();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for a row at
        // the same position.
        return position;
    }


    /**
     * Finds the row's views once and listens for taps and long presses on the whole row.
     */
    public class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener  {
        TextView txtName, txtDate;
        TextClock textClock;
        ClockView5 clockView;
        ImageView imgFlag;
        public MyHolder(@NonNull View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.itemMain_name);
            clockView = itemView.findViewById(R.id.itemMain_clockView);
            txtDate = itemView.findViewById(R.id.itemMain_date);
            textClock = itemView.findViewById(R.id.itemMain_hour);
            imgFlag = itemView.findViewById(R.id.itemMain_flag);
            
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }


        @Override
        public void onClick(View _v) {
            // Reads the position at click time, so rows inserted or removed after binding are
            // taken into account. A row that is being removed has none, and its taps are ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.TransmitData(_v, mList.get(getAdapterPosition()).getId(),
                    mList.get(getAdapterPosition()).getTzId());
        }


        @Override
        public boolean onLongClick(View _v) {
            // Returning true consumes the long press, so no click is delivered after it.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return false;
            listener.TransmitDataLong(_v, mList.get(getAdapterPosition()).getId(),
                    mList.get(getAdapterPosition()).getTzId(), getAdapterPosition());

            return true;
        }


    }




    /**
     * Appends and notifies the new last position; SetData must have run first.
     */
    public void AddItem(ItemMain _maincls) {
        mList.add(_maincls);
        notifyItemInserted(mList.size() - 1);
    }

    /**
     * index may equal the size to append; outside 0 to size the list throws
     * IndexOutOfBoundsException before any notify.
     */
    public void AddItem(int index, ItemMain _maincls) {
        mList.add(index, _maincls);
        notifyItemInserted(index);
    }

    /**
     * An out-of-range position throws before any row is notified.
     */
    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Finds the item by equals; an item not in the list leaves the list and rows untouched.
     */
    public void removeItem(ItemMain itemMain) {
        int pos = mList.indexOf(itemMain);
        if (pos < 0) return;
        mList.remove(pos);
        notifyItemRemoved(pos);
    }

    /**
     * Removing and then inserting at the same index keeps the size and every other position, so
     * only this row is rebound.
     */
    public void replaceItem(int index, ItemMain replaceItem) {
        mList.remove(index);
        mList.add(index, replaceItem);
        notifyItemChanged(index);
    }



}
