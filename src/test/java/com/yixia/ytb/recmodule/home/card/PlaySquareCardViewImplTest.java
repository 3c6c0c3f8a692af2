package com.yixia.ytb.recmodule.home.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.pelteno.card.OnCardClickListener;
import com.yixia.ytb.datalayer.entities.media.BbMediaBasic;
import com.yixia.ytb.datalayer.entities.media.BbMediaItem;
import com.yixia.ytb.platformlayer.card.CardDataItemForMain;
import com.yixia.ytb.platformlayer.card.CardEvent;
import com.yixia.ytb.platformlayer.card.CardEventType;
import com.yixia.ytb.platformlayer.card.CardType;
import com.yixia.ytb.recmodule.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaySquareCardViewImplTest {

    /** The feed card shows its video, and a tap asks the page to play it in the square player. */
    @Test
    public void cardShowsItsVideoAndATapAsksToPlayIt() {
        PlaySquareCardViewImpl card = new PlaySquareCardViewImpl(RuntimeEnvironment.getApplication());
        final Object[] clicked = new Object[2];
        card.setOnCardClickListener(new OnCardClickListener<CardDataItemForMain, CardEvent>() {
            @Override
            public void onCardClick(CardDataItemForMain item, CardEvent event) {
                clicked[0] = item;
                clicked[1] = event;
            }

            @Override
            public void onDestroy() {
            }
        });
        BbMediaBasic basic = new BbMediaBasic();
        basic.setTitle("Ridge ride at sunrise");
        BbMediaItem media = new BbMediaItem();
        media.setBbMediaBasic(basic);
        CardDataItemForMain item = new CardDataItemForMain(CardType.SquarePlay);
        item.setMediaItem(media);

        card.updateCardItem(item);
        assertEquals("Ridge ride at sunrise", ((TextView) card.findViewById(R.id.id_title_tx)).getText().toString());
        card.performClick();
        assertSame(item, clicked[0]);
        assertEquals(CardEventType.SquarePlay, ((CardEvent) clicked[1]).getEventType());
        assertSame(card, ((CardEvent) clicked[1]).getCardItemView());
    }
}
