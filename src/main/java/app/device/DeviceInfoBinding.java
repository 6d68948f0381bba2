/*
 * Holds the connection-help item that a concrete binding shows; setDeviceInfo is the only way to
 * supply it.
 */
package app.device;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DeviceInfoBinding extends ViewDataBinding {

  protected ConnectionHelpItemViewModel mDeviceInfo;

  protected DeviceInfoBinding(Object _bindingComponent, View _root
      ) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setDeviceInfo(@Nullable ConnectionHelpItemViewModel deviceInfo);
}
