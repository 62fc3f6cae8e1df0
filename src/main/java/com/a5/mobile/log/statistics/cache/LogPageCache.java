/*
 * Keeps a process-wide, lazily built history of page names so callers can ask for the current page
 * and the one before it. Names are only appended, and clear wipes them all.
 */
package com.a5.mobile.log.statistics.cache;

import java.util.ArrayList;
import java.util.List;

public class LogPageCache {

    private volatile static LogPageCache instance;

    private List<String> pages = new ArrayList<>();

    public static LogPageCache getInstance() {
        if (instance == null) {
            synchronized (LogPageCache.class) {
                if (instance == null) {
                    instance = new LogPageCache();
                }
            }
        }
        return instance;
    }

    /**
     * A name equal to the last one is skipped, so [A, B] plus B stays [A, B], while [A, B] plus A
     * gives [A, B, A].
     */
    public void addPage(String param) {
        if (pages.size() > 0 && pages.get(pages.size() - 1).equals(param)) {
            return;
        }
        pages.add(param);
    }

    public String getPreviousPage() {
        if (pages.size() > 1) {
            return pages.get(pages.size() - 2);
        }
        return null;
    }

    public String getCurrentPage() {
        if (pages.size() > 0) {
            return pages.get(pages.size() - 1);
        }
        return null;
    }

    public void clear() {
        pages.clear();
    }
}
