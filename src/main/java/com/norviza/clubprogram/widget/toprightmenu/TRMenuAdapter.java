/*
 * Lists menu items in a RecyclerView, each row showing an optional icon and the item's text, and
 * reports row clicks by position to a listener that can be set at any time. Icon visibility is
 * fixed for all rows by the showIcon flag given at construction.
 */
package com.norviza.clubprogram.widget.toprightmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import shengyi.chat.app.R;

import menu.MenuItem;

import menu.OnMenuItemClickListener;

/**
 * describe:menu adapter
 */
public class TRMenuAdapter extends RecyclerView.Adapter<TRMenuAdapter.MenuItemViewHolder> {
    private List<MenuItem> items;
    private boolean showIcon;
    private Context context;
    private OnMenuItemClickListener listener;

    public TRMenuAdapter(Context context, List<MenuItem> items, boolean showIcon) {
        this.context = context;
        this.items = items;
        this.showIcon = showIcon;
    }

    @Override
    public void onBindViewHolder(MenuItemViewHolder holder, int position) {
        MenuItem item = items.get(position);
        if (showIcon) {
            holder.iconView.setVisibility(View.VISIBLE);
            int icon = item.getIcon();
            // Negative icon values are replaced by 0, and setImageResource with 0 leaves the icon
            // without an image.
            holder.iconView.setImageResource(icon >= 0 ? icon : 0);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        holder.titleView.setText(item.getText());

        // The position is captured when the row is bound, so a click reports that value rather
        // than the row's position at click time.
        final int position2 = holder.getAdapterPosition();
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so rows bound before
                // setOnMenuItemClickListener still report clicks; with no listener the click is
                // ignored.
                if (listener != null) {
                    listener.onMenuItemClick(position2);
                }
            }
        });

    }


    @Override
    public MenuItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_trm_popup_menu_list, parent, false);
        return new MenuItemViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return items == null ? 0 : items.size();
    }


    /**
     * menu item点击事件监听
     *
     * @param listener
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    class MenuItemViewHolder extends RecyclerView.ViewHolder {
        ViewGroup rootView;
        ImageView iconView;
        TextView titleView;

        MenuItemViewHolder(View itemView) {
            super(itemView);
            // Requires the item layout's root to be a ViewGroup, since the cast fails otherwise.
            this.rootView = (ViewGroup) itemView;
            this.iconView = itemView.findViewById(R.id.trm_menu_item_icon);
            this.titleView = itemView.findViewById(R.id.trm_menu_item_text);
        }
    }
}
