/*
 * Binds a fixed position to a click. Each click calls the callback's onIndexClicked with the index
 * given at construction.
 */
package app.device;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
  @Override
  public final void onClick(View v) {
    this.callback.onIndexClicked(this.index);
  }


  public IndexClickListener(IndexClickListener.Listener callback, int index) {
    this.callback = callback;
    this.index = index;
  }

  public interface Listener {
    void onIndexClicked(int index);
  }


  final Listener callback;
  final int index;


}
