package com.yixia.ytb.datalayer.db;

import static org.junit.Assert.assertEquals;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** BaseApp registers the youDb tables at start; MediaInfo is written and read through PlayDurationAdapter. */
@RunWith(RobolectricTestRunner.class)
public class PlayDurationAdapterTest {

    private static MediaInfo load(String mediaId) {
        return SQLite.select().from(MediaInfo.class).where(PlayDurationAdapter.MEDIA_ID.eq(mediaId)).querySingle();
    }

    @Test
    public void mediaInfoIsStoredAndReadBack() {
        MediaInfo info = new MediaInfo();
        info.setMediaId("v1");
        info.setPlayDuration(42_000L);
        info.setDuration(90_000L);
        info.setPlayResolution("720p");
        info.save();

        MediaInfo loaded = load("v1");
        assertEquals("v1", loaded.getMediaId());
        assertEquals(42_000L, loaded.getPlayDuration());
        assertEquals(90_000L, loaded.getDuration());
        assertEquals("720p", loaded.getPlayResolution());
    }

    @Test
    public void nullTextIsStoredEmptyAndSameIdReplacesRow() {
        MediaInfo first = new MediaInfo();
        first.setMediaId("v2");
        first.setDuration(1L);
        first.setPlayResolution("480p");
        first.save();
        MediaInfo second = new MediaInfo();
        second.setMediaId("v2");
        second.setDuration(2L);
        second.save();

        MediaInfo loaded = load("v2");
        assertEquals(2L, loaded.getDuration());
        assertEquals("", loaded.getPlayResolution());
        assertEquals(1, SQLite.select().from(MediaInfo.class).where().queryList().size());
    }
}
