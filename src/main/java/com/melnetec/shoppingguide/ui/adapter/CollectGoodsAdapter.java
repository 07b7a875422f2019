/*
 * Extends NormGoodsAdapter with a manage mode. In that mode, rows show a checkbox and a tap
 * toggles the goods' id in selectedIds instead of opening the detail. Selection is kept by goods
 * id rather than row position, and each change redraws the rows it touches.
 */
package com.melnetec.shoppingguide.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.dataoke.shoppingguide.app928810.R;
import com.melnetec.shoppingguide.model.NormGoodsBean;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The favourite goods: in manage mode each has a checkbox, and a tap selects it.
 */
public class CollectGoodsAdapter extends NormGoodsAdapter {

    /**
     * Ids of the checked goods. getSelectedIds returns this same set, so later taps change what a
     * caller holds.
     */
    private final Set<String> selectedIds = new HashSet<>();
    private boolean manageMode;

    public CollectGoodsAdapter(Activity activity, List<? extends NormGoodsBean> goods) {
        super(activity, goods);
    }

    public void setManageMode(boolean manageMode) {
        this.manageMode = manageMode;
        // Switching manage mode either way starts with nothing selected.
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Selects just the goods of the given ids.
     */
    public void select(Collection<String> ids) {
        selectedIds.clear();
        selectedIds.addAll(ids);
        notifyDataSetChanged();
    }

    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public GoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsViewHolder holder, int position) {
        // super binds the goods fields and sets the open-detail click. Manage mode replaces that
        // click below, and outside manage mode it stays.
        super.onBindViewHolder(holder, position);
        final String id = getItem(position).getId();
        CheckBox checkBox = holder.itemView.findViewById(R.id.checkbox_collect_goods);
        checkBox.setVisibility(manageMode ? View.VISIBLE : View.GONE);
        checkBox.setChecked(selectedIds.contains(id));
        if (manageMode) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // remove returns false when the id was not selected, so one call toggles: an
                    // unselected id is added and a selected one is removed.
                    if (!selectedIds.remove(id)) {
                        selectedIds.add(id);
                    }
                    // The holder's position is read at click time, since the position passed to
                    // this bind may be out of date after later changes.
                    notifyItemChanged(holder.getAdapterPosition());
                }
            });
        }
    }
}
