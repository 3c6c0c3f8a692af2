package com.download.v1.bean;

/**
 * A task as the task manager queues it: id and status code.
 */
public class TaskBean<T> {
    private final String id;
    private int status;

    public TaskBean(String id, int status) {
        this.id = id;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
