/*
 * Given the microphone presets indexed by id, walks the scene's channel configurations on channels
 * below 3 that name a microphone preset. For each one, MicPresetEntryMapper adds a slot step to
 * the shared steps list.
 */
package app.device;

import java.util.List;
import java.util.Map;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

final class MicPresetConfigMapper<T, R> implements Function {
    final Scene scene;
    final List steps;

    @Override
    public final Object apply(Object value) {
        Map micPresetsMap = (Map) value;
        return Observable.fromIterable((Iterable) this.scene.channelConfigurations)
            .filter((Predicate) MicPresetFilter.INSTANCE)
            .map((Function) (new MicPresetEntryMapper(this, micPresetsMap)));
    }

    MicPresetConfigMapper(Scene scene, List steps) {
        this.scene = scene;
        this.steps = steps;
    }
}
