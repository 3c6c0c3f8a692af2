/*
 * Keeps one static stack of open pages for the whole process. Callers push and remove pages
 * themselves. The query methods inspect either the bottom entry or the entry just under the top.
 * The two pop methods finish the top page's activity when the entry beneath it matches both the
 * given id and one of the listed types. They return false in that case and true otherwise,
 * including for an empty id.
 */
package com.yixia.ytb.platformlayer.stack;

import android.text.TextUtils;

import java.util.Stack;

public class PageStack {
    private static Stack<StackItem> pageStack = new Stack<>();

    public static void push(StackItem item) {
        pageStack.push(item);
    }

    public static int countTypeOnePages() {
        int count = 0;
        for (StackItem stackItem : pageStack) {
            if (stackItem.getType() == StackItem.TYPE_1) {
                count++;
            }
        }
        return count;
    }

    public static boolean isNotBottomPage(String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            return true;
        }
        if (pageStack.size() >= 1) {
            // Index 0 is the bottom of the stack, the first page pushed.
            StackItem stackItem = pageStack.elementAt(0);
            if (stackItem.getType() == StackItem.TYPE_7 && TextUtils.equals(stackItem.getPageId(), pageId)) {
                return false;
            }
        }
        return true;
    }

    public static boolean popPreviousOfType7Or2(String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            return true;
        }
        int size = pageStack.size();
        if (size >= 2) {
            // With size 3 this reads index 1, the page directly under the top one.
            StackItem stackItem = pageStack.elementAt(size - 2);
            if ((stackItem.getType() == StackItem.TYPE_7 || stackItem.getType() == StackItem.TYPE_2) && TextUtils.equals(pageId, stackItem.getPageId())) {
                // pop removes the top entry and then finishes its activity, not the matched one
                // beneath it.
                pageStack.pop().getActivity().finish();
                return false;
            }
        }
        return true;
    }

    public static boolean popPreviousOfType1Or3Or5(String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            return true;
        }
        int size = pageStack.size();
        if (size >= 2) {
            StackItem stackItem = pageStack.elementAt(size - 2);
            if ((stackItem.getType() == StackItem.TYPE_1 || stackItem.getType() == StackItem.TYPE_3 || stackItem.getType() == StackItem.TYPE_5) && TextUtils.equals(pageId, stackItem.getPageId())) {
                pageStack.pop().getActivity().finish();
                return false;
            }
        }
        return true;
    }

    public static void remove(StackItem item) {
        pageStack.remove(item);
    }
}
