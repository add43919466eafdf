/*
 * Declares one wide storage contract that merges DataRepository and ConfigStorage with many more
 * getters and setters for app and SDK identity, sessions, events and batches, push tokens, debug
 * logging, sync state and remote configuration. It holds no state or logic of its own, so an
 * implementing class must supply every method of all three interfaces. Collections are raw List,
 * Map and Set types, so element types are fixed only by implementations and callers must cast what
 * they read.
 */
package app.crash;

import Bg.BatchEntity;
import Bg.EventCountQuery;
import Bg.EventEntity;
import Bg.SyncRequest;

import Nf.AppException;

import com.moengage.core.internal.model.SdkStatus;
import com.moengage.core.internal.model.database.entity.analytics.UserSessionEntity;
import com.moengage.core.internal.model.logging.DebuggerLogConfig;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

import qh.Request;

import sh.SegmentType;

import uh.BatchFilter;

import vg.AppInfo;
import vg.AttributeModel;
import vg.Event;
import vg.EventConfig;
import vg.Payload;
import vg.SdkInstance;

import vh.Environment2;

import report.payload.DeviceInfo;

import Fg.InAppState;

/**
 * Extends both storage interfaces, so any CoreStorage can be passed wherever a DataRepository or a
 * ConfigStorage is expected.
 */
public interface CoreStorage extends DataRepository, ConfigStorage {
    void setAnalyticsEnabled(boolean enabled);
    /**
     * Declares JSONException, so callers must catch or propagate it; getInAppConfig, buildRequest
     * and buildEvent carry the same checked exception.
     */
    AppInfo getAppInfo() throws JSONException;
    void setAppId(String appId);
    UserSessionEntity getUserSession();
    void setSessionCount(int count);
    AttributeModel getCampaign(String campaignId);
    void saveUserSession(UserSessionEntity session);
    long getSessionStartTime();

    Request getInAppConfig() throws JSONException;
    void storeValue(String key, String value);
    void clearData();
    BatchEntity getBatch(String batchId, BatchFilter filter);
    boolean isDataSyncPending();
    void setInstanceId(String instanceId);

    void saveLogEntry(AttributeModel logEntry);
    List getEventsPage(int page);
    boolean isOptedOut();
    void setOptOut(boolean optOut);
    void resetState();
    void saveBatch(BatchEntity batch);
    String getSdkVersion();
    String getAppId();

    String getRegion();
    SdkStatus getSdkStatus();
    void clearPending();
    void setLastSync(long timestamp);
    void setTrackingEnabled(boolean enabled);
    /**
     * Takes an Environment2, the same type getRemoteConfig returns, while setRemoteConfig takes a
     * Map instead.
     */
    void setCallback(Environment2 listener);
    void setDebugEnabled(boolean enabled);
    String getDeviceId();
    EventConfig getEventConfig();
    long getLastUpdated();
    String getToken();
    boolean isEnabled();
    String getPushId();
    boolean isInitialized();
    Set getKeys();
    void setRemoteConfig(Map config);

    void setPushToken(String token);
    long getLastEventTime(EventEntity event);
    Map getAttributes();
    void setUserId(String userId);
    void initialize();
    void release();
    String buildSignature(SegmentType type);

    String getName();
    void flush();
    void setLabel(String label);
    void setNotificationsEnabled(boolean enabled);
    void setDebugConfig(DebuggerLogConfig config);
    boolean isActive();
    Payload getPayload();
    /**
     * The only method here that also declares AppException alongside JSONException, so callers
     * must handle both checked exceptions.
     */
    InAppState getInAppState() throws AppException, JSONException;
    void clearSession();
    String getAccessKey();
    String getRegistrationId();
    /**
     * Both count methods take an EventCountQuery, but this one returns a long and getEventCountFor
     * an int, so only this one can report counts beyond the int range.
     */
    long getEventCount(EventCountQuery filter);
    void setBatch(BatchEntity batch);
    void reset();
    boolean isRegistered();
    int getRetryDelay(long timestamp);
    DebuggerLogConfig getDebugConfig();
    int getEventCountFor(EventCountQuery query);
    void setTags(Set tags);
    void setAttributes(Map attributes);

    void syncNow();
    void dispatchPending();
    void track(Event event);
    /**
     * Needs the event config, payload and SDK instance together to return a Request, so all three
     * must be available before the call.
     */
    Request buildRequest(EventConfig config, Payload payload, SdkInstance instance) throws JSONException;
    long getStartTime();
    long getEndTime();
    DeviceInfo buildEvent(SdkInstance instance) throws JSONException;
    String getSdkId();
    Map getProperties();
    Environment2 getRemoteConfig();
    void setRetryCount(int count);
    long getSyncLag(SyncRequest req);
    int getCount();
    void setVerbose(boolean verbose);
    boolean isEncrypted();
    List getEventList(int limit);
    void setEndpoint(String path);
    void flushAll();
    int getVersion();
    /**
     * Returns a long, unlike the int results of countItems and countRecords inherited from the
     * other two interfaces.
     */
    long countEvents(List events);
    void setSyncEnabled(boolean enabled);
    void setSdkStatus(SdkStatus status);

    void setLastEventTime(long time);
    void clearCache();
    void setSessionStart(long time);
}
