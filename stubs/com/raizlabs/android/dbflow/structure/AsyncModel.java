package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

/**
 * Stand-in for DBFlow 4.x's AsyncModel (com.github.Raizlabs.DBFlow, not served by Maven Central): runs save, update
 * or delete of one model on its database's background thread and returns at once.
 */
public class AsyncModel<T extends BaseModel> {

    private final T model;

    public AsyncModel(T model) {
        this.model = model;
    }

    private void run(final int operation) {
        final ModelAdapter<BaseModel> adapter = model.getModelAdapter();
        adapter.getDatabaseDefinition().executeTransactionAsync(new ITransaction() {
            @Override
            public void execute(DatabaseWrapper databaseWrapper) {
                if (operation == 0) {
                    adapter.getModelSaver().save(model, databaseWrapper);
                } else if (operation == 1) {
                    adapter.getModelSaver().update(model, databaseWrapper);
                } else {
                    adapter.getModelSaver().delete(model, databaseWrapper);
                }
            }
        });
    }

    public void save() {
        run(0);
    }

    public void update() {
        run(1);
    }

    public void delete() {
        run(2);
    }
}
