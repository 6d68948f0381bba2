/*
 * Package-private holder that pairs a fixed device name with a replaceable MAC address string and
 * a Runnable. toString shows the name and address but not the Runnable.
 */
package com.tellalin.bmap.model;

class TrackedDevice {
    private final String deviceName;
    private String macAddress;
    /**
     * Can be swapped through setRunnable; this class never runs it.
     */
    private Runnable runnable;

    public TrackedDevice(String deviceName, String macAddress, Runnable runnable) {
        this.deviceName = deviceName;
        this.macAddress = macAddress;
        this.runnable = runnable;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public String toString() {
        return "TrackedDevice{" +
                "deviceName='" + deviceName + '\'' +
                ", macAddress='" + macAddress + '\'' +
                '}';
    }
}
