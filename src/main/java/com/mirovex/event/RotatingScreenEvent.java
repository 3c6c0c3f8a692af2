package com.mirovex.event;

/**
 * The screen rotation setting changed.
 */
public class RotatingScreenEvent {
}
