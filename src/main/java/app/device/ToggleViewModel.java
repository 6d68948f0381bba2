/*
 * Adds an observable on/off flag to the loading state inherited from LoadingViewModel. Each method
 * here logs the new value and then writes it straight into toggleState, and none of them reads or
 * changes the loading state.
 */
package app.device;

public class ToggleViewModel extends LoadingViewModel {
	public final ObservableState<Boolean> toggleState;

	public ToggleViewModel() {
		// Defaults to off.
		this(false);
	}

	public ToggleViewModel(boolean isToggled) {
		this.toggleState = new ObservableState<Boolean>(Boolean.valueOf(isToggled));
	}

	/**
	 * Stores the flag exactly as onCheckedChanged3 does; only the log message differs.
	 */
	public final void setToggleState(boolean isToggled) {
		PresentationLog.getLogger().debug("ToggleSwitchViewModel#setToggleState: %b", Boolean.valueOf(isToggled));
		this.toggleState.set(Boolean.valueOf(isToggled));
	}

	/**
	 * toggleByUser is only logged and never affects the result; isToggled goes straight into toggleState.
	 */
	public void handleCheckedChanged(boolean isToggled, boolean toggleByUser) {
		PresentationLog.getLogger().debug("onCheckedChanged() - isToggled:%b, toggleByUser:%b", Boolean.valueOf(isToggled), Boolean.valueOf(toggleByUser));
		// Delegates, so a single change writes two debug log lines.
		onCheckedChanged3(isToggled);
	}

	public final void onCheckedChanged3(boolean isToggled) {
		PresentationLog.getLogger().debug("ToggleSwitchViewModel#onCheckedChanged: %b", Boolean.valueOf(isToggled));
		this.toggleState.set(Boolean.valueOf(isToggled));
	}
}
