package app.device

import android.annotation.SuppressLint
import android.content.Intent
import com.tellalin.pro.mix.R
import io.reactivex.functions.Consumer

@SuppressLint("CheckResult")
class ScenesManagementCoordinator(
  activity: BaseBluetoothActivity,
  val viewModel: ScenesManagementViewModel,
  val toolbarViewModel: ToolbarViewModel,
  private val navigator: ScenesNavigator)
  : ChildCoordinator<ScenesManagementViewModel>(
    activity.activityLifecycle(),
    viewModel) {

  init {
    // The navigator is given this coordinator as its parent before any subscription starts, so
    // navigation it triggers can report back here.
    navigator.parentCoordinator = this

    RxTransformers.compose<NavigationEvent>(toolbarViewModel.screenStates(), null)
        .observeOn(activity.activityLifecycle())
        .subscribe({
          val id = it.id
          if (id == ToolbarViewModel.editEvent().id) {
            toggleEditMode()
          } else if (id == ToolbarViewModel.backEvent().id) {
            // Back while editing only leaves edit mode and returns to the scenes list; the
            // activity finishes only when not editing. This assumes editMode has been set.
            if (viewModel.editMode.get()!!) {
              toggleEditMode()
              navigator.navigateTo(indexMap[ScenesManagementViewModel.scenesEvent()])
            } else {
              navigator.activity.finish()
            }
          } else if (id == ToolbarViewModel.doneEvent().id) {
            completeAndNavigate()
          }
        }, {})

    RxTransformers.compose(viewModel.scenes.toObservable(), null)
        .observeOn(activity.activityLifecycle())
        .subscribe {
          // The toolbar's hasScenes flag follows the scene list and is false for an empty list.
          toolbarViewModel.hasScenes.set(it.isNotEmpty())
        }

    RxTransformers.compose(viewModel.canSave.toObservable(), null)
            .observeOn(activity.activityLifecycle())
            .subscribe {
              // This assumes canSave never emits null.
              toolbarViewModel.canSave.set(it!!)
            }
    RxTransformers.compose(viewModel.errorEvents, null)
        .observeOn(activity.activityLifecycle())
        .subscribe {
          // A snackbar appears only for the error ids listed here; any other id returns from the
          // lambda and shows nothing.
          navigator.showSnackbar(when (it.first.id) {
            ScenesManagementViewModel.zeroBoardLoadFailedEvent().id -> activity.resources.getString(
                R.string.zero_board_load_failed_message)
            ScenesManagementViewModel.sceneResetFailedEvent().id ->
              activity.resources.getString(R.string.scene_reset_failed_notification)
            ScenesManagementViewModel.removeScenesFailedEvent().id -> {
              // An empty scene name means several scenes were involved, so the general message is
              // used; otherwise the name is put into the single-scene message.
              if (it.second.isEmpty()) {
                activity.resources.getString(R.string.remove_multiple_scenes_failure_message)
              } else {
                String.format(activity.resources.getString(R.string.remove_single_scene_failure_message),
                                   it.second)
              }
            }
            ScenesManagementViewModel.saveChangesFailedEvent().id ->
              if (it.second.isEmpty()) {
                "Failed to Save Changes to the selected scene"
              } else {
                String.format("Failed to save changes to %s.", it.second)
              }
            else -> return@subscribe
          })
        }
  }

  override fun attachChildCoordinator(fragment: BaseBluetoothFragment<SceneNamingViewModel>,
                 coordinator: FragmentCoordinator<SceneNamingViewModel>) {
    // The previous child subscription is disposed first, so only the most recently attached
    // child's events are handled.
    disposable?.dispose()
    disposable = coordinator.screenStates()
        .observeOn(lifecycleSource)
        .subscribe(
            Consumer<NavigationEvent> {
              when (it) {
                SceneNamingViewModel.saveEvent() -> {
                  // finish and return result
                  navigator.popBackStack()
                  // The entered name is returned to the caller with result code 500, then the
                  // activity closes.
                  val sceneName = (coordinator.viewModel as SceneNamingViewModel).sceneName.get()!!
                  val data = Intent()
                  data.putExtra("scene", sceneName)
                  navigator.activity.setResult(500, data)
                  navigator.activity.finish()
                }
                SceneNamingViewModel.cancelEvent() -> {
                  navigator.popBackStack()
                }
                else -> Unit
              }
            },
            Consumer<Throwable> {
              AppLog.getLogger().error(it, "received error from child coordinator of " +
                  javaClass.canonicalName)
            })
  }

  override fun onEvent(event: NavigationEvent) {
    when (event) {
      ScenesManagementViewModel.closeEvent() -> navigator.activity.finish()
      ScenesManagementViewModel.scenesEvent(),
      ScenesManagementViewModel.scenesBackEvent(),
      ScenesManagementViewModel.scenesCancelEvent() ->
        navigator.navigateTo(indexMap[ScenesManagementViewModel.scenesEvent()])
      ScenesManagementViewModel.sceneDetailsEvent() -> {
        // Completion is signalled first, then the back stack is popped to this screen's index.
        signalCompletion()
        navigator.popBackTo(indexMap[ScenesManagementViewModel.sceneDetailsEvent()])
      }
      ScenesManagementViewModel.sceneDetailsBackEvent(),
      ScenesManagementViewModel.sceneDetailsCancelEvent(),
      ScenesManagementViewModel.sceneDetailsOpenEvent() ->
        navigator.navigateTo(indexMap[ScenesManagementViewModel.sceneDetailsEvent()])
      ScenesManagementViewModel.relaunchEvent() -> {
        // finish and return result
        val sceneName = viewModel.sceneName.get()!!
        val data = Intent()
        data.putExtra("scene", sceneName)
        // Result code 501 tells the caller this is a relaunch, unlike the 500 sent after naming a
        // scene.
        navigator.activity.setResult(501, data)
        navigator.activity.finish()
      }

      ScenesManagementViewModel.sceneEditorEvent() -> {
        signalCompletion()
        navigator.popBackTo(indexMap[ScenesManagementViewModel.sceneEditorEvent()])
      }
      ScenesManagementViewModel.sceneEditorOpenEvent() ->
        navigator.navigateTo(indexMap[ScenesManagementViewModel.sceneEditorEvent()])
      ScenesManagementViewModel.saveNewSceneEvent() -> {
        navigator.showScenesNaming(SceneNamingFragment.Factory.newInstance(navigator.activity.getString(R.string.save_new_scene_action), null))
      }
      ScenesManagementViewModel.sceneOptionsEvent() -> {
        signalCompletion()
        navigator.popBackTo(indexMap[ScenesManagementViewModel.sceneOptionsEvent()])
      }
      ScenesManagementViewModel.sceneOptionsOpenEvent() ->
        navigator.navigateTo(indexMap[ScenesManagementViewModel.sceneOptionsEvent()])
      ScenesManagementViewModel.sceneSelectionEvent() -> {
        signalCompletion()
        navigator.popBackTo(indexMap[ScenesManagementViewModel.sceneSelectionEvent()])
      }
            ScenesManagementViewModel.sceneSelectionOpenEvent(),
            ScenesManagementViewModel.sceneSelectionBackEvent() ->
                navigator.navigateTo(indexMap[ScenesManagementViewModel.sceneSelectionEvent()])
            ScenesManagementViewModel.finishEvent() ->
                navigator.activity.finish()
        ScenesManagementViewModel.renameSceneEvent() -> {
            // This is null when no scene value is loaded, and null is passed to the naming screen
            // as it is.
            val existingName = viewModel
                .sceneDetails
                .scene
                .value?.run {
                    this.description
                }

            navigator.showScenesNaming(SceneNamingFragment.Factory.newInstance(navigator.activity.getString(R.string.scene_renaming_screen_title),
                    existingName
                ))
        }
    }
  }

  override fun onError(error: Throwable) {
    AppLog.getLogger().error(error, "An error occurred when starting the ScenesManagementViewModel.")
  }

  private fun signalCompletion() {
    viewModel.completionSignal.set(true)
    // notifyChanged makes observers run even when completionSignal was already true. A plain set
    // to an equal value would not notify them.
    viewModel.completionSignal.notifyChanged()
  }

  private fun toggleEditMode() {
    // Both flags are flipped together so the view model and the toolbar switch edit mode in step.
    viewModel.editMode.set(!viewModel.editMode.get()!!)
    toolbarViewModel.editToggle.set(!toolbarViewModel.editToggle.get()!!)

    // On entering edit mode, the toolbar copies the current canSave value, so its save state is
    // right without waiting for the next change.
    if (toolbarViewModel.editToggle.get()!!) {
      toolbarViewModel.canSave.set(viewModel.canSave.get())
    }
  }

  private fun completeAndNavigate() {
    signalCompletion()
    navigator.popBackTo(indexMap[ScenesManagementViewModel.scenesEvent()])
  }
}
