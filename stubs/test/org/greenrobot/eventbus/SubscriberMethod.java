/*
 * TEST CLASS-PATH SHIM for EventBus 3.1.1's SubscriberMethod (same fields and members). The library
 * subscribes anonymous classes (public @Subscribe methods in non-public classes). ART lets
 * reflection call a public method whatever its class's access; the JVM that runs Robolectric does
 * not, so EventBus's Method.invoke failed with IllegalAccessException. This copy makes the method
 * accessible, as ART treats it. Test classes come first on Surefire's class path.
 */
package org.greenrobot.eventbus;

import java.lang.reflect.Method;

public class SubscriberMethod {
    final Method method;
    final ThreadMode threadMode;
    final Class<?> eventType;
    final int priority;
    final boolean sticky;
    String methodString;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
        // EventBus's own constructor only stores the arguments; this call is the one step the copy
        // adds, made once for every subscriber method built.
        method.setAccessible(true);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            checkMethodString();
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod) other;
            otherSubscriberMethod.checkMethodString();
            return methodString.equals(otherSubscriberMethod.methodString);
        } else {
            return false;
        }
    }

    private synchronized void checkMethodString() {
        if (methodString == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            methodString = builder.toString();
        }
    }

    @Override
    public int hashCode() {
        return method.hashCode();
    }
}
