/*
 * Converts NativeId subtypes to and from JSON using a "classname" member that names the concrete
 * class. Serializing writes only that member. Deserializing loads the named class by reflection
 * and hands the whole object back to Gson to build it, so the class that gets built comes from the
 * JSON rather than from T.
 */
package com.telsatix.sdk

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class NativeIdTypeAdapter<T : NativeId> : JsonDeserializer<T>,
    JsonSerializer<T> {

    private fun loadClass(classname: String): Class<T> {
        return try {
            Class.forName(classname) as Class<T>
        } catch (ex: ClassNotFoundException) {
            // An unknown class name becomes a Gson parse error that carries the lookup's message.
            throw JsonParseException(ex.message)
        }
    }

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        deserializationContext: JsonDeserializationContext
    ): T {
        val jsonObject = jsonElement.asJsonObject

        val clazz = loadClass((jsonObject.get("classname") as JsonPrimitive).asString)

        return (deserializationContext.deserialize<Any>(jsonObject, clazz) as T)
    }

    override fun serialize(
        src: T,
        type: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            add("classname", JsonPrimitive(src.getClassName()))
        }
    }

}
