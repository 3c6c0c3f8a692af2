package com.yixia.ytb.platformlayer.card;

import java.util.List;

/**
 * The edit mode and selection of MainCardAdapter.
 */
public interface CardSelectionManager {
    void enterEditMode();

    void exitEditMode();

    boolean isEditMode();

    void selectAll();

    void unselectAll();

    void removeSelectedCards();

    List<CardDataItemForMain> getSelectedCards();
}
