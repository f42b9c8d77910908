/*
 * Feeds a RecyclerView a mixed list of date rows and file thumbnail rows, and tracks one file
 * download at a time on top of it. bindViewHolder fills each row from its bean and caches every
 * file holder by position in viewHolders. startDownload records downloadPosition, and
 * updateDownloadProgress drives the bar of the holder still bound there. Progress 100 or -1 ends
 * the download through onDownloadFinished, which updates the bean, rebinds the row and resets
 * downloadPosition to -1. videoMode, set from outside, decides whether thumbnails come from the
 * video or the picture folder and whether the downloading flag is raised.
 */
package com.gartavio.www.uav.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gartavio.www.uav.R;
import com.gartavio.www.uav.bean.FileBean;
import com.gartavio.www.uav.bean.FileDateBean;
import com.gartavio.www.uav.net.ImageLoader;
import com.gartavio.www.uav.support.LogUtils;
import com.gartavio.www.uav.ui.activity.FileManagerActivity;

import java.util.HashMap;
import java.util.Map;

public class FileListAdapter extends HeaderListAdapter {
    /**
     * Index in getItems() of the file being downloaded, or -1 once a download ends; it is 0 before
     * any startDownload call.
     */
    int downloadPosition;
    /**
     * Last file holder bound at each position. Recycled holders stay under their old keys too, so
     * readers compare holder.position with the key before touching its views.
     */
    Map<Integer, NormalViewHolder> viewHolders = new HashMap<Integer, NormalViewHolder>();
    private Context context;
    private boolean videoMode;
    private View.OnClickListener clickListener = null;

    public FileListAdapter(Context context) {
        this.context = context;
    }

    // 0: header, 1: file item, 2: date item
    @Override
    public int getItemViewType(int position) {
        int viewType = 1;
        // 为添加头设置不同的viewType
        if (this.getHeaderView() != null) {
            viewType = 0;
        } else {
            // Without a header the position indexes getItems() directly: FileDateBean entries
            // become date rows (type 2), and anything else a file row (type 1).
            Object o = this.getItems().get(position);
            if (o instanceof FileDateBean) {
                viewType = 2;
            }
        }
        return viewType;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Object data) {
        // The branch comes from getItemViewType, so data is cast to FileBean for type 1 and to
        // FileDateBean for type 2.
        switch (this.getItemViewType(position)) {
            case 1:
                final NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                // Recording the position on the holder and caching it lets the download methods
                // find this row later and check that it has not been rebound elsewhere.
                normalViewHolder.position = position;
                viewHolders.put(position, normalViewHolder);
                final FileBean fileBean = (FileBean) data;
                normalViewHolder.ivOfFileSelectedState.setSelected(fileBean.isSelected());
                // A fresh listener per bind captures this row's bean, so a recycled holder never
                // acts on the file it showed before.
                normalViewHolder.ivOfFileSelectedState.setOnClickListener(new FileBeanClickListener(this, fileBean));
                LogUtils.logErrorMessage("update position = " + position + " getView");


                //加载图片
                String imgUrl = "";
                // In video mode the thumbnail path sits under VIDEO_PATH, with VIDEO_SUFFIX
                // replaced by THUMB_STR + IMG_SUFFIX. Otherwise it sits under PICTURE_PATH, with
                // IMG_SUFFIX replaced the same way. replace() changes every match in the whole
                // path, not only the file ending.
                if (videoMode) {
                    imgUrl =
                            (FileManagerActivity.LOCAL_PATH + FileManagerActivity.VIDEO_PATH + "/" + fileBean.getDir() + "/" + fileBean.getFileName())
                                    .replace(FileManagerActivity.VIDEO_SUFFIX, FileManagerActivity.THUMB_STR + FileManagerActivity.IMG_SUFFIX);
                    normalViewHolder.ivOfVideo.setVisibility(View.VISIBLE);
                } else {
                    imgUrl =
                            (FileManagerActivity.LOCAL_PATH + FileManagerActivity.PICTURE_PATH + "/" + fileBean.getDir() + "/" + fileBean.getFileName())
                                    .replace(FileManagerActivity.IMG_SUFFIX, FileManagerActivity.THUMB_STR + FileManagerActivity.IMG_SUFFIX);
                    normalViewHolder.ivOfVideo.setVisibility(View.GONE);
                }

                // The download icon shows only while the file is not yet downloaded, and the bar
                // shows only while isDownloading is set.
                if (fileBean.isDownload()) {
                    normalViewHolder.ivOfFileDownload.setVisibility(View.GONE);
                } else {
                    normalViewHolder.ivOfFileDownload.setVisibility(View.VISIBLE);
                }
                if (fileBean.isDownloading()) {
                    normalViewHolder.pbOfFileDownload.setVisibility(View.VISIBLE);
                } else {
                    normalViewHolder.pbOfFileDownload.setVisibility(View.GONE);
                }

                // The computed local thumbnail path is loaded into the row, with
                // R.mipmap.ic_of_error_picture passed as the loader's error image.
                ImageLoader.getInstance(context)
                        .loadImage(normalViewHolder.ivOfFileInList, imgUrl, R.mipmap.ic_of_error_picture);
                break;
            case 2:
                DateViewHolder dateViewHolder = (DateViewHolder) viewHolder;
                dateViewHolder.iBtnOfSelectAll.setImageResource(R.drawable.selector_of_select_all);
                dateViewHolder.tvOfFileDate.setText(((FileDateBean) data).getDate());
                // The select-all listener gets the date bean, and that bean's selected flag drives
                // the button's selected state below.
                dateViewHolder.iBtnOfSelectAll.setOnClickListener(new FileDateClickListener(this, data));
                if (((FileDateBean) data).isSelected()) {
                    dateViewHolder.iBtnOfSelectAll.setSelected(true);
                } else {
                    dateViewHolder.iBtnOfSelectAll.setSelected(false);
                }
                break;
        }
    }

