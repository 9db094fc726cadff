/*
 * RecyclerView adapter for a column of group names, each row a padded TextView built in code.
 * selectedNum records which position is highlighted. A row click goes through setSelectedNum,
 * which redraws all rows only when the selection changes, and then every registered listener
 * receives the position and its group. Outside code can also call setSelectedNum to move the
 * highlight without notifying listeners.
 */
package com.daldevex.ztx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldevex.ztx.data.TradeNameCollectionData;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop's groups, the selected one highlighted. A click selects a group and tells the
 * listeners.
 */
public class LeftMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface onItemSelectedListener {
        void onLeftItemSelected(int position, TradeNameCollectionData data);
    }

    private final Context context;
    private final List<TradeNameCollectionData> menuList;
    private final List<onItemSelectedListener> listeners = new ArrayList<>();
    /**
     * Starts at 0, so the first group is highlighted before any click.
     */
    private int selectedNum;

    public LeftMenuAdapter(Context context, List<TradeNameCollectionData> menuList) {
        this.context = context;
        this.menuList = menuList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(30, 40, 30, 40);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(menuList.get(position).getTypeName());
        // White marks the selected row and light grey the others. The colour is set on every bind
        // because recycled rows keep their old colour.
        row.setBackgroundColor(position == selectedNum ? 0xffffffff : 0xfff0f0f0);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners are called even when the clicked row was already selected, in which
                // case no redraw happens.
                setSelectedNum(position);
                for (onItemSelectedListener l : listeners) {
                    l.onLeftItemSelected(position, menuList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    public void addItemSelectedListener(onItemSelectedListener listener) {
        listeners.add(listener);
    }

    public void setSelectedNum(int selectedNum) {
        if (selectedNum != this.selectedNum) {
            this.selectedNum = selectedNum;
            notifyDataSetChanged();
        }
    }
}
