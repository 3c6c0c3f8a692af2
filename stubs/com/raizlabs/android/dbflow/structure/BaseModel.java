package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;

/**
 * Stand-in for DBFlow 4.x's BaseModel (com.github.Raizlabs.DBFlow, not served by Maven Central): a model that
 * saves, updates, deletes and checks itself through the ModelAdapter registered for its class.
 */
public class BaseModel {

    @SuppressWarnings("unchecked")
    public ModelAdapter<BaseModel> getModelAdapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }

    /** Updates the row when it exists, else inserts it. */
    public boolean save() {
        return getModelAdapter().save(this);
    }

    public boolean update() {
        return getModelAdapter().update(this);
    }

    public boolean delete() {
        return getModelAdapter().delete(this);
    }

    public boolean exists() {
        return getModelAdapter().exists(this);
    }

    /** The same operations, run on the database's background thread. */
    public AsyncModel<BaseModel> async() {
        return new AsyncModel<>(this);
    }
}
