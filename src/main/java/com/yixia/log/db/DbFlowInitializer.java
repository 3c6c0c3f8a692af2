/*
 * Configures DBFlow with the generated holder for the log database, which has to happen before the
 * caches can reach the database.
 */
package com.yixia.log.db;

import android.content.Context;

import com.raizlabs.android.dbflow.config.BoboLogerGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import java.util.ArrayList;
import java.util.List;

public class DbFlowInitializer {

    /**
     * The list holds exactly one holder, the generated class that registers this module's database
     * and adapters.
     */
    private static List<Class<? extends DatabaseHolder>> getHolderClasses() {
        List<Class<? extends DatabaseHolder>> databaseHolders = new ArrayList<>();
        databaseHolders.add(BoboLogerGeneratedDatabaseHolder.class);
        return databaseHolders;
    }

    public static void init(Context appContext) {

        // A null context is skipped silently, which leaves DBFlow uninitialized.
        if (appContext != null) {
            final FlowConfig.Builder builder = new FlowConfig.Builder(appContext);

            for (Class<? extends DatabaseHolder> clazz: getHolderClasses()) {
                builder.addDatabaseHolder(clazz);
            }

            // FlowManager.init applies the configuration to the whole process.
            FlowManager.init(builder.build());

        }
    }

}
