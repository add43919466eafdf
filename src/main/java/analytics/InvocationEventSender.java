/*
 * A single-method sink that delivers a WritableMap event to its implementer.
 */
package analytics;

import com.facebook.react.bridge.WritableMap;

public interface InvocationEventSender {
    public void sendInvocationEvent(WritableMap event);
}
