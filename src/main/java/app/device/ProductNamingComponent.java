/*
 * Injection component for ProductNamingActivity; its builder takes a ProductNamingModule before
 * build().
 */
package app.device;

import com.tellalin.honda.onboarding.ProductNamingActivity;

public interface ProductNamingComponent {
  void inject(ProductNamingActivity productNamingActivity);

  interface Builder {
    ProductNamingComponent build();
    Builder module(ProductNamingModule module);
  }
}
