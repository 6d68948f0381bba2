/*
 * Callback interface with two hooks, for an action view collapsing and expanding.
 */
package app.device;

public interface ActionViewListener {
	void onActionViewCollapsed();
	void onActionViewExpanded();
}
