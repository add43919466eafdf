package device.attribute

import core.AttributeComparator
import core.DataStore
import text.StringUtils
import utils.CoreUtils
import android.content.Context
import com.moengage.core.internal.model.Attribute
import com.moengage.core.internal.model.Event
import org.json.JSONObject
import repository.RepositoryProvider
import model.AttributeModel
import model.AttributeType
import model.SdkInstance

/**
 * This class handles the storing and tracking device attribute.
 *
 * @param sdkInstance SdkInstance assigned for the current instance
 * @constructor Create instance of the DeviceAttributeHandler class
 */
internal class DeviceAttributeHandler(private val sdkInstance: SdkInstance) {

    private val tag = "Core_DeviceAttributeHandler"

    /**
     * Stores the given device attribute in the local storage.
     *
     * @param context Context required for the storage.
     * @param attributeName Name of the attribute.
     * @param attributeValue Value of the attribute.
     */
    fun storeDeviceAttribute(context: Context, attributeName: String, attributeValue: Any) {
        sdkInstance.logger.log {
            storeLogMessage(attributeName, attributeValue)
        }

        // The value is checked through its string form, so a supported value whose text is blank
        // is still rejected. Checks run in order: blank, tracking, then type.
        if (StringUtils.isBlank(attributeName) || StringUtils.isBlank(attributeValue.toString())) {
            sdkInstance.logger.log(2) { blankAttributeLogMessage() }
            return
        }

        if (!CoreUtils.isTrackingEnabled(context, sdkInstance)) {
            sdkInstance.logger.log(2) { trackingDisabledLogMessage() }
            return
        }

        if (!isSupportedType(attributeValue)) {
            sdkInstance.logger.log(2) { unsupportedTypeLogMessage(attributeValue) }
            return
        }

        // Only the string form is stored, so the original type is not kept locally.
        persistAttribute(context, AttributeModel(attributeName, attributeValue.toString()))
    }

    /**
     * Tracks the device attribute using [AttributeComparator].
     *
     * @param context Context required for the tracking.
     * @param attribute Formed attribute to send to server
     * @param shouldIgnoreCache Should ignore cached value for tracking attribute else not.
     */
    fun trackDeviceAttribute(context: Context, attribute: Attribute, shouldIgnoreCache: Boolean) {
        try {
            sdkInstance.logger.log {
                trackAttributeLogMessage(attribute, shouldIgnoreCache)
            }

            // Unlike storeDeviceAttribute, these rejections return without logging.
            if (!CoreUtils.isTrackingEnabled(context, sdkInstance)
                || attribute.e() != AttributeType.DEVICE
                || !isSupportedType(attribute.h())
            ) {
                return
            }

            val attributeModel = AttributeModel(attribute.f(), attribute.h().toString())
            // Null when this attribute name has never been stored. The comparator receives that
            // null as is.
            val cachedAttribute: AttributeModel? = DataStore.getInstance(context, sdkInstance)
                .getDeviceAttribute(attributeModel.name)
            val isChanged = AttributeComparator().isChanged(attributeModel, cachedAttribute, shouldIgnoreCache)

            if (!isChanged) {
                sdkInstance.logger.log { alreadySentLogMessage() }
                return
            }
            sdkInstance.logger.log { willSendLogMessage() }

            // The event carries the original typed value, while the stored model holds its string.
            val eventProperties = JSONObject().apply {
                put(attribute.f(), attribute.h())
            }

            val event = Event("EVENT_ACTION_DEVICE_ATTRIBUTE", eventProperties)
            CoreUtils.trackEvent(context, event, sdkInstance)
            // The cache is updated only after trackEvent returns. If anything above throws, the
            // old cached value stays and a later call compares against it again.
            persistAttribute(context, attributeModel)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { trackFailureLogMessage() }
        }
    }

    /**
     * Checks if the value is supported or not
     *
     * @param value value to be checked
     * @return true if the value is supported else false
     */
    private fun isSupportedType(value: Any): Boolean {
        // Other types, such as Short, Byte, collections or JSON objects, are rejected.
        return value is String || value is Int || value is Long || value is Double
                || value is Float || value is Boolean
    }

    /**
     * Stores the attribute model in the local storage
     *
     * @param context Context required for the storage
     * @param attributeModel Model to be stored
     */
    private fun persistAttribute(context: Context, attributeModel: AttributeModel) {
        RepositoryProvider.getRepository(sdkInstance, context)
            .storeDeviceAttribute(attributeModel)
    }

    private fun storeLogMessage(attributeName: String, attributeValue: Any): String {
        return "$tag storeDeviceAttribute() : $attributeName : $attributeValue"
    }

    private fun blankAttributeLogMessage(): String {
        return "$tag storeDeviceAttribute(): attribute name or value is blank"
    }

    private fun trackingDisabledLogMessage(): String {
        return "$tag storeDeviceAttribute(): data tracking disabled"
    }

    private fun unsupportedTypeLogMessage(attributeValue: Any): String {
        return "$tag storeDeviceAttribute(): unsupported data type for value $attributeValue"
    }

    private fun trackAttributeLogMessage(attribute: Attribute, shouldIgnoreCache: Boolean): String {
        return "$tag trackDeviceAttribute() : Attribute: $attribute, shouldIgnore cached value: $shouldIgnoreCache"
    }

    private fun alreadySentLogMessage(): String {
        return "$tag trackDeviceAttribute() : Device attribute already sent once will not be sent again."
    }

    private fun willSendLogMessage(): String {
        return "$tag trackDeviceAttribute() : Device attribute will be sent to server"
    }

    private fun trackFailureLogMessage(): String {
        return "$tag trackDeviceAttribute() : "
    }
}
