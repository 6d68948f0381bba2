/*
 * Finds the stored scene whose description equals the given name and saves the selected scene
 * there under that name, through saveScene. A failed Single comes back when there is no device, no
 * compatible list, or no scene with that name.
 */
package app.device;

import android.util.SparseArray;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

final class SceneByNameMapper<T, R> implements Function {
    final SceneManager sceneManager;
    final String name;
    final boolean skipCount;

    @Override
    public final Object apply(Object value) {
        Pair pair = (Pair) value;
        DeviceOptional deviceOptional = (DeviceOptional) pair.getFirst();
        Scene selected = (Scene) pair.getSecond();
        Device device = (Device) deviceOptional.getValue();
        if (device == null) {
            return Single.error((Throwable) (new IllegalStateException("no active device found")));
        }
        SparseArray compatibleScenes = (SparseArray) SceneManager.getCompatibleScenesSubject(sceneManager).getValue();
        if (compatibleScenes == null) {
            return Single.error((Throwable) (new IllegalStateException("user has no compatible scene")));
        }
        int size = compatibleScenes.size();
        int sceneIndex = -1;

        // The loop does not stop at a match, so with duplicate names the last matching position
        // wins. That position in the list is passed on as the target slot.
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(((Scene) compatibleScenes.get(compatibleScenes.keyAt(i))).description, name)) {
                sceneIndex = i;
            }
        }

        if (sceneIndex == -1) {
            return Single.error((Throwable) (new IllegalStateException("inconsistency between compatible scenes and selected scenes")));
        }
        // skipCount passes straight through, so when it is true saveScene leaves the stored count
        // and the other slots unchanged.
        return SceneManager.saveScene(sceneManager, sceneIndex, selected, name, device, skipCount);
    }

    SceneByNameMapper(SceneManager sceneManager, String name, boolean skipCount) {
        this.sceneManager = sceneManager;
        this.name = name;
        this.skipCount = skipCount;
    }
}
