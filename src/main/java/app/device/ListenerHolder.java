/*
 * Holds a listener in a volatile field, and defines a key that identifies a listener by reference
 * together with a string tag.
 */
package app.device;

public final class ListenerHolder<L> {
    volatile L listener;

    public static final class ListenerKey<L> {
        private L listener;
        private String tag;

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListenerKey)) {
                return false;
            }
            ListenerKey listenerKey = (ListenerKey) obj;
            // Listeners match only by reference, in line with identityHashCode in hashCode.
            return this.listener == listenerKey.listener && this.tag.equals(listenerKey.tag);
        }

        public final int hashCode() {
            return (System.identityHashCode(this.listener) * 31) + this.tag.hashCode();
        }
    }
}
