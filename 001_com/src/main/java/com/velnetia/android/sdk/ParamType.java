package com.velnetia.android.sdk;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class describes the available types used in data field.
 * This class is for internal use.
 */

enum ParamType {

    /**
     * The min and max lengths are substituted for the %d placeholders. For example, min 1 and max
     * 10 give "{1,10}".
     */
    alphanumericEx("string", "[a-zA-Z0-9\\x20_'.,@:?!()$#/\\\\+-]{%d,%d}"),
    /**
     * With min 0 and max 5, this allows a single digit, or 2 to 6 digits with no leading zero.
     */
    numericEx("float", "([0-9]|[1-9][0-9]{%d,%d})"),
    textEx("text", "[a-zA-Z\\x20_'.,@:?!()$#/\\\\+-]{%d,%d}"),
    /**
     * Has no placeholders and is matched as is, case-sensitive.
     */
    booleanEx("boolean", "(true|false)"),
    non("empty", "");

    private static final Map<String, ParamType> lookup;
    static {
        Map<String, ParamType> map = new ConcurrentHashMap<>();
        for (ParamType type : ParamType.values()) {
            map.put(type.getKey(), type);
        }
        lookup = Collections.unmodifiableMap(map);
    }

    private String key;
    private String pattern;

    private ParamType(final String key, final String pattern) {
        this.key = key;
        this.pattern = pattern;
    }

    String getKey() {
        return key;
    }

    String getPattern() {
        return pattern;
    }

    /**
     * Returns ParamType by by given string - key. If nothing found
     * will return {@link #non}.
     * @param key given key for data field
     * @return {@link ParamType} object
     */
    public static ParamType fromKey(final String key) {
        // Unknown keys fall back to non. A null key throws, since ConcurrentHashMap rejects null.
        return lookup.get(key) != null ? lookup.get(key) : non;
    }
}
