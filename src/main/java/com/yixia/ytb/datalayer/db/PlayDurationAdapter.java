/*
 * DbFlow model adapter that maps MediaInfo objects onto the PlayDurationDBModel table, with one
 * row per mediaId holding play duration, total duration and play resolution. The SQL strings fix
 * the placeholder order, and each bind method fills those placeholders in the same column order,
 * writing empty strings in place of null text. mediaId alone identifies a row for updates, deletes
 * and existence checks, and loadFromCursor reads rows back into a model.
 */
package com.yixia.ytb.datalayer.db;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public final class PlayDurationAdapter extends ModelAdapter<MediaInfo> {

  public static final Property<String> MEDIA_ID = new Property<>(MediaInfo.class, "mediaId");

  public static final Property<Long> PLAY_DURATION = new Property<>(MediaInfo.class, "playDuration");

  public static final Property<Long> DURATION = new Property<>(MediaInfo.class, "duration");

  public static final Property<String> PLAY_RESOLUTION = new Property<>(MediaInfo.class, "playresolution");

  /**
   * Order matches the column order of the insert and update SQL below.
   */
  public static final IProperty[] ALL_PROPERTIES = new IProperty[]{MEDIA_ID,PLAY_DURATION,DURATION,PLAY_RESOLUTION};

  public PlayDurationAdapter(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseHolder) {
    super(databaseHolder);
  }

  /**
   * Placeholders are 1-based and shifted by start, so with start 0 mediaId binds to 1 and
   * playresolution to 4, matching getCompiledStatementQuery.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement,
      MediaInfo model, int start) {
    if (model.getMediaId() != null) {
      statement.bindString(start + 1, model.getMediaId());
    } else {
      // A null mediaId is stored as an empty string, so every model with a null id writes to the
      // same primary-key row.
      statement.bindString(start + 1, "");
    }
    statement.bindLong(start + 2, model.getPlayDuration());
    statement.bindLong(start + 3, model.getDuration());
    if (model.getPlayResolution() != null) {
      statement.bindString(start + 4, model.getPlayResolution());
    } else {
      statement.bindString(start + 4, "");
    }
  }

  /**
   * Binds the four SET columns at positions 1 to 4, then mediaId again at 5 for the WHERE clause
   * of getUpdateStatementQuery.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement,
      MediaInfo model) {
    if (model.getMediaId() != null) {
      statement.bindString(1, model.getMediaId());
    } else {
      statement.bindString(1, "");
    }
    statement.bindLong(2, model.getPlayDuration());
    statement.bindLong(3, model.getDuration());
    if (model.getPlayResolution() != null) {
      statement.bindString(4, model.getPlayResolution());
    } else {
      statement.bindString(4, "");
    }
    if (model.getMediaId() != null) {
      statement.bindString(5, model.getMediaId());
    } else {
      statement.bindString(5, "");
    }
  }

  /**
   * Only the key is bound, for the single placeholder in getDeleteStatementQuery.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement,
      MediaInfo model) {
    if (model.getMediaId() != null) {
      statement.bindString(1, model.getMediaId());
    } else {
      statement.bindString(1, "");
    }
  }

  @Override
  public final boolean exists(MediaInfo model,
      DatabaseWrapper wrapper) {
    // Runs a count query filtered by the mediaId clause to report whether the row is present.
    return SQLite.selectCountOf().from(MediaInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MediaInfo model) {
    // The id goes into the clause as is, without the empty-string substitution for null that the
    // bind methods use.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(MEDIA_ID.eq(model.getMediaId()));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor,
      MediaInfo model) {
    // Null or missing text columns come back as empty strings, mirroring how the bind methods
    // write them.
    model.setMediaId(cursor.getStringOrDefault("mediaId", ""));
    model.setPlayDuration(cursor.getLongOrDefault("playDuration"));
    model.setDuration(cursor.getLongOrDefault("duration"));
    model.setPlayResolution(cursor.getStringOrDefault("playresolution", ""));
  }

  @Override
  public final String getCompiledStatementQuery() {
    // OR REPLACE means inserting an existing mediaId overwrites that row instead of failing.
    return "INSERT OR REPLACE INTO `PlayDurationDBModel`(`mediaId`,`playDuration`,`duration`,`playresolution`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The fifth placeholder matches the row by mediaId, and REPLACE resolves any key conflict by
    // overwriting.
    return "UPDATE OR REPLACE `PlayDurationDBModel` SET `mediaId`=?,`playDuration`=?,`duration`=?,`playresolution`=? WHERE `mediaId`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PlayDurationDBModel` WHERE `mediaId`=?";
  }

  @Override
  public final String getCreationQuery() {
    // mediaId is the primary key, so the table keeps at most one row per media id.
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

  /**
   * Uses the same null-to-empty rule as the statement binders, keyed by backtick-quoted column
   * names.
   */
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
  public final Property getProperty(
      String name) {
    // Names are quoted first, so both mediaId and `mediaId` resolve; any other name throws.
    switch(com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(name)) {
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
  public final IProperty[] getAllColumnProperties() {
    return ALL_PROPERTIES;
  }

  /**
   * REPLACE on both insert and update agrees with the OR REPLACE clauses in the SQL strings.
   */
  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.REPLACE;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.REPLACE;
  }
}