    public void onDownloadFinished(NormalViewHolder normalViewHolder, boolean success) {
        // The row's views are hidden only if this holder still shows the download position. The
        // bean is updated either way, and notifyItemChanged rebinds whichever holder shows it.
        if (normalViewHolder.position == downloadPosition) {
            normalViewHolder.pbOfFileDownload.setVisibility(View.GONE);
            normalViewHolder.ivOfFileDownload.setVisibility(View.GONE);
        }
        LogUtils.logErrorMessage("downloadPostion = " + downloadPosition);
        // Precondition: downloadPosition is a valid index of a FileBean, so this must follow a
        // startDownload and must not run twice for one download.
        FileBean bean = (FileBean) this.getItems().get(downloadPosition);
        bean.setDownload(success);
        bean.setDownloading(false);
        notifyItemChanged(downloadPosition);
        // With -1 stored, later updateDownloadProgress calls find no cached holder and do nothing
        // until startDownload sets a new position.
        downloadPosition = -1;
    }

    public void setVideoMode(boolean videoMode) {
        this.videoMode = videoMode;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        AdapterViewHolder adapterViewHolder;
        // Type 1 and any other type get the file-row layout; only type 2 gets the date layout.
        switch (viewType) {
            case 1: {
                View fileBeanView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_of_picture_file, null);
                adapterViewHolder = new NormalViewHolder(fileBeanView);
            }
            break;
            case 2: {
                View dateView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_of_file_date, null);
                adapterViewHolder = new DateViewHolder(dateView);
            }
            break;
            default: {
                View fileBeanView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_of_picture_file, null);
                adapterViewHolder = new NormalViewHolder(fileBeanView);
            }
        }
        return adapterViewHolder;
    }

    @Override
    protected void setupGridSpanSize(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Span sizes are customised only for a grid layout manager; other managers are left as
        // they are.
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new FileSpanSizeLookup(this, gridLayoutManager));
        }
    }

    public void startDownload(int position) {
        // downloadPosition is set even when no holder is cached for it. The bar and the
        // downloading flag are touched only when the holder cached there is still bound to it.
        downloadPosition = position;
        if (viewHolders.containsKey(position) && viewHolders.get(position).position == position) {
            NormalViewHolder viewHolder = viewHolders.get(position);
            // The downloading flag is set only in video mode. Outside video mode the bar is
            // hidden.
            if (videoMode) {
                viewHolder.pbOfFileDownload.setVisibility(View.VISIBLE);
                ((FileBean) this.getItems().get(position)).setDownloading(true);
            } else {
                viewHolder.pbOfFileDownload.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 100 finishes the download as a success and -1 as a failure. Other values only move the bar.
     * Calls do nothing while no holder is cached at downloadPosition; a cached holder since bound
     * to another position keeps its views.
     */
    public void updateDownloadProgress(int progress) {
        if (viewHolders.containsKey(downloadPosition)) {
            NormalViewHolder viewHolder = viewHolders.get(downloadPosition);
            if (viewHolder.position == downloadPosition) {
                // The bar moves only when the cached holder still shows the download, but the
                // finish checks below run regardless.
                viewHolder.pbOfFileDownload.setProgress(progress);
            }
            LogUtils.logErrorMessage("test progeress " + progress);
            // For example, after startDownload(4), updateDownloadProgress(100) marks item 4
            // downloaded, clears its downloading flag, rebinds it and sets downloadPosition to -1.
            // Progress -1 does the same with downloaded set to false.
            if (progress == 100) {
                onDownloadFinished(viewHolder, true);
            } else if (progress == -1) {
                onDownloadFinished(viewHolder, false);
            }
        }
    }

    public boolean isVideoMode() {
        return videoMode;
    }

    /**
     * Common base of both row holders, so createItemViewHolder can return either one through a
     * single variable.
     */
    abstract class AdapterViewHolder extends HeaderListAdapter.HeaderViewHolder {
        public AdapterViewHolder(View itemView) {
            super(itemView);
        }
    }

    class NormalViewHolder extends AdapterViewHolder {
        @BindView(R.id.iv_of_picture_file_in_list)
        ImageView ivOfFileInList;
        @BindView(R.id.iv_of_file_selected_state)
        ImageView ivOfFileSelectedState;
        @BindView(R.id.iv_of_file_download)
        ImageView ivOfFileDownload;
        @BindView(R.id.iv_of_video)
        ImageView ivOfVideo;
        @BindView(R.id.pb_of_file_download)
        ProgressBar pbOfFileDownload;
        /**
         * Position this holder was last bound to, compared with downloadPosition to tell whether
         * it still shows the item being downloaded.
         */
        int position;

        public NormalViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row; without this call every view field
            // stays null.
            ButterKnife.bind(this, view);
        }
    }

    class DateViewHolder extends AdapterViewHolder {
        @BindView(R.id.tv_of_file_date)
        TextView tvOfFileDate;
        @BindView(R.id.iBtn_of_select_all)
        ImageButton iBtnOfSelectAll;

        public DateViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
