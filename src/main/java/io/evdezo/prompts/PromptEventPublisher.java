/*
 * Sends prompt events through a message broker, pairing flow data with prompt data into one
 * payload per event.
 */
package io.evdezo.prompts;

import android.util.Pair;

import com.newrelic.agent.android.instrumentation.Instrumented;

import io.evdezo.core.module.IMessageBroker;

import java.util.HashMap;

@Instrumented
public final class PromptEventPublisher {
    public final IMessageBroker broker;

    public PromptEventPublisher(IMessageBroker broker) {
        this.broker = broker;
    }

    public final void firePrompt(HashMap<String, Object> flowData, HashMap<String, Object> promptData) {
        // Subscribers receive a Pair whose first element is the flow map and whose second is the
        // prompt map.
        Pair<HashMap<String, Object>, HashMap<String, Object>> firePromptData = Pair.create(flowData, promptData);
        this.broker.publishEvent("FIRE_PROMPT_EVENT", firePromptData);
    }

    public final void firePromptShow(HashMap<String, String> flowData, HashMap<String, Object> promptData) {
        // Same pairing as firePrompt, but the flow map holds strings and the event name marks a
        // prompt being shown.
        Pair<HashMap<String, String>, HashMap<String, Object>> firePromptData = Pair.create(flowData, promptData);
        this.broker.publishEvent("FIRE_PROMPT_SHOW_EVENT", firePromptData);
    }
}
