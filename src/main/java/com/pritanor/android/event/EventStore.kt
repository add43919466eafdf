package com.pritanor.android.event

/**
 * Plain mutable holder with no checks: every field starts at a default and can be reassigned
 * freely.
 */
internal class EventStore {
    var deviceId: String = ""
    /**
     * Id-like fields are strings that default to "0" rather than empty. appVersion and
     * EventEntry.entryId share this.
     */
    var sessionId: String = "0"
    var sequenceId: String = "0"
    var sessionName: String = ""
    var sessionCount: Int = 0
    var sessionStartTime: Long = 0
    var packageName: String = ""
    var appKey: String = ""
    var appVersion: String = "0"
    var eventType: String = ""
    /**
     * Only referrer may be null. Every other field starts with a non-null value.
     */
    var referrer: String? = null
    var enabled: Boolean = false
    /**
     * Nested objects are built eagerly, so a fresh store can be read without null checks. The same
     * holds for eventSummary, userInfo and requestConfig.
     */
    var profile: ProfileInfo = ProfileInfo()
    var retryCount: Int = 0
    /**
     * Starts at -1, which is outside the range of any list index.
     */
    var lastSyncIndex: Int = -1
    /**
     * batchSize and timeoutSeconds default to 0, and nothing here keeps them positive.
     */
    var batchSize: Int = 0
    var timeoutSeconds: Int = 0
    var eventSummary: EventSummary = EventSummary()
    var userInfo: UserInfo = UserInfo()
    var requestConfig: RequestConfig = RequestConfig()

    /**
     * Represents the request configuration details.
     */
    class RequestConfig {
        /** The name of the HTTP method. */
        var method: String = ""
        /** The endpoint used for the request. */
        var endpoint: String = ""
        /** The path for the request. */
        var path: String = ""
        /** The base URL for the request. */
        var baseUrl: String = ""
        /** Indicates if the request configuration is enabled. */
        var enabled: Boolean = false
        /** The timeout for the request. */
        var timeout: Int = 0
        /** The headers for the request. */
        var headers: HashMap<String, Any>? = null
        /** The API key for the request. */
        var apiKey: String = ""
    }

    /**
     * Represents the profile details.
     */
    class ProfileInfo {
        /** The name of the profile. */
        var name: String = ""
        /** The description of the profile. */
        var description: String = ""
        /** The event record associated with the profile. */
        var eventRecord: AttributeGroup = AttributeGroup()
        /** The list of keys to be included in the profile. */
        var includeList: ArrayList<String> = arrayListOf()
        /** The list of keys to be excluded from the profile. */
        var excludeList: ArrayList<String> = arrayListOf()
        /** The list of allowed keys. */
        val allowedKeys: ArrayList<String> = arrayListOf()
        /** The list of blocked keys. */
        val blockedKeys: ArrayList<String> = arrayListOf()
    }

    /**
     * Represents an event entry.
     */
    class EventEntry {
        /** The timestamp of the event. */
        var timestamp: Long = 0
        /** The label associated with the event. */
        var label: String = ""
        /** The source of the event. */
        var source: String = ""
        /** The priority of the event. */
        var priority: Int = 0
        /** The category of the event. */
        var category: String = ""
        /** The name of the event. */
        var eventName: String = ""
        /** The unique identifier for the event entry. */
        var entryId: String = "0"
        /** The list of properties associated with the event. */
        var properties: ArrayList<EventProperty> = arrayListOf()
    }

    /**
     * Represents a property with key-value structure.
     */
    class EventProperty {
        /** The key of the property. */
        var key: String = ""
        /** The value of the property. */
        var value: String = ""
        /** The type of the property. */
        var type: String = ""
        /** The unit of measurement for the property. */
        var unit: String = ""
    }

    /**
     * Represents a group of attributes.
     */
    class AttributeGroup {
        /** The name of the attribute group. */
        var name: String = ""
        /** The list of attributes within the group. */
        var items: ArrayList<EventEntry> = ArrayList()
    }

    /**
     * Represents the user details.
     */
    class UserInfo {
        /** Defines the name of the User. */
        var name: String = ""

        /** Defines the primaryEvent entry. */
        var primaryEvent: EventEntry = EventEntry()

        /** Defines the list of events. */
        var events: ArrayList<EventEntry> = arrayListOf()
    }

    /**
     * Represents a key-value pair.
     */
    class KeyValuePair {
        /** The key of the pair. */
        var key: String = ""
        /** The value of the pair. */
        var value: String = ""
    }

    /**
     * names and pairs are separate lists, and nothing here ties their sizes or order together.
     */
    class EventSummary {
        /** The names of events. */
        var names = arrayListOf<String>()

        /** The key-value pairs of event data. */
        var pairs = arrayListOf<KeyValuePair>()
    }
}
