/*
 * Binds the Bluetooth connections screen to three view models: a toolbar model, a list adapter and
 * a DeviceListViewModel whose observable flags decide which views and bottom sheets are shown.
 * Setters and observable callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits under the lock, re-reads and re-registers only the
 * affected observables, and pushes the results into the views. Clicks run the other way: each
 * IndexClickListener carries an index, onIndexClicked turns it into a write on the bottom view
 * model, and that write comes back as a dirty bit. The constructor must end with invalidateAll so
 * the first pass sets every static text and listener.
 */
package app.device

import android.text.Html
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.tellalin.honda.ui.view.ThreeButtonBottomView
import com.tellalin.honda.ui.view.TwoButtonBottomView
import com.tellalin.honda.ui.view.toolbar.ToolbarView
import com.tellalin.pro.mix.R
import com.google.android.material.appbar.AppBarLayout

/**
 * Implements IndexClickListener.Listener so that thirteen click listeners share one callback,
 * onIndexClicked, and are told apart by the index each was given at construction.
 */
class BluetoothConnectionsBinding : BottomButtonsScreenBinding, IndexClickListener.Listener {
    /**
     * Bits 0 to 9 (values 1 to 512) track the ten registered observables. 1024, 2048 and 4096
     * track the three view model setters, and 8192 marks a full rebind. 16384 and 32768 are used
     * only inside executeBindings to pick a branch. The field starts with every bit set, and the
     * constructor then narrows it to 8192 through invalidateAll.
     */
    private var mDirtyFlags: Long = -1

    private val bluetoothConnectionsRoot : CoordinatorLayout
    private val toolbar : ToolbarView
    private val overlayFrame : FrameLayout

    private val onAddDeviceClick : View.OnClickListener
    private val onConfirmClickP : View.OnClickListener
    private val onDeviceRowClick : View.OnClickListener
    private val onConfirmClickN : View.OnClickListener
    private val onDismissP : View.OnClickListener
    private val onActionTwoClick : View.OnClickListener
    private val onDismissListener : View.OnClickListener
    private val onDeviceCardClick : View.OnClickListener
    private val onDismissO : View.OnClickListener
    private val onActionOneClick : View.OnClickListener
    private val onDismissN : View.OnClickListener
    private val onConfirmMaxDevices : View.OnClickListener
    private val onConfirmO : View.OnClickListener

