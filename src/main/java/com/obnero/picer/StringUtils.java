/*
 * Null-safe emptiness checks, plus a fallback rule in which an empty value gives way to a default.
 */
package com.obnero.picer;

/**
 * 字符串工具
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * The value itself, or the default when the value is empty.
     */
    public static String valueOrDefault(String value, String def) {
        return isEmpty(value) ? def : value;
    }

    /**
     * 客服QQ：设置里的号码优先，没有时用配置里的号码。
     */
    public static String resolveQq(String settingQq, String configQq) {
        // Example: resolveQq("", "123") gives "123"; resolveQq(null, null) gives null, because the
        // default is returned without being checked.
        return valueOrDefault(settingQq, configQq);
    }
}
