/*
 * Mutable holder for one attached file. It keeps the file's identifiers and links (file id, name,
 * URL, thumbnail URL, MIME type, uploader), a display-ready size label, and view state (selected
 * flag, progress, ratio). Setters store values unchanged with no checks, and fields read back as
 * null, false or 0 until set.
 */
package com.belreto.en.RallaVikToDo.model;

public class Attachment
{
    private String fileId;
    private String fileName;
    private String url;
    private String mimeType;
    private String thumbnailUrl;
    private String uploadedBy;

    /**
     * Kept as text, so it is shown as given rather than computed here from a byte count.
     */
    private String sizeLabel;

    private boolean selected;
    /**
     * Starts at 0.0f and takes any float from setProgress; no bounds are applied, so callers
     * decide the scale.
     */
    private float progress = 0.0f;
    private float ratio;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getUploadedBy() {
        return uploadedBy;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileId() {
        return fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getUrl() {
        return url;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setUploadedBy(String uploadedBy) {
        this.uploadedBy = uploadedBy;
    }

    public float getRatio() {
        return ratio;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setSizeLabel(String sizeLabel) {
        this.sizeLabel = sizeLabel;
    }

    public String getSizeLabel() {
        return sizeLabel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }
}
