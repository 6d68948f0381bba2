/*
 * Exposes the builders for the activity-level injector and for a second activity component.
 */
package app.device;

public interface ActivityComponent extends UiComponent, FeatureFlagComponent {
  ActivityInjector.Builder getInjectorBuilder();

  ActivityComponent2.Builder getComponentBuilder();
}
