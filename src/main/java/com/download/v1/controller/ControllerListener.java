/*
 * Declares four no-argument callbacks: start, stop, pause and resume.
 */
package com.download.v1.controller;

public interface ControllerListener {
    void onStart();

    void onStop();

    void onPause();

    void onResume();
}
