/*
 * Shows the product list screen. It sizes list cells from the real display size so that rows fit
 * neatly below the headers, uses a two-column grid on tablets, and fades the nav bar as the list
 * scrolls. Cell and screen sizes go into the coordinator's view model, which the layout is bound
 * to. Start and Bluetooth events are forwarded to that model as stream events. Injection has to
 * finish before the coordinator is read.
 */
package com.tellalin.honda.products

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.BaseBluetoothActivity2
import app.device.DaggerInjector
import app.device.DeviceListAdapter
import app.device.MyProBindingBase
import app.device.MyProScreenCoordinator
import app.device.scaleDimension
import com.tellalin.pro.mix.R
import javax.inject.Inject

class MyProActivity : BaseBluetoothActivity2() {

    @Inject
    lateinit var coordinator: MyProScreenCoordinator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<MyProBindingBase>(this, R.layout.activity_my_pro)
        // Injection runs here, before the lateinit coordinator is first read below; reading it any
        // earlier throws.
        DaggerInjector.getActivityComponent(this).inject(this)

        supportActionBar?.hide()
        requestBluetoothPermissions()

        val adapter = coordinator.viewModel.adapter

        val screenSize = realDisplaySize
        val cellSpace = resources.getInteger(R.integer.cell_space)
        val disconnectedHeaderHeight = resources.getInteger(R.integer.disconnected_header_height)
        val titleHeaderHeight = resources.getInteger(R.integer.title_header_height)

        // This is the height left for cells; for example, a 1920 display with a 100 title header
        // and an 80 disconnected header gives 1920 − 100 − 80 = 1740.
        val postTitleScreenHeight = screenSize.y - titleHeaderHeight - disconnectedHeaderHeight

        val cellSize = {
            val displaySize = realDisplaySize
            val widthPercentage = if (isTablet) 0.06 else 0.05
            val minSideMargin = displaySize.x * widthPercentage
            val maxWidth = (displaySize.x - minSideMargin * 2) / if (isTablet) 2 else 1
            val maxHeight = (maxWidth * 0.7037037037037037).toInt()
            val remaining = postTitleScreenHeight % (maxHeight + cellSpace)
            val remainingRatio = remaining.toDouble() / maxHeight

            if (remainingRatio >= 0.09 && remainingRatio < 0.94) {
                // The full-size cell is kept when the space below the last full row shows a
                // visible part of a cell. For example, with height 1740, cell 684 and space 20,
                // 1740 % 704 = 332 and 332/684 ≈ 0.49, so 684 stays.
                Point(maxWidth.toInt(), maxHeight)
            } else {
                // Otherwise the cells shrink so the height holds the rounded-up row count plus
                // 0.09 of a row. For example, with height 1420, cell 684 and space 20, 1420 % 704
                // = 12 gives a ratio of about 0.02; ceil(1420/704) = 3, 1420 / 3.09 ≈ 459.5, and
                // minus 20 that gives 439.
                val columnHeight = postTitleScreenHeight / (Math.ceil(postTitleScreenHeight.toDouble() / (maxHeight + cellSpace)) + 0.09)
                Point(maxWidth.toInt(), (columnHeight - cellSpace).toInt())
            }
        }.invoke()
        adapter.cellSize = cellSize
        adapter.screenSize = realDisplaySize

        binding.setViewModel(coordinator.viewModel)
        binding.recyclerView.apply {
            if (isTablet) {
                layoutManager = GridLayoutManager(context, 2).apply {
                    // On tablets, header items span both grid columns and every other item takes
                    // one column.
                    spanSizeLookup = SpanSizeLookup(coordinator.viewModel.adapter)
                }
            }

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private val navBar = binding.rootLayout

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    updateNavBarAlpha(recyclerView)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateNavBarAlpha(recyclerView)
                }

                private fun updateNavBarAlpha(recyclerView: RecyclerView) {
                    val offset = recyclerView.computeVerticalScrollOffset()
                    val navBarHeight = scaleDimension(navBar.height)
                    val leftOverHeight = Math.max(0, navBarHeight - offset)
                    // Alpha goes from 1 at the top down to 0 once the list has scrolled past the
                    // nav bar height; for example, a height of 200 and an offset of 50 give
                    // 150/200 = 0.75.
                    val progress = leftOverHeight.toDouble() / navBarHeight
                    coordinator.viewModel.alpha.set(progress.toFloat())
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // This emits every time the activity starts, not just the first time.
        coordinator.viewModel.viewStarted.onNext(Unit)
    }

    private val realDisplaySize: Point
        get() {
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val size = Point()
            // getRealSize returns the full display size, not reduced by system decorations.
            wm.defaultDisplay.getRealSize(size)
            return size
        }

    override fun onBluetoothStateChanged(visible: Boolean) {
        coordinator.viewModel.bluetoothEnabled.onNext(visible)
    }

    private class SpanSizeLookup(private val adapter: DeviceListAdapter) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            val viewType = adapter.getItemViewType(position)

            return if (viewType == DeviceListAdapter.headerViewType()) {
                2
            } else 1
        }
    }

    companion object
}
