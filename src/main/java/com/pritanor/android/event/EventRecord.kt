/*
 * Holds one event's fields as strings, and reading any field before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.pritanor.android.event

internal class EventRecord {
    lateinit var id: String
    lateinit var eventName: String
    lateinit var eventCategory: String
    lateinit var eventPayload: String
    lateinit var eventDate: String
}
