/*
 * Shows ItemTimeZone entries by their area text and reports a tap with both the zone id and that
 * text. allList holds every entry given to SetData and mList holds the ones shown. The Filter
 * reads allList on a background thread and swaps mList on the main thread, and binding, counting
 * and taps all index mList. Each filter run starts from the full list, so a narrower query never
 * depends on the one before it.
 */
package com.selnolor.worldclock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The pick list: one item_tz row per time zone, showing its text. A tap hands the zone id and the
 * shown text to OnItemClickListener; getFilter narrows the rows to those whose text holds the
 * query.
 */
public class TzAdapter extends RecyclerView.Adapter<TzAdapter.MyHolder> implements Filterable {

    private final Context context;
    private final OnItemClickListener listener;
    private List<ItemTimeZone> allList = new ArrayList<>();
    private List<ItemTimeZone> mList = new ArrayList<>();

    public interface OnItemClickListener {
        void TransmitData(View v, String content, String area);
    }

    public TzAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Both fields refer to the given list until a filter runs; later filters replace only mList.
     */
    public void SetData(List<ItemTimeZone> list) {
        allList = list;
        mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(context).inflate(R.layout.item_tz, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        holder.name.setText(mList.get(position).getArea());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Matching is a lower-cased substring test, so "JAPAN" finds "Tokyo, Japan". A
                // null or blank query becomes "" and keeps every entry, since every string
                // contains "".
                String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT).trim();
                List<ItemTimeZone> found = new ArrayList<>();
                for (ItemTimeZone item : allList) {
                    if (item.getArea().toLowerCase(Locale.ROOT).contains(query)) found.add(item);
                }
                FilterResults results = new FilterResults();
                results.values = found;
                results.count = found.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread, so mList only changes where the RecyclerView reads it.
                mList = (List<ItemTimeZone>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        final TextView name;

        MyHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            itemView.setOnClickListener(v -> {
                // The position is read at tap time, so after a filter the tap maps to the entry
                // now shown in that row.
                ItemTimeZone item = mList.get(getAdapterPosition());
                listener.TransmitData(v, item.getTz(), item.getArea());
            });
        }
    }
}
