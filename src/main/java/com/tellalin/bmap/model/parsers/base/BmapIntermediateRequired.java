package com.tellalin.bmap.model.parsers.base;

import android.content.Context;

import com.tellalin.bmap.event.EventBusManager;
import com.tellalin.bmap.interfaces.BmapInterface;

/**
 * This allows the class to determine if an interim/intermediate BmapInterface
 * is required and that another instance will help manage the settings, state
 * management and monitoring of the resource. The monitored resource will be
 * forwarded the BmapInterface through the following method
 */
public interface BmapIntermediateRequired {

    /**
     * The bridged usage functions that will enable working with a bridged module
     * that will monitor and make management decisions of another module.
     */
    interface BridgedUsage {

        /**
         * Gets the context.
         *
         * @return The context.
         */
        Context getContext();

        /**
         * Gets the bmap identifier associated to the bmap interface
         *
         * @return The bmap identifier associated to the bmap interface
         */
        String getBmapIdentifier();

        /**
         * Gets the event poster for general events.
         *
         * @return The event poster for general event.
         */
        EventBusManager.EventPoster getEventPoster();

        /**
         * Gets the bmap interface to leverage for communicating with the bmap device and interface.
         *
         * @return The bmap interface to leverage for communicating with the bmap device and interface.
         */
        BmapInterface getBmapInterface();
    }

    /**
     * Sets the interim/intermediate bmap interface.
     *
     * @param bridgedUsage The intermediate, interim bmap interface
     */
    void setInterimBmapInterface(BridgedUsage bridgedUsage);
}
