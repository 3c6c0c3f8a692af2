package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for DBFlow 4.x's FlowManager (com.github.Raizlabs.DBFlow, not served by Maven Central): holds the
 * configuration and the loaded DatabaseHolders and finds the database and ModelAdapter of a model class.
 * {@link #init} loads the app's default holder ({@code GeneratedDatabaseHolder}, when it exists) and the holders of
 * the config; holders of earlier calls stay loaded, and every database is opened afresh with the new context.
 */
public final class FlowManager {

    private static final String DEFAULT_DATABASE_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;
    private static final Set<Class<? extends DatabaseHolder>> holderClasses = new LinkedHashSet<>();
    private static final List<DatabaseHolder> holders = new ArrayList<>();

    private FlowManager() {
    }

    @SuppressWarnings("unchecked")
    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        try {
            holderClasses.add((Class<? extends DatabaseHolder>) Class.forName(DEFAULT_DATABASE_HOLDER));
        } catch (ClassNotFoundException ignored) {
            // the app defines no default holder
        }
        holderClasses.addAll(flowConfig.databaseHolders());
        for (DatabaseHolder holder : holders) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.destroy();
            }
        }
        holders.clear();
        for (Class<? extends DatabaseHolder> holderClass : holderClasses) {
            try {
                holders.add(holderClass.newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException("Cannot create database holder " + holderClass.getName(), e);
            }
        }
    }

    public static synchronized Context getContext() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
        }
        return config.getContext();
    }

    public static synchronized DatabaseDefinition getDatabase(Class<?> databaseClass) {
        for (DatabaseHolder holder : holders) {
            DatabaseDefinition definition = holder.getDatabase(databaseClass);
            if (definition != null) {
                return definition;
            }
        }
        throw new IllegalArgumentException("Database " + databaseClass.getName() + " is not registered with FlowManager");
    }

    public static synchronized DatabaseDefinition getDatabaseForTable(Class<?> table) {
        for (DatabaseHolder holder : holders) {
            DatabaseDefinition definition = holder.getDatabaseForTable(table);
            if (definition != null) {
                return definition;
            }
        }
        throw new IllegalArgumentException("Model " + table.getName() + " has no table registered with FlowManager");
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
