/*
 * Click callback for one category row: when invoked it ignores the view argument and pushes the
 * stored category name into the view model's slotClicks subject, so subscribers learn which
 * category was tapped.
 */
package app.device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import java.util.List;

final class CategoryClickHandler extends Lambda implements Function1 {
    final String name;
    final DemoModeViewModel viewModel;
    final List assignedSlots;

    @Override
    public final Object invoke(Object view) {
        this.viewModel.slotClicks.onNext(this.name);
        return Unit.INSTANCE;
    }

    CategoryClickHandler(String name, DemoModeViewModel viewModel, List assignedSlots) {
        super(1);
        this.name = name;
        this.viewModel = viewModel;
        this.assignedSlots = assignedSlots;
    }
}
