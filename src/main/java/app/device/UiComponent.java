/*
 * Supplies the builders that create per-activity and per-fragment components.
 */
package app.device;

public interface UiComponent {
    ActivityComponent3.ActivityComponentBuilder getActivityComponentBuilder();

    FragmentComponent.FragmentComponentBuilder getFragmentComponentBuilder();
}
