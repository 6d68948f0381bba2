/*
 * Consumer that, for each clip status it sees, pushes a follow-up status into a subject. A stream
 * fed back through that subject therefore keeps producing values.
 */
package app.device;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.jvm.internal.Intrinsics;
import com.tellalin.bmap.model.enums.SignalClipStatus;

final class ClipStatusCycler<T> implements Consumer {
    final BehaviorSubject mSubject;

    @Override
    public final void accept(Object value) {
        SignalClipStatus status = (SignalClipStatus) value;
        Enum current = (Enum) status;
        // The constant count comes from the value's own enum class and is passed along with the
        // value to Utils.nextEnum.
        Object[] enumConstants = current.getClass().getEnumConstants();
        if (enumConstants == null) {
            Intrinsics.throwNpe();
        }
        this.mSubject.onNext(Utils.nextEnum(current, enumConstants.length));
    }

    ClipStatusCycler(BehaviorSubject behaviorSubject) {
        this.mSubject = behaviorSubject;
    }
}
