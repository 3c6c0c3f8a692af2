package com.huawei.hmf.tasks;

/**
 * Stand-in for Huawei's task library OnCompleteListener: told when a Task has finished.
 */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
