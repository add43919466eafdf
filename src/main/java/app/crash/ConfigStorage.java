/*
 * Declares config storage: a Map config, an integer limit, paged and counted record lists, a count
 * since a time, and pending-count and syncing queries.
 */
package app.crash;

import java.util.List;
import java.util.Map;

public interface ConfigStorage {
    int getPendingCount();

    boolean isSyncing();

    void setConfig(Map config);

    Map getConfig();

    int getCountSince(long time);

    void setLimit(int limit);

    List getPage(int page);

    int countRecords(List records);

    int getLimit();
}
