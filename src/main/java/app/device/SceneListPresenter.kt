package app.device

import android.util.SparseArray
import androidx.databinding.ObservableField
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * Controls the list of scenes available to the device.
 */
class SceneListPresenter(
    internal val deviceSceneManager: SceneManager,
    val sceneAdapter: SceneListAdapter
) : NavigationEventSource {
    val sceneItems = ObservableField(true)
    val isInEditMode = ObservableField(false)
    val isBusy = ObservableField(false)
    val itemList = ObservableField(listOf<DeviceListItemModel>())
    val selectedName = ObservableField("")
    val isDeleting = ObservableField(false)
    val navigationEvents = PublishSubject.create<NavigationEvent>()
    val items = mutableListOf<DeviceListItemModel>()

    internal val errorMessages = PublishSubject.create<Pair<NavigationEvent, String>>()

    private val currentSceneSubjectForItems = PublishSubject.create<Pair<Int, NavigationEvent>>()

    override fun observeScenes(): Observable<NavigationEvent> {

        return Observables.combineLatest(
            observeSceneState(),
            isInEditMode.toRx().distinctUntilChanged()
        ) { (compatibleScenes, currentScene, selectedScene), inEditMode ->
            selectedName.set(selectedScene.getValue()?.description ?: "")

            buildViewModelList(
                compatibleScenes,
                currentScene,
                selectedScene,
                inEditMode
            )
        }.distinctUntilChanged { first, second ->
            first.size == second.size && first.containsAll(second)
        }.doOnNext { viewModel ->
            items.clear()
            items.addAll(viewModel)
            // False only when no compatible scenes exist.
            sceneItems.set(viewModel.isNotEmpty())
            sceneAdapter.setItems(viewModel)
        }.switchMap { viewModel ->
            combineLatestList(viewModel.map { vm ->
                vm.checkedForDelete.toRx().map { vm to it }
            }).doOnNext { checkedItems ->
                itemList.set(checkedItems.filter { (_, isCheckedForDelete) -> isCheckedForDelete }.map { it.first })
            }.map {
                viewModel
            }
        }.flatMap {
            // Index of the item that sent the last event
            var lastIndex = -1
            // A navigation event is paired with the index from the most recent item event. Before
            // any item event, that index is -1.
            currentSceneSubjectForItems.doOnNext {
                lastIndex = it.first
            }.mergeWith(navigationEvents.map { lastIndex to it })
        }
            // Events only pass while the device is not being configured
            .takeWhen(deviceSceneManager.configuringSubject) { !it }
            .switchMap { (index, event) ->
                when (event.id) {
                    DeviceListItemModel.selectEvent.id -> selectScene(index)
                    DeviceListItemModel.updateEvent.id -> removeScene(index)
                    DeviceListItemModel.renameEvent.id -> setCurrentScene(index)
                    currentSceneEvent.id -> activateCurrentScene()
                    // The request event is emitted first, and the done or error result follows it.
                    resetEvent.id -> resetScene().startWith(event)
                    zeroBoardEvent.id -> zeroBoard().startWith(event)
                    selectEvent.id -> observeCompatibleScenesFor(index).startWith(selectResultEvent)
                    else -> {
                        // Holds one value and never completes, so the switchMap stays on it until
                        // the next event arrives. A details event is translated to selectedEvent.
                        val subject = BehaviorSubject.create<NavigationEvent>()
                        var result: NavigationEvent = event
                        if (event.id == DeviceListItemModel.detailsEvent.id) {
                            result = selectedEvent
                        }
                        subject.onNext(result)
                        subject
                    }
                }
            }
    }

    private fun observeSceneState(): Observable<Triple<SparseArray<Scene>, Scene, Optional<Scene>>> {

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

    private fun observeSceneSelection(
        index: Int,
        checkDeleted: Boolean
    ): Observable<NavigationEvent> {

        return observeSceneState().flatMap { (compatibleScenes, currentScene, selectedScene) ->

            if (compatibleScenes[index] == selectedScene.getValue()) {
                Observable.empty<NavigationEvent>()
            } else {
                // This check applies only to the selectScene path. If a selected scene exists and
                // is not equivalent to the current scene, the call emits skipEvent instead of
                // activating. observeCompatibleScenesFor passes false and bypasses the check.
                val checkCondition: Boolean =
                    checkDeleted && !selectedScene.isNull() && !currentScene.equivalentTo(
                        selectedScene.get()
                    )
                if (checkCondition) {
                    return@flatMap Observable.just<NavigationEvent>(skipEvent)
                }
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
                            item.selected.set(event.isOnNext)
                        }
                    }
                    .onErrorResumeNext { t: Throwable ->
                        ErrorLog.get().error("Selection of scene failed %s", t)
                        // On failure, the error goes out through errorMessages with the scene
                        // description, or an empty string if the item is no longer in the adapter.
                        // The stream then ends without selectDoneEvent.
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

    private fun observeCompatibleScenesFor(index: Int): Observable<NavigationEvent> =
        observeSceneSelection(index, false)

    private fun setEditMode(editMode: Boolean) {
        // Matches by label against selectedName. If no label matches, nothing changes.
        sceneAdapter.items.find {
            it.label.get() == selectedName.get()
        }?.resetting?.set(editMode)
    }

    private fun setSceneLoading(index: Int, loading: Boolean) {
        sceneAdapter.findItemByIndex(index)?.visible?.set(loading)
    }

    private fun buildViewModelList(
        compatibleScenes: SparseArray<Scene>,
        currentScene: Scene,
        selectedScene: Optional<Scene>,
        inEditMode: Boolean
    ): List<DeviceListItemModel> {
        val viewModelList: MutableList<DeviceListItemModel> = ArrayList(compatibleScenes.size())

        for (i in 0 until compatibleScenes.size()) {
            val sceneObj = compatibleScenes.valueAt(i)
            val sceneIndex = compatibleScenes.keyAt(i)

            val description: String =
                sceneObj.description
            val selected = sceneObj == selectedScene.getValue()
            val viewModel = DeviceListItemModel(
                sceneIndex,
                description,
                currentSceneSubjectForItems,
                selected
            )

            if (sceneObj == selectedScene.getValue()) {
                viewModel.selected.set(true)
                // The selected item is marked focused only when it differs from the current scene.
                viewModel.focused.set(!currentScene.equivalentTo(sceneObj))
            }

            viewModel.locked.set(inEditMode)

            viewModelList.add(
                viewModel
            )
        }

        // Display order comes from the models' own ordering, not from SparseArray key order.
        return viewModelList.sorted()
    }

    private fun removeScene(index: Int): Observable<NavigationEvent> {
        return deviceSceneManager.updateSelectedScene()
            .toObservable()
            .onErrorResumeNext { t: Throwable ->
                ErrorLog.get().error("resetting of scene failed %s", t)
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
        // While this subscription is active, every new compatible-scene list pushes the scene at
        // index again and emits activateEvent again.
        return deviceSceneManager.observeCompatibleScenes()
            .switchMap { compatibleScenes ->
                deviceSceneManager.currentSceneSubject.onNext(compatibleScenes[index])
                Observable.just<NavigationEvent>(activateEvent)
            }
    }

    private fun activateCurrentScene(): Observable<NavigationEvent> {
        // firstElement takes one snapshot of the scene list, so deletions that change the list do
        // not start the deletes again. Any single failure replaces the whole batch with
        // removeErrorEvent.
        return deviceSceneManager.observeCompatibleScenes().firstElement().toObservable().flatMap { compatibleList ->
            combineLatestList(itemList.get().map { vm ->
                deviceSceneManager.deleteScene(compatibleList[vm.index]).toObservable()
            }).onErrorResumeNext { t: Throwable ->
                ErrorLog.get().error("removing of scene failed %s", t)
                errorMessages.onNext(
                    removeErrorEvent to if (itemList.get().size < 2) itemList.get()[0].description else ""
                )
                Observable.empty()
            }.map<NavigationEvent> {
                removeDoneEvent
            }
        }
    }

    private fun resetScene(): Observable<NavigationEvent> {
        return deviceSceneManager.resetSelectedScene()
            .toObservable()
            .onErrorResumeNext { t: Throwable ->
                ErrorLog.get().error("resetting of scene failed %s", t)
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
        return deviceSceneManager.zeroBoard()
            .toObservable()
            .doOnSubscribe { isBusy.set(true) }
            .doFinally { isBusy.set(false) }
            .onErrorResumeNext { t: Throwable ->
                ErrorLog.get().error("zeroing of board failed %s", t)
                errorMessages.onNext(zeroErrorEvent to "")
                Observable.empty()
            }
            .map<NavigationEvent> {
                zeroDoneEvent
            }
    }

    companion object {
        /**
         * Ids are handed out in declaration order from 10, so moving or inserting a line renumbers
         * every later event. Here selectDoneEvent is 10, selectResultEvent is 29, and the error
         * events run from 30 (selectErrorEvent) to 34 (updateErrorEvent). The dispatch in
         * observeScenes matches on these ids, so they must stay distinct.
         */
        private var eventIdCounter = 10
        private val selectDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val currentSceneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        private val removeDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val sceneSetEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val editOnEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val zeroBoardEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val updateEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        private val zeroDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val deleteEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val loadEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val deleteDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        private val selectedEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val resetEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val loadDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        private val resetDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        private val updateDoneEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        private val activateEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val selectEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        private val skipEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)
        @JvmField val selectResultEvent = NavigationEvent.ResultCodeEvent(eventIdCounter++)

        private val selectErrorEvent = NavigationEvent.ErrorEvent(eventIdCounter++, null)
        private val removeErrorEvent = NavigationEvent.ErrorEvent(eventIdCounter++, null)
        private val resetErrorEvent = NavigationEvent.ErrorEvent(eventIdCounter++, null)
        private val zeroErrorEvent = NavigationEvent.ErrorEvent(eventIdCounter++, null)
        private val updateErrorEvent = NavigationEvent.ErrorEvent(eventIdCounter++, null)
    }
}
