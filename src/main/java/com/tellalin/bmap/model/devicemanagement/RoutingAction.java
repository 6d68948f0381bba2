/*
 * Routing direction with numeric codes, DOWN as 0 and UP as 1. A companion maps an integer code
 * back to its constant.
 */
package com.tellalin.bmap.model.devicemanagement;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum RoutingAction {
    DOWN(0), UP(1);

    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
    private final int value;

    private RoutingAction(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {

        /**
         * The marker-taking constructor only delegates to the private one, and the static field
         * passes null for the marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Falls back to UP when no action has the given value
        public final RoutingAction invoke(int value) {
            RoutingAction[] actions = RoutingAction.values();
            RoutingAction match = null;
            int index = 0;

            // A linear scan in declaration order takes the first action whose value matches, so 0
            // gives DOWN and 1 gives UP.
            for(int length = actions.length; index < length; ++index) {
                RoutingAction element = actions[index];
                if (element.getValue() == value) {
                    match = element;
                    break;
                }
            }
            RoutingAction result;
            if (match == null) {
                result = RoutingAction.UP;
            } else {
                result = match;
            }
            return result;
        }
    }
}
