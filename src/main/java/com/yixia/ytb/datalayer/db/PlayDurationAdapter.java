package com.yixia.ytb.datalayer.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.h_2;
import com.raizlabs.android.dbflow.structure.o.g_2;
import com.raizlabs.android.dbflow.structure.o.i_2;
import com.raizlabs.android.dbflow.structure.o.j_2;

import f.j.a.a.d.f_2;
import f.j.a.a.h.f.i0.a;
import f.j.a.a.h.f.i0.c_2;
import f.j.a.a.h.f.v;
import f.j.a.a.h.f.y;

/**
 * Maps MediaInfo to the PlayDurationDBModel table, keyed by mediaId. The column order mediaId,
 * playDuration, duration, playresolution must agree across ALL_PROPERTIES, every SQL string and
 * every bind index.
 */
public final class PlayDurationAdapter extends h_2<MediaInfo> {

  public static final c_2<String> MEDIA_ID = new c_2<>(MediaInfo.class, "mediaId");

  public static final c_2<Long> PLAY_DURATION = new c_2<>(MediaInfo.class, "playDuration");

  public static final c_2<Long> DURATION = new c_2<>(MediaInfo.class, "duration");

  /**
   * The column is spelled in lowercase, and this string must match the SQL text exactly.
   */
  public static final c_2<String> PLAY_RESOLUTION = new c_2<>(MediaInfo.class, "playresolution");

  public static final a[] ALL_PROPERTIES = new a[]{MEDIA_ID,PLAY_DURATION,DURATION,PLAY_RESOLUTION};

  public PlayDurationAdapter(com.raizlabs.android.dbflow.config.c_2 databaseHolder) {
    super(databaseHolder);
  }

  @Override
  public final void bindToInsertStatement(g_2 statement,
      MediaInfo model, int start) {
    // A null id is stored as "", so all models with a null id share the single row keyed "".
    if (model.getMediaId() != null) {
      statement.b(start + 1, model.getMediaId());
    } else {
      statement.b(start + 1, "");
    }
    statement.e(start + 2, model.getPlayDuration());
    statement.e(start + 3, model.getDuration());
    if (model.getPlayResolution() != null) {
      statement.b(start + 4, model.getPlayResolution());
    } else {
      statement.b(start + 4, "");
    }
  }

  @Override
  public final void bindToUpdateStatement(g_2 statement,
      MediaInfo model) {
    if (model.getMediaId() != null) {
      statement.b(1, model.getMediaId());
    } else {
      statement.b(1, "");
    }
    statement.e(2, model.getPlayDuration());
    statement.e(3, model.getDuration());
    if (model.getPlayResolution() != null) {
      statement.b(4, model.getPlayResolution());
    } else {
      statement.b(4, "");
    }
    // Position 5 is the WHERE mediaId of the update query, bound to the same id so the row is
    // rewritten in place.
    if (model.getMediaId() != null) {
      statement.b(5, model.getMediaId());
    } else {
      statement.b(5, "");
    }
  }

  @Override
  public final void bindToDeleteStatement(g_2 statement,
      MediaInfo model) {
    if (model.getMediaId() != null) {
      statement.b(1, model.getMediaId());
    } else {
      statement.b(1, "");
    }
  }

  @Override
  public final boolean exists(MediaInfo model,
      i_2 wrapper) {
    return y.j().B(MediaInfo.class).k1(getPrimaryConditionClause(model)).a0(wrapper);
  }

  @Override
  public final v getPrimaryConditionClause(MediaInfo model) {
    v clause = v.p1();
    clause.m1(MEDIA_ID.f0(model.getMediaId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(j_2 cursor,
      MediaInfo model) {
    // The text columns use "" as their fallback, mirroring the "" written for null.
    model.setMediaId(cursor.F0("mediaId", ""));
    model.setPlayDuration(cursor.Z("playDuration"));
    model.setDuration(cursor.Z("duration"));
    model.setPlayResolution(cursor.F0("playresolution", ""));
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR REPLACE together with the mediaId key makes a save with an existing id overwrite that
    // row.
    return "INSERT OR REPLACE INTO `PlayDurationDBModel`(`mediaId`,`playDuration`,`duration`,`playresolution`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR REPLACE `PlayDurationDBModel` SET `mediaId`=?,`playDuration`=?,`duration`=?,`playresolution`=? WHERE `mediaId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PlayDurationDBModel` WHERE `mediaId`=?";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `PlayDurationDBModel`(`mediaId` TEXT, `playDuration` INTEGER, `duration` INTEGER, `playresolution` TEXT, PRIMARY KEY(`mediaId`))";
  }

  @Override
  public final Class<MediaInfo> getModelClass() {
    return MediaInfo.class;
  }

  @Override
  public final String getTableName() {
    return "`PlayDurationDBModel`";
  }

  @Override
  public final void bindToInsertValues(ContentValues values,
      MediaInfo model) {
    values.put("`mediaId`", model.getMediaId() != null ? model.getMediaId() : "");
    values.put("`playDuration`", Long.valueOf(model.getPlayDuration()));
    values.put("`duration`", Long.valueOf(model.getDuration()));
    values.put("`playresolution`", model.getPlayResolution() != null ? model.getPlayResolution() : "");
  }

  @Override
  public final MediaInfo newInstance() {
    return new MediaInfo();
  }

  @Override
  public final c_2 getProperty(
      String name) {
    // Case keys include the backticks; any other name throws IllegalArgumentException.
    switch(f.j.a.a.h.c_2.r1(name)) {
      case "`mediaId`": {
        return MEDIA_ID;
      }
      case "`playDuration`": {
        return PLAY_DURATION;
      }
      case "`duration`": {
        return DURATION;
      }
      case "`playresolution`": {
        return PLAY_RESOLUTION;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final a[] getAllColumnProperties() {
    return ALL_PROPERTIES;
  }

  @Override
  public final f_2 getInsertOnConflictAction() {
    // Kept in step with the OR REPLACE in the insert and update queries.
    return f_2.REPLACE;
  }

  @Override
  public final f_2 getUpdateOnConflictAction() {
    return f_2.REPLACE;
  }
}
