/*
 * A ToStringStyle for commons-lang builders. The constructor sets short class names and drops the
 * identity hash, giving output such as Foo[a=1], or [a=1] after setUseClassName(false).
 */
package app.device;

import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Short class name and no identity hash, like ToStringStyle.SHORT_PREFIX_STYLE, with the class
 * name switchable by the caller.
 */
public final class CompactToStringStyle extends ToStringStyle {

    public CompactToStringStyle() {
        this.setUseShortClassName(true);
        this.setUseIdentityHashCode(false);
    }

    // Made public so a caller can leave the class name out.
    @Override
    public final void setUseClassName(boolean useClassName) {
        super.setUseClassName(useClassName);
    }
}
