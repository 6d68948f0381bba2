package app.device;

/**
 * Base class of the view models that coordinators are bound to; each one supplies the navigation
 * events its coordinator handles.
 */
public abstract class BaseViewModel implements ViewModel {
}
