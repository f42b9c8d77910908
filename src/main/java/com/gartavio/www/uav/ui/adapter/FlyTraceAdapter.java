/*
 * Creates fly-trace rows for a HeaderListAdapter. Each row is inflated from item_of_fly_trace and
 * wrapped in a holder whose four text views ButterKnife fills, while bindViewHolder writes nothing
 * into them.
 */
package com.gartavio.www.uav.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartavio.www.uav.R;

public class FlyTraceAdapter extends HeaderListAdapter {
    private Context context;

    public FlyTraceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Object data) {

    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row root's layout parameters;
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_of_fly_trace, parent, false);
        return new FlyTraceHolder(view);
    }

    class FlyTraceHolder extends HeaderViewHolder {
        @BindView(R.id.tv_of_trace_num)
        TextView tvOfTraceNum;
        @BindView(R.id.tv_of_trace_name)
        TextView tvOfTraceName;
        @BindView(R.id.tv_of_trace_distance)
        TextView tvOfTraceDistance;
        @BindView(R.id.tv_of_trace_position_num)
        TextView tvOfTracePositionNum;

        public FlyTraceHolder(View view) {
            super(view);
            // Fills the four @BindView text fields from the inflated row.
            ButterKnife.bind(this, view);
        }
    }
}
