/*
 * Writes each received Device's name into the view model's title, using the format string given at
 * construction.
 */
package app.device;

import java.util.Arrays;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class TitleConsumer<T> implements Consumer {
  @Override
  public final void accept(Object value) {
    Device device = (Device) value;

    ObservableState<String> title = this.viewModel.title;
    String format = this.format;
    Object[] args = new Object[]{device.getName()};

    // The device name is the sole format argument. "Reset %s" with "Speaker" gives "Reset
    // Speaker", and a format that needs two arguments throws MissingFormatArgumentException.
    String text = String.format(format, Arrays.copyOf(args, args.length));
    Intrinsics.checkNotNullExpressionValue(text, "java.lang.String.format(this, *args)");
    title.set(text);
  }

  public TitleConsumer(FactoryResetViewModel viewModel, String format) {
    this.viewModel = viewModel;
    this.format = format;
  }

  final FactoryResetViewModel viewModel;
  final String format;

}
