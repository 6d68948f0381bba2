package app.device;

import com.tellalin.bmap.model.ConnectedBoseDevice;
import io.reactivex.Single;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the supplier only. Nothing in this class invokes it.
 * A null supplier is rejected at construction.
 */
public final class OpenConnectionHolder {
	private final Function0<Single<ConnectedBoseDevice>> openConnection;

	public OpenConnectionHolder(Function0<? extends Single<ConnectedBoseDevice>> openConnection) {
		Intrinsics.checkParameterIsNotNull(openConnection, "openConnection");
		this.openConnection = (Function0<Single<ConnectedBoseDevice>>) openConnection;
	}
}
