/*
 * Reports a stepped setting as its total step count, the step currently selected and whether it is
 * enabled; all three are fixed at construction and echoed by toString.
 */
package com.tellalin.bmap.event.external.settings;

import com.tellalin.bmap.event.external.BaseExternalEvent;
import com.tellalin.bmap.interfaces.informational.PublicBmapEvent;

public class CncEvent extends BaseExternalEvent implements PublicBmapEvent {
    private final int numberOfSteps;
    private final int currentStep;
    private final boolean isEnabled;

    /**
     * Values are stored as given; nothing here checks that currentStep falls within numberOfSteps.
     */
    public CncEvent(int numberOfSteps, int currentStep, boolean isEnabled) {
        this.numberOfSteps = numberOfSteps;
        this.currentStep = currentStep;
        this.isEnabled = isEnabled;
    }

    public int getNumberOfSteps() {
        return numberOfSteps;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public String toString() {
        return "CncEvent{" +
                "numberOfSteps=" + numberOfSteps +
                ", currentStep=" + currentStep +
                ", isEnabled=" + isEnabled +
                '}';
    }
}
