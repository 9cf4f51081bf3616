// Stand-in part of the channel SDK, which is not part of this project: keeps the values set on an
// entity, in order, so that the SDK's log shows what it was handed.
package com.swsdk.sdk.entity;

import java.util.LinkedHashMap;
import java.util.Map;

class SWEntity {
    private final Map<String, Object> values = new LinkedHashMap<>();

    void put(String name, Object value) {
        values.put(name, value);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
