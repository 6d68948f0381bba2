package app.device;

final class ChannelParamBuilder extends Lambda implements Function4<Observable<Integer>, Integer, Integer, Integer, Observable<ChannelParameterInfo>> {
    public static final ChannelParamBuilder INSTANCE = new ChannelParamBuilder();

    public static Observable toChannelParameter(Observable source, int channelId, int type) {
        Observable mapped = source.map((Function) (new ChannelParamMapper(channelId, type)));
        return mapped;
    }

    @Override
    public final Observable<ChannelParameterInfo> invoke(Observable<Integer> source, Integer channelId, Integer type, Integer totalSteps) {
        return toChannelParameter(source, channelId, type);
    }

    ChannelParamBuilder() {
        super(4);
    }
}
