package com.raizlabs.android.dbflow.annotation;

/**
 * Stand-in for DBFlow 4.x's ConflictAction (com.github.Raizlabs.DBFlow, not served by Maven Central): the SQLite
 * conflict clause a ModelAdapter declares for its inserts and updates. The committed adapters already write the
 * clause into their SQL strings.
 */
public enum ConflictAction {
    REPLACE
}
