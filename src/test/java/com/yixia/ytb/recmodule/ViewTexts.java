package com.yixia.ytb.recmodule;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** The texts a screen shows, and waiting for one that a server answer brings. */
public final class ViewTexts {
    private ViewTexts() {
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The first TextView under view (itself included) that shows exactly the text. */
    public static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the view shows the text (the server answers on its own thread). */
    public static boolean waitForText(View view, String text) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (texts(view).contains(text)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The first view under root (itself included) that is of the type and carries a tag of tagType. */
    public static <T extends View> T find(View root, Class<T> type, Class<?> tagType) {
        if (type.isInstance(root) && (tagType == null || tagType.isInstance(root.getTag()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, tagType);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
