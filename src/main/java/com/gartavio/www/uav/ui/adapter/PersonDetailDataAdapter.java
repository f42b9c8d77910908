/*
 * Shows one flight record per row: bindViewHolder casts each item to FlyDataBean and writes
 * distance, height, duration in minutes, picture and video counts, and a day and a localized month
 * name taken from the digits of fly_date. Rows alternate background colors by position. Month
 * names come from the R.array.month array, loaded once in the constructor.
 */
package com.gartavio.www.uav.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.FlyDataBean;

public class PersonDetailDataAdapter extends HeaderListAdapter {

    private Context context;
    private String []months;
    public PersonDetailDataAdapter(Context context) {
        this.context = context;
        // bindViewHolder indexes this array with the month number minus one, so its first entry
        // must be for month 1.
        months = context.getResources().getStringArray(R.array.month);

    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Object data) {
        PersonDetailDataViewHolder holder = (PersonDetailDataViewHolder) viewHolder;
        // Even positions get the white10 color and odd ones transparent, giving striped rows.
        if (position%2 == 0){
            holder.rlOfBg.setBackgroundColor(context.getResources().getColor(R.color.white10));
        }else {
            holder.rlOfBg.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
        FlyDataBean flyDataBean = (FlyDataBean) data;
        holder.tvOfDistance.setText(flyDataBean.getFly_distance()+"m");
        holder.tvOfHeight.setText(flyDataBean.getFly_height()+context.getResources().getString(R.string.high_meter));
        // The duration is divided by 60000 with integer division, treating it as milliseconds and
        // dropping the remainder: 150000 shows 2min.
        holder.tvOfTime.setText(context.getResources().getString(R.string.fly_time)+flyDataBean.getFly_duration()/60000L+"min");
        holder.tvOfPictureNumber.setText(String.valueOf(flyDataBean.getFly_pic()));
        holder.tvOfVideoNumber.setText(String.valueOf(flyDataBean.getFly_video()));
        // fly_date is read as text: characters 6-7 give the day and characters 4-5 the month
        // number, so its text needs at least eight characters. If characters 4-7 are 0915, the day
        // shows 15 and month 9 selects months[8].
        holder.tvOfDay.setText(String.valueOf(flyDataBean.getFly_date()).substring(6,8));
        int monthInt = Integer.parseInt(String.valueOf(flyDataBean.getFly_date()).substring(4,6));
        holder.tvOfMonth.setText(months[monthInt-1]);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root layout params from the item layout are kept.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_of_person_detail_data, parent, false);
        return new PersonDetailDataViewHolder(view);
    }

    class PersonDetailDataViewHolder extends HeaderViewHolder {
        @BindView(R.id.rl_of_bg)
        RelativeLayout rlOfBg;
        @BindView(R.id.tv_of_month)
        TextView tvOfMonth;
        @BindView(R.id.tv_of_day)
        TextView tvOfDay;
        @BindView(R.id.tv_of_distance)
        TextView tvOfDistance;
        @BindView(R.id.tv_of_height)
        TextView tvOfHeight;
        @BindView(R.id.tv_of_time)
        TextView tvOfTime;
        @BindView(R.id.iv_of_picture)
        ImageView ivOfPicture;
        @BindView(R.id.tv_of_picture_number)
        TextView tvOfPictureNumber;
        @BindView(R.id.iv_of_video)
        ImageView ivOfVideo;
        @BindView(R.id.tv_of_video_number)
        TextView tvOfVideoNumber;

        public PersonDetailDataViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
