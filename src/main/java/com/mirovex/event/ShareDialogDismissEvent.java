package com.mirovex.event;

/**
 * Asks the open share dialog to close.
 */
public class ShareDialogDismissEvent {
}
