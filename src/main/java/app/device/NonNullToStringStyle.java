package app.device;

import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Output uses short class names, no identity hash and braces around the content.
 */
public final class NonNullToStringStyle extends ToStringStyle {
    public static final app.device.NonNullToStringStyle.Companion companion = new app.device.NonNullToStringStyle.Companion((byte) 0);
    /**
     * One shared style instance, returned by getDefaultStyle.
     */
    private static final NonNullToStringStyle defaultStyle = new NonNullToStringStyle();

    public NonNullToStringStyle() {
        this.setUseShortClassName(true);
        this.setUseIdentityHashCode(false);
        this.setContentStart("{");
        this.setContentEnd("}");
    }

    public static final NonNullToStringStyle getDefaultStyle() {
        return defaultStyle;
    }

    // Made public so the classes that build their own style instance can set it.
    @Override
    public final void setUseIdentityHashCode(boolean useIdentityHashCode) {
        super.setUseIdentityHashCode(useIdentityHashCode);
    }

    /**
     * Null values are left out unless this is set to true.
     */
    private boolean appendNulls;

    public final void setAppendNulls(boolean appendNulls) {
        this.appendNulls = appendNulls;
    }

    // Null values are left out of the output
    @Override
    public final void append(StringBuffer buffer, String fieldName, Object value, Boolean detail) {
        if (value != null || appendNulls) {
            super.append(buffer, fieldName, value, detail);
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
