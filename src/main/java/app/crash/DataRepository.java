/*
 * Declares key-based lookup and removal, insertion of a CrashDataEntity and update of a
 * SyncedCrashEntity, each reporting its outcome as a boolean, plus emptiness checks and listing
 * items by an integer threshold.
 */
package app.crash;

import Bg.CrashDataEntity;
import Bg.SyncedCrashEntity;

import java.util.List;

public interface DataRepository {
    boolean hasEntry(String key);

    boolean hasData();

    boolean removeEntry(String key);

    boolean isOlderThan(long timestamp);

    int countItems(List items);

    boolean isEmpty();

    boolean insert(CrashDataEntity entity);

    boolean update(SyncedCrashEntity entity);

    List getItems(int threshold);
}
