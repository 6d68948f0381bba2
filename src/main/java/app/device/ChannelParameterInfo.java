/*
 * Holds four integer values describing one channel parameter as an immutable value object, with
 * field-by-field equality, a matching hash and a readable string form; no range checks are made,
 * so any int values, even a currentStep above totalSteps, are stored as given.
 */
package app.device;

public final class ChannelParameterInfo {
    public final int channelId;
    public final int parameterType;
    public final int currentStep;
    public final int totalSteps;

    public ChannelParameterInfo(int channelId, int parameterType, int currentStep, int totalSteps) {
        this.channelId = channelId;
        this.parameterType = parameterType;
        this.currentStep = currentStep;
        this.totalSteps = totalSteps;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj instanceof ChannelParameterInfo)
            return channelId == ((ChannelParameterInfo) obj).channelId &&
                    parameterType == ((ChannelParameterInfo) obj).parameterType &&
                    currentStep == ((ChannelParameterInfo) obj).currentStep &&
                    totalSteps == ((ChannelParameterInfo) obj).totalSteps;
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, so equal objects hash alike;
        // for 1, 2, 3, 4 the running value is 1, 33, 1026, then 31810, and larger inputs simply
        // wrap on overflow.
        int result = channelId;
        result = 31 * result + parameterType;
        result = 31 * result + currentStep;
        result = 31 * result + totalSteps;
        return result;
    }

    @Override
    public final String toString() {
        return "ChannelParameterInfo(channelId=" + channelId + ", parameterType=" + parameterType + ", currentStep=" + currentStep + ", totalSteps=" + totalSteps + ")";
    }
}
