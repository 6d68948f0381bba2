package app.device

import android.annotation.SuppressLint
import android.content.Intent
import com.tellalin.pro.mix.R
import io.reactivex.functions.Consumer

/**
 * Drives the scenes screen: the edit toolbar, the five confirmation sheets (opened and closed by
 * their ScenesEvents key through indexMap), the error snackbars of the scene list, and the naming
 * fragment. A new scene named there returns result 500 with the name, saved changes to the
 * selected scene return 501.
 */
@SuppressLint("CheckResult")
class ScenesManagementCoordinator(
  activity: BaseBluetoothActivity,
  @JvmField val scenesViewModel: SceneListPresenter,
  @JvmField val toolbarViewModel: TitleViewModel,
  private val navigator: ScenesNavigator)
  : ChildCoordinator(
    activity.activityLifecycle(),
    scenesViewModel) {

  init {
    // The navigator is given this coordinator as its parent before any subscription starts, so
    // the naming fragment it shows reports back here.
    navigator.parentCoordinator = this

    RxTransformers.observeOnMainThread(RxSchedulers.bindToLifecycle(toolbarViewModel.navigationEvents(), activity.activityLifecycle()), null)
        .subscribe({
          val id = it.resultCode
          if (id == TitleViewModel.getEditEvent().resultCode) {
            toggleEditMode()
          } else if (id == TitleViewModel.getDeleteEvent().resultCode) {
            navigator.showMicrophoneChannel(indexMap[ScenesEvents.confirmationEvent()])
          } else if (id == TitleViewModel.getCloseEvent().resultCode) {
            // Close while editing only leaves edit mode; the activity finishes only when not
            // editing.
            if (scenesViewModel.isInEditMode.get()) {
              toggleEditMode()
            } else {
              navigator.activity.finish()
            }
          }
        }, { onError(it) })

    // Delete is offered only while some scene is checked for deletion.
    RxTransformers.observeOnMainThread(RxSchedulers.bindToLifecycle(ObservableStateKt.toObservables(scenesViewModel.sceneItems), activity.activityLifecycle()), null)
        .subscribe({
          toolbarViewModel.deleteEnabled.set(it.isNotEmpty())
        }, { onError(it) })

    RxTransformers.observeOnMainThread(RxSchedulers.bindToLifecycle(scenesViewModel.errorMessages, activity.activityLifecycle()), null)
        .subscribe({
          // A snackbar appears only for the error ids listed here; any other id returns from the
          // lambda and shows nothing.
          navigator.showSnackbar(when (it.first.resultCode) {
            SceneListPresenter.zeroErrorEvent.resultCode -> activity.resources.getString(
                R.string.zero_board_load_failed_message)
            SceneListPresenter.resetErrorEvent.resultCode ->
              activity.resources.getString(R.string.scene_reset_failed_notification)
            SceneListPresenter.removeErrorEvent.resultCode -> {
              // An empty scene name means several scenes were involved, so the general message is
              // used; otherwise the name is put into the single-scene message.
              if (it.second.isEmpty()) {
                activity.resources.getString(R.string.remove_multiple_scenes_failure_message)
              } else {
                String.format(activity.resources.getString(R.string.remove_single_scene_failure_message),
                                   it.second)
              }
            }
            SceneListPresenter.updateErrorEvent.resultCode ->
              if (it.second.isEmpty()) {
                "Failed to Save Changes to the selected scene"
              } else {
                String.format("Failed to save changes to %s.", it.second)
              }
            else -> return@subscribe
          })
        }, { onError(it) })
  }

  override fun bind(fragment: BaseBluetoothFragment, parent: FragmentCoordinator) {
    // The previous child subscription is disposed first, so only the most recently attached
    // child's events are handled.
    disposable?.dispose()
    disposable = RxTransformers.observeOnMainThread(RxSchedulers.bindToLifecycle(parent.getScreenStates(), lifecycleSource), null)
        .subscribe(
            Consumer<NavigationEvent> {
              when (it) {
                SceneNamingViewModel.getNewSceneAction() -> {
                  // The entered name is returned to the caller with result code 500, then the
                  // activity closes.
                  navigator.popBackStack2()
                  val sceneName = (parent.viewModel as SceneNamingViewModel).description.get()
                  val data = Intent()
                  data.putExtra("scene", sceneName)
                  navigator.activity.setResult(500, data)
                  navigator.activity.finish()
                }
                SceneNamingViewModel.getEditSceneAction() -> {
                  navigator.popBackStack2()
                }
                else -> Unit
              }
            },
            Consumer<Throwable> {
              AppLog.getLogger().error(it, "received error from child coordinator of " +
                  javaClass.canonicalName)
            })
  }

  override fun handleEvent(event: NavigationEvent) {
    when (event) {
      // Zero my board: confirm, then zero.
      SceneListPresenter.editOnEvent -> navigator.showMicrophoneChannel(indexMap[ScenesEvents.zeroBoardEvent()])
      SceneListPresenter.updateEvent -> {
        navigator.showInstrumentChannel(indexMap[ScenesEvents.zeroBoardEvent()])
        scenesViewModel.navigationEvents.onNext(SceneListPresenter.zeroBoardEvent)
      }
      SceneListPresenter.cancelOverrideEvent -> navigator.showInstrumentChannel(indexMap[ScenesEvents.zeroBoardEvent()])
      // Save new scene, or tell that the limit is reached.
      SceneListPresenter.deleteEvent ->
        navigator.showScenesNaming(SceneNamingFragment.Factory.newInstance2(navigator.activity.getString(R.string.save_new_scene_action), null))
      SceneListPresenter.maxScenesEvent -> navigator.showMicrophoneChannel(indexMap[ScenesEvents.sceneLimitEvent()])
      SceneListPresenter.deleteDoneEvent -> navigator.showInstrumentChannel(indexMap[ScenesEvents.sceneLimitEvent()])
      // A modified mix asks before a scene is applied over it.
      SceneListPresenter.skipEvent -> navigator.showMicrophoneChannel(indexMap[ScenesEvents.overwrittenEvent()])
      SceneListPresenter.selectResultEvent -> navigator.showInstrumentChannel(indexMap[ScenesEvents.overwrittenEvent()])
      // The selected scene can be reset to what was stored.
      SceneListPresenter.selectedEvent -> navigator.showMicrophoneChannel(indexMap[ScenesEvents.resetConfirmationEvent()])
      SceneListPresenter.resetEvent,
      SceneListPresenter.loadDoneEvent -> navigator.showInstrumentChannel(indexMap[ScenesEvents.resetConfirmationEvent()])
      // Removing the checked scenes.
      SceneListPresenter.sceneSetEvent -> navigator.showInstrumentChannel(indexMap[ScenesEvents.confirmationEvent()])
      SceneListPresenter.removeDoneEvent -> {
        navigator.showInstrumentChannel(indexMap[ScenesEvents.confirmationEvent()])
        if (scenesViewModel.isInEditMode.get()) {
          toggleEditMode()
        }
      }
      // Renaming the scene that was made current.
      SceneListPresenter.activateEvent -> {
        // This is null when no scene value is loaded, and null is passed to the naming screen
        // as it is.
        val existingName = scenesViewModel.deviceSceneManager.currentSceneSubject.value?.description
        navigator.showScenesNaming(SceneNamingFragment.Factory.newInstance2(navigator.activity.getString(R.string.scene_renaming_screen_title),
                existingName))
      }
      SceneListPresenter.updateDoneEvent -> {
        // Saved changes to the selected scene: result 501 with its name.
        val data = Intent()
        data.putExtra("scene", scenesViewModel.selectedName.get())
        navigator.activity.setResult(501, data)
        navigator.activity.finish()
      }
      else -> Unit
    }
  }

  override fun onError(throwable: Throwable) {
    AppLog.getLogger().error(throwable, "An error occurred when starting the ScenesManagementViewModel.")
  }

  private fun toggleEditMode() {
    // The list and the toolbar switch edit mode in step.
    val editMode = !scenesViewModel.isInEditMode.get()
    scenesViewModel.isInEditMode.set(editMode)
    toolbarViewModel.closeEnabled.set(editMode)
    toolbarViewModel.editEnabled.set(!editMode)
  }
}
