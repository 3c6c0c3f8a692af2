/*
 * Checks where MainCardAdapter.insertPendingCards puts cards queued with setPendingCards. They go
 * in front of a trailing BlockFooter card of the LocalVideo category, or at the end of the list
 * when there is no such footer, including an empty list after clearCards. Positions are checked
 * with assertSame, so the very objects passed in must be the ones stored.
 */
package com.yixia.ytb.platformlayer.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainCardAdapterTest {

    /**
     * JUnit creates a new test object for each test, so each test gets its own adapter and its own
     * pending cards. The two null arguments are passed as they stand.
     */
    private final MainCardAdapter adapter = new MainCardAdapter(RuntimeEnvironment.getApplication(), null, null);
    /**
     * Two distinct card objects of the same type, so assertSame can tell them apart by identity.
     */
    private final CardDataItemForMain pending1 = new CardDataItemForMain(CardType.SquarePlay);
    private final CardDataItemForMain pending2 = new CardDataItemForMain(CardType.SquarePlay);

    @Test
    public void pendingCardsGoBeforeTheLocalVideoFooter() {
        CardDataItemForMain footer = new CardDataItemForMain(CardType.BlockFooter);
        footer.setCardCategory(CardCategory.LocalVideo);
        adapter.replaceData(Arrays.asList(new CardDataItemForMain(CardType.SquarePlay),
                new CardDataItemForMain(CardType.SquarePlay), footer));
        adapter.setPendingCards(Arrays.asList(pending1, pending2));

        adapter.insertPendingCards();

        // Two cards plus the footer plus two pending cards make 5. The pending cards fill indexes
        // 2 and 3, and the footer moves to 4.
        assertEquals(5, adapter.getItemCount());
        assertSame(pending1, adapter.getCardDataItemList().get(2));
        assertSame(pending2, adapter.getCardDataItemList().get(3));
        assertSame(footer, adapter.getCardDataItemList().get(4));
    }

    @Test
    public void withoutFooterPendingCardsGoAtTheEnd() {
        CardDataItemForMain last = new CardDataItemForMain(CardType.SquarePlay);
        adapter.replaceData(Arrays.asList(new CardDataItemForMain(CardType.SquarePlay), last));
        adapter.setPendingCards(Arrays.asList(pending1, pending2));

        adapter.insertPendingCards();

        assertSame(last, adapter.getCardDataItemList().get(1));
        // With no footer, the old last card stays at index 1 and the pending cards take indexes 2
        // and 3.
        assertSame(pending2, adapter.getCardDataItemList().get(3));

        // After clearing, the single pending card goes into an empty list and takes index 0.
        adapter.clearCards();
        adapter.setPendingCards(Arrays.asList(pending1));
        adapter.insertPendingCards();
        assertSame(pending1, adapter.getCardDataItemList().get(0));
    }
}
