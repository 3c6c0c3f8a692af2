package com.mirovex.event;

import java.util.List;

/**
 * Media deleted from a user list: the deleted media ids, or a keyword naming one media id.
 */
public class DeleteEvent {
    public List<String> ids;
    public String keyword;
}
