/*
 * RecyclerView adapter base whose list is replaced through setItems. The diff from the shown list
 * to the new one is computed on the computation scheduler; then, on the main thread, the list is
 * swapped and the updates are dispatched. Each call disposes the diff still pending from the
 * previous call, so the latest list wins. Subclasses create and bind the view holders, and
 * getItemCount reads the current list.
 */
package app.device;

import io.reactivex.schedulers.Schedulers;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * A simple List based adapter which also uses DiffUtil to determine the diff required
 * when the data set changes so that we only need to send a partial update.
 */
public abstract class DiffingListAdapter<VH extends RecyclerView.ViewHolder, T>
        extends RecyclerView.Adapter<VH> {
    /**
     * Diff still in flight from the last setItems call, or null before the first call. It is
     * replaced on every call.
     */
    private Disposable pendingSubscription;

    @NotNull
    public List<? extends T> items = CollectionsKt.emptyList();
    /**
     * When non-null, this adapter receives the diff updates in place of this one.
     */
    RecyclerView.Adapter<?> delegateAdapter;

    public final synchronized void setItems(@NotNull final List<? extends T> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        // Disposing drops the superseded diff before its result is applied, so a stale list is not
        // laid over this newer one.
        Disposable pending = this.pendingSubscription;
        if (pending != null) {
            pending.dispose();
        }

        Single<DiffUtil.DiffResult> diffSingle = Single.fromCallable(new Callable<DiffUtil.DiffResult>() {
            @Override
            public DiffUtil.DiffResult call() {
                // items is read when the diff runs, not when setItems was called, so after a
                // disposed call the diff still starts from the list actually shown.
                return DiffUtil.calculateDiff(new ItemDiffCallback(items, value));
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        Consumer<DiffUtil.DiffResult> onDiff = new Consumer<DiffUtil.DiffResult>() {
            @Override
            public final void accept(DiffUtil.DiffResult diff) {
                // The field changes before dispatch so that getItemCount already reports the new
                // size when RecyclerView reacts to the notifications.
                items = value;
                RecyclerView.Adapter<?> target = delegateAdapter;
                if (target == null) {
                    target = DiffingListAdapter.this;
                }

                diff.dispatchUpdatesTo(target);
            }
        };
        // Errors from the diff go to the ErrorLogger held by UiScheduler.
        Function1 errorHandler = new ErrorReportingReference(UiScheduler.getScheduler());

        Disposable disposable = diffSingle.subscribe(onDiff, new ErrorConsumer2(errorHandler));
        this.pendingSubscription = disposable;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Matches items by equals only. Since areContentsTheSame is fixed to true, a matched item is
     * reported as kept or moved, never as changed.
     */
    public final class ItemDiffCallback extends DiffUtil.Callback {
        private final List<T> oldItems;
        private final List<T> newItems;

        public ItemDiffCallback(@NotNull final List<? extends T> oldData,
                                @NotNull List<? extends T> newData) {
            Intrinsics.checkParameterIsNotNull(oldData, "oldData");
            Intrinsics.checkParameterIsNotNull(newData, "newData");
            this.oldItems = (List<T>) oldData;
            this.newItems = (List<T>) newData;
        }

        @Override
        public Object getChangePayload(
                int oldItemPosition,
                int newItemPosition) {
            return Unit.INSTANCE;
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return Intrinsics.areEqual(this.oldItems.get(oldItemPosition), this.newItems.get(newItemPosition));
        }

        /** Items that are the same are always treated as unchanged. */
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return true;
        }
    }
}
