package com.dradenor.net.v2.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import java.lang.reflect.Type;

/** Reads the envelope, with data as the request's type. */
public class DynamicDataDeserializer implements JsonDeserializer<CompatResponse> {
    private final Class<?> dataClass;

    public DynamicDataDeserializer(Class<?> dataClass) {
        this.dataClass = dataClass;
    }

    @Override
    public CompatResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject object = json.getAsJsonObject();
        CompatResponse response = new CompatResponse();
        response.errNo = object.has("errNo") ? object.get("errNo").getAsInt() : 0;
        response.errstr = object.has("errstr") && !object.get("errstr").isJsonNull() ? object.get("errstr").getAsString() : "";
        JsonElement data = object.get("data");
        response.data = data == null || data.isJsonNull() ? null
                : dataClass == Object.class ? data : context.deserialize(data, dataClass);
        return response;
    }
}
