/*
 * Holds the state of one main-feed card as plain fields that adapters, card views and the play
 * page list in AppContext read and write. The constructor fixes the card type. The category starts
 * at Online and the view type at -1. The other fields start at null, false or zero until their
 * setters change them. getItemType and getCategoryType build their answers from these fields and
 * keep no state of their own.
 */
package com.yixia.ytb.platformlayer.card;

import com.mirovex.ad.AdEntity;
import com.mirovex.ad.AdItem;
import com.pelteno.card.CardDataItem;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.datalayer.entities.message.MessageDetailBean;

/**
 * One card of the main feeds: its type, the media (or ad, or message) it shows, and where it is
 * shown.
 */
public class CardDataItemForMain extends CardDataItem {
    /**
     * Final, so a card never changes type, and its ordinal serves as the view type whenever no
     * explicit one is set.
     */
    private final CardType cardType;
    private CardCategory cardCategory = CardCategory.Online;
    private String cardId;
    /**
     * AppContext.prepareCardList finds the playing card by comparing this item with == against the
     * current play item, so an equal but distinct instance does not match.
     */
    private BbMediaItem mediaItem;
    private BbMediaItem subject;
    private BbMediaItem videoModel;
    private MessageDetailBean messageDetail;
    /**
     * Written only by setAdEntity, which stores the given AdEntity here as an AdItem.
     */
    private AdItem adItem;
    /**
     * Any negative value means no explicit view type: -1 is the default, and setViewType(-5) would
     * also fall back to the ordinal.
     */
    private int viewType = -1;
    private boolean showReported;
    private boolean editMode;
    private int position;
    private String pageId;
    private int pageType;
    private int statisticFromSource;

    public CardDataItemForMain(CardType cardType) {
        this.cardType = cardType;
    }

    public CardType getCardType() {
        return cardType;
    }

    public CardCategory getCardCategory() {
        return cardCategory;
    }

    public void setCardCategory(CardCategory cardCategory) {
        this.cardCategory = cardCategory;
    }

    /**
     * The view type: the one set by setViewType, else the card type's ordinal.
     */
    @Override
    public int getItemType() {
        // For example, a BlockFooter card (ordinal 2) reports 2 until setViewType(7) is called,
        // then 7, and setViewType(-1) brings back 2.
        return viewType >= 0 ? viewType : cardType.ordinal();
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * The card id: the play page tells the subscribe lists by it.
     */
    public String getCategoryType() {
        // Reads the same field as getCardId, so setCardId changes both answers, and a card with no
        // id gives null.
        return cardId;
    }

    public BbMediaItem getMediaItem() {
        return mediaItem;
    }

    public void setMediaItem(BbMediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public BbMediaItem getSubject() {
        return subject;
    }

    public void setSubject(BbMediaItem subject) {
        this.subject = subject;
    }

    public BbMediaItem getVideoModel() {
        return videoModel;
    }

    public void setVideoModel(BbMediaItem videoModel) {
        this.videoModel = videoModel;
    }

    public MessageDetailBean getMessageDetail() {
        return messageDetail;
    }

    public AdItem getAdItem() {
        return adItem;
    }

    public void setAdEntity(AdEntity adEntity) {
        this.adItem = adEntity;
    }

    public boolean isShowReported() {
        return showReported;
    }

    public void setShowReported(boolean showReported) {
        this.showReported = showReported;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPageId() {
        return pageId;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getStatisticFromSource() {
        return statisticFromSource;
    }

    public void setStatisticFromSource(int statisticFromSource) {
        this.statisticFromSource = statisticFromSource;
    }
}
