/*
 * Mutable holder for one listed file: its directory, name, size, a progress value and flags for
 * selection, video type, active download and finished download. Every field is read and written
 * through plain accessors with no checks and no derived state.
 */
package com.gartavio.www.uav.bean;

public class FileBean {
    private String dir;
    private String fileName;
    private long fileSize;
    /**
     * No range is checked here; any int is stored exactly as given.
     */
    private int progress;
    private boolean selected;
    private boolean videoFile;
    /**
     * downloading and download are independent booleans, so both can be true at once unless
     * callers keep them apart.
     */
    private boolean downloading;
    private boolean download;

    public String getDir() {
        return dir;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getProgress() {
        return progress;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVideoFile() {
        return videoFile;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVideoFile(boolean videoFile) {
        this.videoFile = videoFile;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public boolean isDownload() {
        return download;
    }

    public void setDownload(boolean download) {
        this.download = download;
    }
}
