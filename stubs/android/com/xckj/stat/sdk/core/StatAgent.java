// Small stand-in for the xckj statistics SDK (served by no registry): records the page starts/ends and
// events it is told about, prints each one (System.out) and hands the record back through events().
package com.xckj.stat.sdk.core;

import android.content.Context;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

public class StatAgent {

    private static final List<String> EVENTS = new ArrayList<>();
    /** Pages started and not yet ended; pageEnd() ends the latest one. */
    private static final Deque<String> OPEN_PAGES = new ArrayDeque<>();

    public static synchronized void pageStart(String name) {
        OPEN_PAGES.push(name == null ? "" : name);
        record("start:" + name);
    }

    public static synchronized void pageEnd() {
        String name = OPEN_PAGES.isEmpty() ? "" : OPEN_PAGES.pop();
        record("end:" + name);
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        record("event:" + eventId + ":" + label);
    }

    /** Everything recorded so far, oldest first. */
    public static synchronized List<String> events() {
        return Collections.unmodifiableList(new ArrayList<>(EVENTS));
    }

    private static void record(String line) {
        EVENTS.add(line);
        System.out.println("StatAgent " + line);
    }
}
