package app.device;

/**
 * Adds a boolean toggle state on top of the loading state; the no-argument constructor starts it
 * off.
 */
public class ToggleViewModel extends LoadingViewModel {
	public final ObservableState<Boolean> toggleState;

	public ToggleViewModel() {
		this(false);
	}

	public ToggleViewModel(boolean z) {
		this.toggleState = new ObservableState<Boolean>(Boolean.valueOf(z));
	}

	public final void setToggleState(boolean z) {
		PresentationLog.getLogger().debug("ToggleSwitchViewModel#setToggleState: %b", Boolean.valueOf(z));
		this.toggleState.set(Boolean.valueOf(z));
	}

	/**
	 * z2 is only logged and never affects the result; z goes straight into toggleState.
	 */
	public void handleCheckedChanged(boolean z, boolean z2) {
		PresentationLog.getLogger().debug("onCheckedChanged() - isToggled:%b, toggleByUser:%b", Boolean.valueOf(z), Boolean.valueOf(z2));
		onCheckedChanged3(z);
	}

	/**
	 * Same effect as setToggleState; only the log message differs.
	 */
	public final void onCheckedChanged3(boolean z) {
		PresentationLog.getLogger().debug("ToggleSwitchViewModel#onCheckedChanged: %b", Boolean.valueOf(z));
		this.toggleState.set(Boolean.valueOf(z));
	}
}
