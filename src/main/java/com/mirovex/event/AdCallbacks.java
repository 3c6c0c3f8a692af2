package com.mirovex.event;

/**
 * Event posted when the user has chosen interests (subscriber onUserChoiceInterest).
 */
public class AdCallbacks {
}
