/*
 * Gson model for per-channel share settings. The top-level object holds a "shareChannel" object,
 * which maps the channel keys copyLink, qq, Qzone, system, wb, wxFriend and wx to items that carry
 * a landing URL, description, icon URL, image URL, style type and title. A key missing from the
 * JSON leaves its field null, so callers must null-check each channel before reading from it. The
 * @Expose marks only limit binding when the Gson instance is built to honour them.
 */
package com.yixia.ytb.datalayer.entities.share;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareItemConfigBean {

    /**
     * Filled from the JSON key "shareChannel"; it is null when that key is missing.
     */
    @SerializedName("shareChannel")
    @Expose
    private ShareItemListBean mShareItemListBean;

    public ShareItemListBean getShareItemListBean() {
        return mShareItemListBean;
    }

    public void setShareItemListBean(ShareItemListBean shareItemListBean) {
        this.mShareItemListBean = shareItemListBean;
    }

    /**
     * Settings for one channel. The JSON names differ from the field names: "shareUrl" fills
     * landingUrl, "description" fills shareDesc and "type" fills shareStyle.
     */
    public static class ShareItemBean {
        @SerializedName("shareUrl")
        @Expose
        private String landingUrl;
        @SerializedName("description")
        @Expose
        private String shareDesc;
        @SerializedName("iconUrl")
        @Expose
        private String shareIconUrl;
        @SerializedName("imgUrl")
        @Expose
        private String shareImgUrl;
        /**
         * Holds the raw "type" string; nothing here parses or checks it.
         */
        @SerializedName("type")
        @Expose
        private String shareStyle;
        @SerializedName("title")
        @Expose
        private String shareTitle;

        public String getLandingUrl() {
            return landingUrl;
        }

        public void setLandingUrl(String landingUrl) {
            this.landingUrl = landingUrl;
        }

        public String getShareDesc() {
            return shareDesc;
        }

        public void setShareDesc(String shareDesc) {
            this.shareDesc = shareDesc;
        }

        public String getShareIconUrl() {
            return shareIconUrl;
        }

        public void setShareIconUrl(String shareIconUrl) {
            this.shareIconUrl = shareIconUrl;
        }

        public String getShareImgUrl() {
            return shareImgUrl;
        }

        public void setShareImgUrl(String shareImgUrl) {
            this.shareImgUrl = shareImgUrl;
        }

        public String getShareStyle() {
            return shareStyle;
        }

        public void setShareStyle(String shareStyle) {
            this.shareStyle = shareStyle;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }
    }

    /**
     * Each field is one optional channel entry, and any of them may be null.
     */
    public static class ShareItemListBean {
        @SerializedName("copyLink")
        @Expose
        private ShareItemBean copyLinkShareConfigBean;
        @SerializedName("qq")
        @Expose
        private ShareItemBean qqShareConfigBean;
        /**
         * Gson matches keys case-sensitively, so only "Qzone" with a capital Q binds here.
         */
        @SerializedName("Qzone")
        @Expose
        private ShareItemBean qzoneShareConfigBean;
        /**
         * The "system" entry has no matching ShareConstant code.
         */
        @SerializedName("system")
        @Expose
        private ShareItemBean systemShareConfigBean;
        @SerializedName("wb")
        @Expose
        private ShareItemBean wbShareConfigBean;
        /**
         * The JSON key "wxFriend" fills the field named wxCircleShareConfigBean, while "wx" fills
         * wxShareConfigBean.
         */
        @SerializedName("wxFriend")
        @Expose
        private ShareItemBean wxCircleShareConfigBean;
        @SerializedName("wx")
        @Expose
        private ShareItemBean wxShareConfigBean;

        public ShareItemBean getCopyLinkShareConfigBean() {
            return copyLinkShareConfigBean;
        }

        public void setCopyLinkShareConfigBean(ShareItemBean copyLinkShareConfigBean) {
            this.copyLinkShareConfigBean = copyLinkShareConfigBean;
        }

        public ShareItemBean getQqShareConfigBean() {
            return qqShareConfigBean;
        }

        public void setQqShareConfigBean(ShareItemBean qqShareConfigBean) {
            this.qqShareConfigBean = qqShareConfigBean;
        }

        public ShareItemBean getQzoneShareConfigBean() {
            return qzoneShareConfigBean;
        }

        public void setQzoneShareConfigBean(ShareItemBean qzoneShareConfigBean) {
            this.qzoneShareConfigBean = qzoneShareConfigBean;
        }

        public ShareItemBean getSystemShareConfigBean() {
            return systemShareConfigBean;
        }

        public void setSystemShareConfigBean(ShareItemBean systemShareConfigBean) {
            this.systemShareConfigBean = systemShareConfigBean;
        }

        public ShareItemBean getWbShareConfigBean() {
            return wbShareConfigBean;
        }

        public void setWbShareConfigBean(ShareItemBean wbShareConfigBean) {
            this.wbShareConfigBean = wbShareConfigBean;
        }

        public ShareItemBean getWxCircleShareConfigBean() {
            return wxCircleShareConfigBean;
        }

        public void setWxCircleShareConfigBean(ShareItemBean wxCircleShareConfigBean) {
            this.wxCircleShareConfigBean = wxCircleShareConfigBean;
        }

        public ShareItemBean getWxShareConfigBean() {
            return wxShareConfigBean;
        }

        public void setWxShareConfigBean(ShareItemBean wxShareConfigBean) {
            this.wxShareConfigBean = wxShareConfigBean;
        }
    }
}