    /**
     * mapBindings collects 19 views into slots 0 to 18 of an array, and the private constructor
     * relies on that slot order when it casts each entry.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds))

    /**
     * Each cast depends on the slot mapBindings assigned, so a layout change that moves a view to
     * another slot fails here with a ClassCastException or binds the wrong view.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, bindings[9] as Button, bindings[15] as AppBarLayout, bindings[16] as ConstraintLayout, bindings[6] as Button, bindings[14] as ThreeButtonBottomView, bindings[8] as TextView, bindings[3] as View, bindings[4] as TextView, bindings[5] as FrameLayout, bindings[2] as RecyclerView, bindings[17] as ProgressBar, bindings[10] as TwoButtonBottomView, bindings[18] as View, bindings[12] as TwoButtonBottomView, bindings[13] as TwoButtonBottomView, bindings[11] as TwoButtonBottomView) {
        this.secondaryButton.setTag(null)
        this.primaryButton.setTag(null)
        this.threeButtonBar.setTag(null)
        this.titleText.setTag(null)
        this.divider.setTag(null)
        this.subtitleText.setTag(null)
        this.contentContainer.setTag(null)
        this.listView.setTag(null)
        this.firstButtonBar.setTag(null)
        this.bluetoothConnectionsRoot = bindings[0] as CoordinatorLayout
        this.bluetoothConnectionsRoot.setTag(null)
        this.toolbar = bindings[1] as ToolbarView
        this.toolbar.setTag(null)
        this.overlayFrame = bindings[7] as FrameLayout
        this.overlayFrame.setTag(null)
        this.secondButtonBar.setTag(null)
        this.thirdButtonBar.setTag(null)
        this.fourthButtonBar.setTag(null)
        // setRootTag ties this binding to the root view so the binding can later be looked up from
        // that view.
        setRootTag(root)
        // These indices must match the branches of onIndexClicked. For example, index 2 on
        // titleText sets isStreaming to true, and index 3 on secondaryButton sets it back to
        // false.
        this.onAddDeviceClick = IndexClickListener(this, 2)
        this.onConfirmClickP = IndexClickListener(this, 5)
        this.onDeviceRowClick = IndexClickListener(this, 3)
        this.onConfirmClickN = IndexClickListener(this, 7)
        this.onDismissP = IndexClickListener(this, 6)
        this.onActionTwoClick = IndexClickListener(this, 12)
        this.onDismissListener = IndexClickListener(this, 13)
        this.onDeviceCardClick = IndexClickListener(this, 1)
        this.onDismissO = IndexClickListener(this, 10)
        this.onActionOneClick = IndexClickListener(this, 11)
        this.onDismissN = IndexClickListener(this, 8)
        this.onConfirmMaxDevices = IndexClickListener(this, 4)
        this.onConfirmO = IndexClickListener(this, 9)
        // Sets only the 8192 bit. Every mask that guards a view update in executeBindings contains
        // 8192, so the first pass evaluates all of them.
        this.invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, because 8192 alone already reaches every block and any
            // older bits would add nothing.
            this.mDirtyFlags = 8192
        }
        this.requestRebind()
    }

    /**
     * Stays true from the moment a setter or a field change sets a bit until executeBindings
     * zeroes the flags.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return this.mDirtyFlags != 0L
        }
    }

    /**
     * Bit 1024 reaches only the toolbar block (mask 9216 = 8192 + 1024), so a new toolbar model
     * rebinds nothing else.
     */
    override fun setViewModel(viewModel: ToolbarViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 1024L
        }
        this.notifyPropertyChanged(BR.viewModel)
        super.requestRebind()
    }

    /**
     * Bit 2048 feeds only the adapter block (mask 10240 = 8192 + 2048), so the RecyclerView gets
     * the new adapter without any observable being re-read.
     */
    override fun setContentViewModel(contentViewModel: app.ItemAdapter?) {
        this.contentViewModel = contentViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 2048L
        }
        this.notifyPropertyChanged(BR.contentViewModel)
        super.requestRebind()
    }

    /**
     * Bit 4096 is in mask 13311 and in every per-observable mask, so replacing bottomViewModel
     * re-reads and re-registers all ten observables from the new instance.
     */
    override fun setBottomViewModel(bottomViewModel: DeviceListViewModel?) {
        this.bottomViewModel = bottomViewModel
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 4096L
        }
        this.notifyPropertyChanged(BR.bottomViewModel)
        super.requestRebind()
    }

    /**
     * index is the slot passed to updateRegistration in executeBindings, and slot n sets bit 1 shl
     * n. For example, slot 5, the product name, sets 32. An unknown slot returns false, so no
     * rebind is requested.
     */
    override fun onFieldChange(index: Int, `object`: Any?, value: Int): Boolean {
        when (index) {
            0 -> return this.onChangeFlag0(value)
            1 -> return this.onChangeFlag1(value)
            2 -> return this.onChangeFlag2(value)
            3 -> return this.onChangeFlag3(value)
            4 -> return this.onChangeFlag4(value)
            5 -> return this.onChangeFlag5(value)
            6 -> return this.onChangeFlag6(value)
            7 -> return this.onChangeFlag7(value)
            8 -> return this.onChangeFlag8(value)
            9 -> return this.onChangeFlag9(value)
            else -> return false
        }
    }

    /**
     * Marks the bit only when the reported property id is 0; any other id is ignored and returns
     * false. A true result lets the base class schedule a rebind. The other nine handlers follow
     * the same pattern with their own bit.
     */
    private fun onChangeFlag0(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 1L
                return true
            }
        } else {
            return false
        }
    }

    private fun onChangeFlag1(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 2L
                return true
            }
        } else {
            return false
        }
    }

    private fun onChangeFlag2(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 4L
                return true
            }
        } else {
            return false
        }
    }

    private fun onChangeFlag3(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 8L
                return true
            }
        } else {
            return false
        }
    }

    private fun onChangeFlag4(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 16L
                return true
            }
        } else {
            return false
        }
    }

    private fun onChangeFlag5(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 32L
                return true
            }
        } else {
            return false
        }
    }

    private fun onChangeFlag6(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 64L
                return true
            }
        } else {
            return false
        }
    }

    private fun onChangeFlag7(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 128L
                return true
            }
        } else {
            return false
        }
    }

    private fun onChangeFlag8(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 256L
                return true
            }
        } else {
            return false
        }
    }

    private fun onChangeFlag9(index: Int): Boolean {
        if (index == 0) {
            synchronized(this) {
                this.mDirtyFlags = this.mDirtyFlags or 512L
                return true
            }
        } else {
            return false
        }
    }

    /**
     * Copies and zeroes the flags under the lock. A change that arrives while the views are being
     * updated then sets fresh bits and causes another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0L
        }

        val viewModel = this.viewModel
        val contentViewModel = this.contentViewModel
        val bottomViewModel = this.bottomViewModel
        // Each local keeps its default (null or false) when its block is skipped. The view updates
        // below are guarded by the same masks, so a default is never written to a view unless its
        // source was re-read.
        var isRemoveDeviceSelected: ObservableState<Boolean>? = null
        var isRemoveDeviceSelectedValue: Boolean? = null
        var isRemoveDeviceNotSelected = false
        var isListEmptyValue: Boolean? = null
        var isListNotEmpty = false
        var isConnectedStateValue = false
        var isDisconnectedStateValue = false
        var isPairingImpossibleValue = false
        var saveEnabledValue = false
        var saveDisabled = false
        var isConnectedAndNamedValue = false
        var isPairingInProgressValue = false
        var disconnectRemoveText: String? = null
        var disconnectRemoveStreamingText: String? = null
        var removeText: String? = null
        // 13311 = 8192 + 4096 + 1023, covering the full rebind, the bottom view model and all ten
        // observable bits. Only a toolbar-only or adapter-only change skips this whole section.
        if (dirtyFlags and 13311L != 0L) {
            if (dirtyFlags and 12289L != 0L) {
                if (bottomViewModel != null) {
                    isRemoveDeviceSelected = bottomViewModel.isStreaming
                }
                // Registering slot 0 makes later changes to isStreaming arrive at onFieldChange
                // with index 0, and a null observable clears the slot.
                this.updateRegistration(0, isRemoveDeviceSelected)
                if (isRemoveDeviceSelected != null) {
                    isRemoveDeviceSelectedValue = isRemoveDeviceSelected.get()
                }
                // safeUnbox turns a null Boolean into false, so with no view model or no value
                // isRemoveDeviceNotSelected becomes true.
                isRemoveDeviceNotSelected = !ViewDataBinding.safeUnbox(isRemoveDeviceSelectedValue)
            }
            if (dirtyFlags and 12290L != 0L) {
                var isConnectedState: ObservableState<Boolean>? = null
                if (bottomViewModel != null) {
                    isConnectedState = bottomViewModel.isConnectedState
                }
                this.updateRegistration(1, isConnectedState)
                isConnectedStateValue = ViewDataBinding.safeUnbox(isConnectedState?.get())
            }
            // Mask 12293 includes bit 0 as well as bit 2. This block therefore reruns when
            // isStreaming changes, because titleText visibility combines both values.
            if (dirtyFlags and 12293L != 0L) {
                var isListEmpty: ObservableState<Boolean>? = null
                if (bottomViewModel != null) {
                    isListEmpty = bottomViewModel.isListEmpty
                }
                this.updateRegistration(2, isListEmpty)
                isListEmptyValue = isListEmpty?.get()
                isListNotEmpty = !ViewDataBinding.safeUnbox(isListEmptyValue)
                // Records which branch applies. 32768 is set when the list has entries, so
                // isStreaming is read below. 16384 is set when the list is empty, in which case
                // titleText is hidden whatever the streaming state.
                if (isListNotEmpty) {
                    dirtyFlags = dirtyFlags or 32768L
                } else {
                    dirtyFlags = dirtyFlags or 16384L
                }
            }
            if (dirtyFlags and 12296L != 0L) {
                var isDisconnectedState: ObservableState<Boolean>? = null
                if (bottomViewModel != null) {
                    isDisconnectedState = bottomViewModel.isDisconnectedState
                }
                this.updateRegistration(3, isDisconnectedState)
                isDisconnectedStateValue = ViewDataBinding.safeUnbox(isDisconnectedState?.get())
            }
            // isRetrying is read into isPairingImpossibleValue, which expands firstButtonBar
            // further down.
            if (dirtyFlags and 12304L != 0L) {
                var isPairingImpossible: ObservableState<Boolean>? = null
                if (bottomViewModel != null) {
                    isPairingImpossible = bottomViewModel.isRetrying
                }
                this.updateRegistration(4, isPairingImpossible)
                isPairingImpossibleValue = ViewDataBinding.safeUnbox(isPairingImpossible?.get())
            }
            // Mask 12832 = 12288 + 512 + 32, so all three removal explanations are rebuilt when
            // either the product name (slot 5) or the status text (slot 9) changes. String.format
            // writes a null argument as the text null.
            if (dirtyFlags and 12832L != 0L) {
                var productName: ObservableState<String>? = null
                var currentStatusText: ObservableState<String>? = null
                if (bottomViewModel != null) {
                    productName = bottomViewModel.currentProductName
                    currentStatusText = bottomViewModel.currentStatusText
                }
                this.updateRegistration(5, productName)
                this.updateRegistration(9, currentStatusText)
                val productNameData: String? = productName?.get()
                val statusTextData: String? = currentStatusText?.get()
                String.format(this.thirdButtonBar.resources.getString(R.string.bluetooth_connections_disconnect_remove_streaming_explanation_text), statusTextData, statusTextData, productNameData)
                // The streaming explanation takes the status text twice and then the product name.
                // The string resource's placeholders must match this order and count.
                disconnectRemoveStreamingText = String.format(this.thirdButtonBar.resources.getString(R.string.bluetooth_connections_disconnect_remove_streaming_explanation_text), statusTextData, statusTextData, productNameData)
                removeText = String.format(this.fourthButtonBar.resources.getString(R.string.bluetooth_connections_remove_explanation_text), statusTextData, productNameData)
                disconnectRemoveText = String.format(this.secondButtonBar.resources.getString(R.string.bluetooth_connections_disconnect_remove_explanation_text), statusTextData, productNameData)
            }
            // isLoading feeds both saveEnabledValue and its inverse saveDisabled, and these are
            // later applied to primaryButton and overlayFrame as opposites.
            if (dirtyFlags and 12352L != 0L) {
                var saveEnabled: ObservableState<Boolean>? = null
                if (bottomViewModel != null) {
                    saveEnabled = bottomViewModel.isLoading
                }
                this.updateRegistration(6, saveEnabled)
                saveEnabledValue = ViewDataBinding.safeUnbox(saveEnabled?.get())
                saveDisabled = !saveEnabledValue
            }
            if (dirtyFlags and 12416L != 0L) {
                var isConnectedAndNamed: ObservableState<Boolean>? = null
                if (bottomViewModel != null) {
                    isConnectedAndNamed = bottomViewModel.isConnectedAndNamed
                }
                this.updateRegistration(7, isConnectedAndNamed)
                isConnectedAndNamedValue = ViewDataBinding.safeUnbox(isConnectedAndNamed?.get())
            }
            if (dirtyFlags and 12544L != 0L) {
                var isPairingInProgress: ObservableState<Boolean>? = null
                if (bottomViewModel != null) {
                    isPairingInProgress = bottomViewModel.isPairingInProgress
                }
                this.updateRegistration(8, isPairingInProgress)
                isPairingInProgressValue = ViewDataBinding.safeUnbox(isPairingInProgress?.get())
            }
        }
        // Runs whenever the list is non-empty, including when only isListEmpty changed (bit 2) and
        // the isStreaming block above was skipped. It reads and registers isStreaming so
        // titleTextVisible has a current value. For example, if the list goes from empty to
        // non-empty while streaming is false, titleText becomes visible.
        if (dirtyFlags and 32768L != 0L) {
            if (bottomViewModel != null) {
                isRemoveDeviceSelected = bottomViewModel.isStreaming
            }
            this.updateRegistration(0, isRemoveDeviceSelected)
            if (isRemoveDeviceSelected != null) {
                isRemoveDeviceSelectedValue = isRemoveDeviceSelected.get()
            }
            isRemoveDeviceNotSelected = !ViewDataBinding.safeUnbox(isRemoveDeviceSelectedValue)
        }
        // titleText shows only for a non-empty list while isStreaming is false; a non-empty list
        // with streaming true gives false. A null result means the value was not recomputed, and
        // the matching write below is skipped.
        val titleTextVisible: Boolean? = if (dirtyFlags and 12293L != 0L) (if (isListNotEmpty) isRemoveDeviceNotSelected else false) else null
        // Static texts, listeners and setHasFixedSize are applied only on a full rebind, which the
        // constructor requests through invalidateAll.
        if (dirtyFlags and 8192L  != 0L) {
            this.secondaryButton.setOnClickListener(this.onDeviceRowClick)
            this.primaryButton.setOnClickListener(this.onDeviceCardClick)
            this.threeButtonBar.setDescriptionText(this.threeButtonBar.resources.getString(R.string.device_chooser_dialog_description))
            this.threeButtonBar.setActionButtonOneListener(this.onActionOneClick)
            this.threeButtonBar.setActionButtonTwoListener(this.onActionTwoClick)
            this.threeButtonBar.setDismissListener(this.onDismissListener)
            this.titleText.setOnClickListener(this.onAddDeviceClick)
            // Html.fromHtml renders the first explanation in bold, followed by the second as plain
            // text.
            TextViewBindingAdapter.setText(this.subtitleText, Html.fromHtml("<b>" + this.subtitleText.resources.getString(R.string.bluetooth_connections_first_no_device_explanation) + "</b> " + this.subtitleText.resources.getString(R.string.bluetooth_connections_second_no_device_explanation)))
            this.listView.setHasFixedSize(true)
            this.firstButtonBar.setDescriptionText(this.firstButtonBar.resources.getString(R.string.bluetooth_connections_max_devices_explanation))
            this.firstButtonBar.setTitleText(this.firstButtonBar.resources.getString(R.string.bluetooth_connections_max_devices_title))
            this.firstButtonBar.setConfirmListener(this.onConfirmMaxDevices)
            this.secondButtonBar.setTitleText(this.secondButtonBar.resources.getString(R.string.bluetooth_connections_remove_device_title))
            this.secondButtonBar.setConfirmListener(this.onConfirmClickN)
            this.secondButtonBar.setDismissListener(this.onDismissN)
            this.thirdButtonBar.setTitleText(this.thirdButtonBar.resources.getString(R.string.bluetooth_connections_remove_device_title))
            this.thirdButtonBar.setConfirmListener(this.onConfirmO)
            this.thirdButtonBar.setDismissListener(this.onDismissO)
            this.fourthButtonBar.setTitleText(this.fourthButtonBar.resources.getString(R.string.bluetooth_connections_remove_device_title))
            this.fourthButtonBar.setConfirmListener(this.onConfirmClickP)
            this.fourthButtonBar.setDismissListener(this.onDismissP)
        }
        if (dirtyFlags and 12289L  != 0L) {
            // secondaryButton and contentContainer are opposites driven by isStreaming: while
            // streaming, the button is shown and the content is hidden.
            this.secondaryButton.setVisibleOrGone(isRemoveDeviceSelectedValue)
            this.contentContainer.setVisibleOrGone(isRemoveDeviceNotSelected)
        }
        if (dirtyFlags and 12352L  != 0L) {
            // primaryButton is visible while isLoading is false, and overlayFrame while it is
            // true.
            this.primaryButton.setVisibleOrGone(saveDisabled)
            this.overlayFrame.setVisibleOrGone(saveEnabledValue)
        }
        if (dirtyFlags and 12544L  != 0L) {
            // Expands or collapses the device chooser and lets the activity adjust to it
            val threeButtonBar = this.threeButtonBar
            // Precondition: the context of threeButtonBar must be a BaseBluetoothActivity, or the
            // cast throws. The activity is told to expand or collapse the sheet by the bar's id.
            val activity = threeButtonBar.context as BaseBluetoothActivity
            if (isPairingInProgressValue) {
                // collapsedHeader and collapsedContent may be null and are then skipped, while the
                // expanded views are non-nullable.
                threeButtonBar.expandedHeader.visibility = View.VISIBLE
                threeButtonBar.collapsedHeader?.visibility = View.GONE
                threeButtonBar.expandedContent.visibility = View.VISIBLE
                threeButtonBar.collapsedContent?.visibility = View.GONE
                activity.expandSheet(threeButtonBar.id)
                // Low-profile system UI is requested while the chooser is expanded, and the
                // collapse path resets it to SYSTEM_UI_FLAG_VISIBLE.
                activity.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LOW_PROFILE
            } else {
                // The collapse path restores the collapsed header and content, notifies the
                // activity and resets system UI.
                threeButtonBar.expandedHeader.visibility = View.GONE
                threeButtonBar.collapsedHeader?.visibility = View.VISIBLE
                threeButtonBar.expandedContent.visibility = View.GONE
                threeButtonBar.collapsedContent?.visibility = View.VISIBLE
                activity.collapseSheet(threeButtonBar.id)
                activity.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            }
        }
        if (dirtyFlags and 12293L  != 0L) {
            this.titleText.setVisibleOrGone(titleTextVisible)
        }
        if (dirtyFlags and 12292L  != 0L) {
            // divider and subtitleText follow isListEmptyValue, and listView follows its inverse,
            // so the empty-state explanation and the list are shown alternately.
            this.divider.setVisibleOrGone(isListEmptyValue)
            this.subtitleText.setVisibleOrGone(isListEmptyValue)
            this.listView.setVisibleOrGone(isListNotEmpty)
        }
        if (dirtyFlags and 10240L  != 0L) {
            // contentViewModel itself serves as the RecyclerView adapter. It is set again on a
            // full rebind or whenever setContentViewModel replaces it.
            this.listView.setAdapter(contentViewModel)
        }
        if (dirtyFlags and 12304L  != 0L) {
            // firstButtonBar holds the max-devices explanation. The device-card click sets
            // isRetrying when two or more devices are connected, and its confirm button (index 4)
            // clears it.
            this.firstButtonBar.expand(isPairingImpossibleValue)
        }
        if (dirtyFlags and 9216L  != 0L) {
            ToolbarView.bindViewModelWithoutMenu(this.toolbar, viewModel)
        }
        if (dirtyFlags and 12832L  != 0L) {
            // The three descriptions are updated together because they are built from the same two
            // observables.
            this.secondButtonBar.setDescriptionText(disconnectRemoveText)
            this.thirdButtonBar.setDescriptionText(disconnectRemoveStreamingText)
            this.fourthButtonBar.setDescriptionText(removeText)
        }
        if (dirtyFlags and 12290L  != 0L) {
            // Each removal sheet expands with its own flag: secondButtonBar with isConnectedState,
            // thirdButtonBar with isConnectedAndNamed and fourthButtonBar with
            // isDisconnectedState. Dismiss indices 8, 10 and 6 clear those flags.
            this.secondButtonBar.expand(isConnectedStateValue)
        }
        if (dirtyFlags and 12416L  != 0L) {
            this.thirdButtonBar.expand(isConnectedAndNamedValue)
        }
        if (dirtyFlags and 12296L  != 0L) {
            this.fourthButtonBar.expand(isDisconnectedStateValue)
        }
    }

    /**
     * Every branch returns without effect when bottomViewModel is null. Otherwise it writes one
     * observable or emits on a subject, and writes to registered observables come back through
     * onFieldChange as dirty bits that update the views.
     */
    override fun onIndexClicked(index: Int) {
        val vm: DeviceListViewModel
        when (index) {
            // Index 1 is primaryButton. With pairableEnabled set, it pulses isSinkHistoryLoaded
            // from false to true, so the value changes even if it was already true. Otherwise the
            // device count decides: with 2 or more connected devices, isRetrying opens the
            // max-devices sheet; with 0 or 1, isPairingInProgress expands the device chooser.
            1 -> {
                vm = this.bottomViewModel ?: return
                if (vm.pairableEnabled) {
                    vm.isSinkHistoryLoaded.set(false)
                    vm.isSinkHistoryLoaded.set(true)
                    return
                }
                if (vm.connectedDeviceCount >= 2) {
                    vm.isRetrying.set(true)
                    return
                }
                vm.isPairingInProgress.set(true)
                return
            }
            2 -> {
                vm = this.bottomViewModel ?: return
                vm.isStreaming.set(true)
                return
            }
            3 -> {
                vm = this.bottomViewModel ?: return
                vm.isStreaming.set(false)
                return
            }
            4 -> {
                vm = this.bottomViewModel ?: return
                vm.isRetrying.set(false)
                return
            }
            5 -> {
                vm = this.bottomViewModel ?: return
                // Confirming on fourthButtonBar emits the selected device id paired with the
                // isDisconnectedState observable itself, not its value. Indices 7 and 9 do the
                // same with the flags of the other two removal sheets.
                vm.removeMacSubject.onNext(vm.selectedDeviceId to vm.isDisconnectedState)
                return
            }
            7 -> {
                vm = this.bottomViewModel ?: return
                vm.removeMacSubject.onNext(vm.selectedDeviceId to vm.isConnectedState)
                return
            }
            8 -> {
                vm = this.bottomViewModel ?: return
                vm.isConnectedState.set(false)
                return
            }
            9 -> {
                vm = this.bottomViewModel ?: return
                vm.removeMacSubject.onNext(vm.selectedDeviceId to vm.isConnectedAndNamed)
                return
            }
            10 -> {
                vm = this.bottomViewModel ?: return
                vm.isConnectedAndNamed.set(false)
                return
            }
            // The chooser's two action buttons emit fixed navigation events instead of changing
            // any state.
            11 -> {
                vm = this.bottomViewModel ?: return
                vm.navigationSubject.onNext(DeviceListViewModel.deviceListEvent)
                return
            }
            12 -> {
                vm = this.bottomViewModel ?: return
                vm.navigationSubject.onNext(DeviceListViewModel.sinkHistoryEvent)
                return
            }
            // Dismissing the chooser clears isPairingInProgress, and executeBindings then
            // collapses the sheet and restores the system UI.
            13 -> {
                vm = this.bottomViewModel ?: return
                vm.isPairingInProgress.set(false)
                return
            }
            6 -> {
                vm = this.bottomViewModel ?: return
                vm.isDisconnectedState.set(false)
                return
            }
        }
    }

    companion object {
        /**
         * There are no included layouts, so mapBindings receives null here.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * These views are looked up by id and placed in slots 15 to 18 of the mapBindings array.
         * The private constructor casts those slots to AppBarLayout, ConstraintLayout, ProgressBar
         * and View.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray().apply {this.put(R.id.bluetooth_connections_app_bar, 15)
            this.put(R.id.bluetooth_connections_root, 16)
            this.put(R.id.loading_indicator, 17)
            this.put(R.id.placeholder_view, 18)
        }
    }
}
