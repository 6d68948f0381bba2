/*
 * Builds the scene list screen's item view models from the device's compatible scenes, its current
 * scene, its selected scene and the edit mode, and keeps the adapter and the bound fields in step
 * with them. navigationEvents() is the single chain that carries both directions: state flows in
 * and becomes sorted SceneItem lists, and events from the items or from the navigationEvents
 * subject flow out through the handler methods. The handlers call the SceneManager and turn each
 * outcome into one of the companion's result events. Failures are logged and sent to errorMessages
 * as an error event with a description, so the main stream keeps running.
 */
package app.device

import android.util.SparseArray
import androidx.databinding.ObservableField
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Controls the list of scenes available to the device.
 */
class SceneListPresenter(
    internal val deviceSceneManager: SceneManager,
    val sceneAdapter: SceneListAdapter
) : BaseViewModel() {
    /**
     * True whenever the latest built list has at least one item.
     */
    @JvmField val isSelectable = ObservableField(true)
    @JvmField val isInEditMode = ObservableState(false)
    @JvmField val isBusy = ObservableField(false)
    /**
     * Items whose checkedForDelete flag is currently true; activateCurrentScene deletes exactly
     * these and reads the field with !!.
     */
    @JvmField val sceneItems = ObservableState(listOf<SceneItem>())
    /**
     * Description of the selected scene, or "" when none is selected; setEditMode finds the item
     * to flag by comparing labels with this value.
     */
    @JvmField val selectedName = ObservableField("")
    @JvmField val isDeleting = ObservableField(false)
    /**
     * Events pushed in from outside the items; each is paired with the index of the item that last
     * sent an event.
     */
    @JvmField val navigationEvents: PublishSubject<NavigationEvent> = PublishSubject.create<NavigationEvent>()
    /**
     * Copy of the list most recently handed to the adapter.
     */
    @JvmField val scenes = mutableListOf<SceneItem>()

    /**
     * Each pair holds an error event and a scene description, which is "" when no single scene can
     * be named.
     */
    @JvmField val errorMessages: PublishSubject<Pair<NavigationEvent, String>> = PublishSubject.create<Pair<NavigationEvent, String>>()

    /**
     * Handed to every SceneItem, which sends (index, event) pairs here; the index is the item's
     * SparseArray key, not its position.
     */
    private val currentSceneSubjectForItems = PublishSubject.create<Pair<Int, NavigationEvent>>()

    override fun navigationEvents(): Observable<NavigationEvent> {

        // Any change in scene state or edit mode rebuilds the whole list, and selectedName is
        // refreshed on each rebuild.
        return Observables.combineLatest(
            observeSceneState(),
            ObservableStateKt.toObservables(isInEditMode).distinctUntilChanged()
        ) { (compatibleScenes, currentScene, selectedScene), inEditMode ->
            selectedName.set(selectedScene.getValue()?.description ?: "")

            // The following distinctUntilChanged drops a rebuilt list with the same size whose
            // items are all contained in the previous one, so the adapter and the delete
            // subscriptions are not reset when nothing visible has changed.
            buildViewModelList(
                compatibleScenes,
                currentScene,
                selectedScene,
                inEditMode
            )
        }.distinctUntilChanged { first, second ->
            first.size == second.size && first.containsAll(second)
        }.doOnNext { viewModel ->
            scenes.clear()
            scenes.addAll(viewModel)
            isSelectable.set(viewModel.isNotEmpty())
            sceneAdapter.setItems(viewModel)
        }.switchMap { viewModel ->
            RxSchedulers.combineLatest(viewModel.map { vm ->
                ObservableStateKt.toObservables(vm.checkedForDelete).map { vm to it }
            }).doOnNext { checkedItems ->
                sceneItems.set(checkedItems.filter { (_, isCheckedForDelete) -> isCheckedForDelete }.map { it.first })
            }.map {
                // Hands the same list on once the checked flags have been combined, so the next
                // step re-subscribes only when the list itself changes.
                viewModel
            }
        }.switchMap {
            // Index of the item that sent the last event
            var lastIndex = -1
            // lastIndex is shared by the two merged sources and starts at -1, so an outside event
            // sent before any item event is paired with -1. For example, if item 3 sends (3,
            // renameEvent) and an outside event e follows, e travels on as (3, e).
            currentSceneSubjectForItems.doOnNext {
                lastIndex = it.first
            }.mergeWith(navigationEvents.map { lastIndex to it })
        }
            // Events only pass while the device is not being configured
            .withLatestFrom(deviceSceneManager.configuringSubject, BiFunction { event: Pair<Int, NavigationEvent>, configuring: Boolean -> event to configuring })
            .filter { !it.second }
            .map { it.first }
            .switchMap { (index, event) ->
                when (event.resultCode) {
                    // The first branch whose result code matches wins. Because this is a
                    // switchMap, a new event disposes the handler still running for the previous
                    // event, along with its doFinally cleanup.
                    SceneItem.selectEvent.resultCode -> selectScene(index)
                    SceneItem.updateEvent.resultCode -> removeScene(index)
                    SceneItem.renameEvent.resultCode -> setCurrentScene(index)
                    currentSceneEvent.resultCode -> activateCurrentScene()
                    // The triggering event is emitted first so the screen sees it before the done
                    // or error outcome.
                    resetEvent.resultCode -> resetScene().startWith(event)
                    zeroBoardEvent.resultCode -> zeroBoard().startWith(event)
                    // Runs the same selection as selectScene but without the check that can return
                    // skipEvent, and emits selectResultEvent first.
                    selectEvent.resultCode -> observeCompatibleScenesFor(index).startWith(selectResultEvent)
                    else -> {
                        // Unmatched events are replayed to the subscriber through a
                        // BehaviorSubject that never completes, and detailsEvent is turned into
                        // selectedEvent on the way.
                        val subject = BehaviorSubject.create<NavigationEvent>()
                        var result: NavigationEvent = event
                        if (event.resultCode == SceneItem.detailsEvent.resultCode) {
                            result = selectedEvent
                        }
                        subject.onNext(result)
                        subject
                    }
                }
            }
    }

    /**
     * Emits nothing until all three sources have produced a value, then emits again whenever any
     * one of them changes.
     */
    private fun observeSceneState(): Observable<Triple<SparseArray<Scene>, Scene, DeviceOptional<Scene>>> {

        return Observables.combineLatest(
            // Watch list of compatible scenes
            deviceSceneManager.observeCompatibleScenes(),

            // Current scene, ignoring equivalent updates
            deviceSceneManager.sceneStream.distinctUntilChanged { oldScene, currentScene ->
                oldScene.equivalentTo(currentScene)
            },

            // Observable for selected scene
            deviceSceneManager.observeSelectedScene().toObservable()
        ) { compatibleScenes, currentScene, selectedScene ->
            Triple(compatibleScenes, currentScene, selectedScene)
        }
    }

    private fun selectScene(index: Int): Observable<NavigationEvent> =
        observeSceneSelection(index, true)

    /**
     * Flat-maps the ongoing scene state, so every later state emission runs the check again and
     * can start another activation. When the scene under the key index is already the selected
     * one, nothing is emitted. With checkDeleted set, a selected scene that differs from the
     * current scene yields skipEvent, and no activation happens.
     */
    private fun observeSceneSelection(
        index: Int,
        checkDeleted: Boolean
    ): Observable<NavigationEvent> {

        return observeSceneState().flatMap { (compatibleScenes, currentScene, selectedScene) ->

            if (compatibleScenes[index] == selectedScene.getValue()) {
                Observable.empty<NavigationEvent>()
            } else {
                val checkCondition: Boolean =
                    checkDeleted && !selectedScene.isNull() && !currentScene.equivalentTo(
                        selectedScene.get()
                    )
                if (checkCondition) {
                    return@flatMap Observable.just<NavigationEvent>(skipEvent)
                }
                // On subscribe the item is marked busy and deselected. On a value, busy is cleared
                // and selected is set to true; on an error it is set to false; on completion
                // selected is left unchanged.
                deviceSceneManager.activateScene(compatibleScenes[index])
                    .doOnSubscribe {
                        sceneAdapter.findItemByIndex(index)?.let { item ->
                            trackLoading(item, LoadingState.LOADING_STARTED)
                            item.selected.set(false)
                        }
                    }
                    .toObservable()
                    .doOnEach { event ->
                        sceneAdapter.findItemByIndex(index)?.let { item ->
                            trackLoading(item, LoadingState.LOADING_COMPLETE)
                            if (!event.isOnComplete) item.selected.set(event.isOnNext)
                        }
                    }
                    .onErrorResumeNext { t: Throwable ->
                        AppLog.getLogger().error("Selection of scene failed %s", t)
                        // The error is reported with the item's description and the chain ends
                        // empty, so no selectDoneEvent is emitted.
                        errorMessages.onNext(
                            selectErrorEvent to (sceneAdapter.findItemByIndex(index)?.description ?: "")
                        )
                        Observable.empty()
                    }.map<NavigationEvent> {
                        selectDoneEvent
                    }
            }
        }
    }

    /**
     * Only LOADING_STARTED sets busy, and every other state clears it.
     */
    private fun trackLoading(item: SceneItem, state: LoadingState) {
        item.busy.set(state == LoadingState.LOADING_STARTED)
    }

    private fun observeCompatibleScenesFor(index: Int): Observable<NavigationEvent> =
        observeSceneSelection(index, false)

    /**
     * Only the first adapter item whose label equals selectedName is flagged; if none matches,
     * nothing changes.
     */
    private fun setEditMode(editMode: Boolean) {
        sceneAdapter.items.filterIsInstance<SceneItem>().find {
            it.label.get() == selectedName.get()
        }?.resetting?.set(editMode)
    }

    private fun setSceneLoading(index: Int, loading: Boolean) {
        sceneAdapter.findItemByIndex(index)?.visible?.set(loading)
    }

    /**
     * Goes through the SparseArray by position but gives each item its key as its index. The
     * result is sorted in SceneItem's natural order, so list order need not follow the keys.
     */
    private fun buildViewModelList(
        compatibleScenes: SparseArray<Scene>,
        currentScene: Scene,
        selectedScene: DeviceOptional<Scene>,
        inEditMode: Boolean
    ): List<SceneItem> {
        val viewModelList: MutableList<SceneItem> = ArrayList(compatibleScenes.size())

        for (i in 0 until compatibleScenes.size()) {
            val sceneObj = compatibleScenes.valueAt(i)
            val sceneIndex = compatibleScenes.keyAt(i)

            val description: String =
                sceneObj.description
            val selected = sceneObj == selectedScene.getValue()
            val viewModel = SceneItem(
                sceneIndex,
                description,
                currentSceneSubjectForItems,
                selected
            )

            // The selected item is also marked focused when the current scene is not equivalent to
            // it.
            if (sceneObj == selectedScene.getValue()) {
                viewModel.selected.set(true)
                viewModel.focused.set(!currentScene.equivalentTo(sceneObj))
            }

            viewModel.locked.set(inEditMode)

            viewModelList.add(
                viewModel
            )
        }

        return viewModelList.sorted()
    }

    /**
     * The index only drives the item's visible flag while the update runs, and doFinally clears
     * the flag on success, error or disposal.
     */
    private fun removeScene(index: Int): Observable<NavigationEvent> {
        return deviceSceneManager.updateSelectedScene()
            .toObservable()
            .onErrorResumeNext { t: Throwable ->
                AppLog.getLogger().error("resetting of scene failed %s", t)
                errorMessages.onNext(updateErrorEvent to "")
                Observable.empty()
            }
            .doOnSubscribe { setSceneLoading(index, true) }
            .doFinally { setSceneLoading(index, false) }
            .map<NavigationEvent> {
                updateDoneEvent
            }
    }

    private fun setCurrentScene(index: Int): Observable<NavigationEvent> {
        // Only the list at the time of the tap: the rename itself re-emits the list, which must not
        // open the naming screen again.
        return deviceSceneManager.observeCompatibleScenes()
            .take(1)
            .switchMap { compatibleScenes ->
                deviceSceneManager.currentSceneSubject.onNext(compatibleScenes[index])
                // Emits activateEvent once, after the scene for the key index has been pushed to
                // currentSceneSubject.
                Observable.just<NavigationEvent>(activateEvent)
            }
    }

    private fun activateCurrentScene(): Observable<NavigationEvent> {
        // Deletes the scene behind each checked item, looked up by its key in the first compatible
        // list. On failure the message names the scene only when exactly one item was checked; for
        // example, two checked items produce "".
        return deviceSceneManager.observeCompatibleScenes().firstElement().toObservable().flatMap { compatibleList ->
            RxSchedulers.combineLatest(sceneItems.get()!!.map { vm ->
                deviceSceneManager.deleteScene(compatibleList[vm.index]).toObservable()
            }).onErrorResumeNext { t: Throwable ->
                AppLog.getLogger().error("removing of scene failed %s", t)
                errorMessages.onNext(
                    removeErrorEvent to if (sceneItems.get()!!.size == 1) sceneItems.get()!![0].description else ""
                )
                Observable.empty()
            }.map<NavigationEvent> {
                removeDoneEvent
            }
        }
    }

    private fun resetScene(): Observable<NavigationEvent> {
        // The matching item is flagged as resetting for the whole call and unflagged in doFinally.
        return deviceSceneManager.resetSelectedScene()
            .toObservable()
            .onErrorResumeNext { t: Throwable ->
                AppLog.getLogger().error("resetting of scene failed %s", t)
                errorMessages.onNext(resetErrorEvent to "")
                Observable.empty()
            }
            .doOnSubscribe { setEditMode(true) }
            .doFinally { setEditMode(false) }
            .map<NavigationEvent> {
                resetDoneEvent
            }
    }

    private fun zeroBoard(): Observable<NavigationEvent> {
        // isBusy stays true from subscription until the call ends or is disposed.
        return deviceSceneManager.zeroBoard()
            .toObservable()
            .doOnSubscribe { isBusy.set(true) }
            .doFinally { isBusy.set(false) }
            .onErrorResumeNext { t: Throwable ->
                AppLog.getLogger().error("zeroing of board failed %s", t)
                errorMessages.onNext(zeroErrorEvent to "")
                Observable.empty()
            }
            .map<NavigationEvent> {
                zeroDoneEvent
            }
    }

    companion object {
        /**
         * Codes are handed out in declaration order from 10, so the 20 result events get 10 to 29.
         * Inserting or moving a line shifts every code after it.
         */
        private var eventIdCounter = 10
        @JvmField val selectDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val currentSceneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val removeDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val sceneSetEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val editOnEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val zeroBoardEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val updateEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        private val zeroDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val deleteEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val loadEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val deleteDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val selectedEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val resetEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val loadDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val resetDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val updateDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val activateEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val selectEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val skipEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val selectResultEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)

        /**
         * The five error events continue the sequence with codes 30 to 34, and the two sheet
         * events below get 35 and 36.
         */
        @JvmField val selectErrorEvent = NavigationEvent.ErrorEvent(eventIdCounter++, null)
        @JvmField val removeErrorEvent = NavigationEvent.ErrorEvent(eventIdCounter++, null)
        @JvmField val resetErrorEvent = NavigationEvent.ErrorEvent(eventIdCounter++, null)
        @JvmField val zeroErrorEvent = NavigationEvent.ErrorEvent(eventIdCounter++, null)
        @JvmField val updateErrorEvent = NavigationEvent.ErrorEvent(eventIdCounter++, null)

        // Sheet events the screen handles itself: the scene limit notice, and dismissing the
        // override warning.
        @JvmField val maxScenesEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val cancelOverrideEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
    }
}
