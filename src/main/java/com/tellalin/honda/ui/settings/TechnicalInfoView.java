/*
 * Custom FrameLayout that shows a list of four label and value rows taken from a TechnicalInfo
 * value. Every constructor chains to the three-argument one, which inflates and attaches the
 * layout and sets up its RecyclerView with a linear layout, the adapter and a divider decoration.
 * setViewModels must then be called to bind the view model, fill the list once and register an
 * InfoObserver for later changes. Rows are rebuilt only when the device-type value is non-null.
 */
package com.tellalin.honda.ui.settings;

import com.tellalin.pro.mix.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import androidx.databinding.DataBindingUtil;
import app.device.DeviceTypeGroups;
import app.ItemAdapter;
import app.device.SettingsDividerDecoration;
import app.device.ListItem;
import app.device.ObservableState;
import app.device.TechnicalInfo;
import app.device.ProductListBaseBinding;
import app.device.ProductListViewModel;
import app.device.SerialDateFormatter;
import app.device.TechnicalInfoItem;

/**
 * Display technical info about the product.
 */
@SuppressWarnings("PMD.SingularField")
public final class TechnicalInfoView extends FrameLayout {

    public static final Companion Companion = new Companion((byte) 0);
    private ItemAdapter adapter;
    private final ProductListBaseBinding binding;

    // Lets observers outside this class refresh the shown info.
    public static final void notifyInfoChanged(TechnicalInfoView view, DeviceTypeGroups deviceTypes, TechnicalInfo productInfo) {
        view.updateInfo(deviceTypes, productInfo);
    }

    public TechnicalInfoView(Context context) {
        this(context, null);
    }

    public TechnicalInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TechnicalInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
        ViewDataBinding inflated = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_technical_info, this, true);
        binding = (ProductListBaseBinding) inflated;
        adapter = new ItemAdapter();

        RecyclerView productList = binding.productList;
        productList.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView productList2 = binding.productList;
        productList2.setAdapter(adapter);

        RecyclerView productInfoList3 = binding.productList;
        Context context2 = getContext();
        // Draws dividers between the rows of the product list.
        productInfoList3.addItemDecoration(new SettingsDividerDecoration(context2));
    }

    /**
     * Call it to bind this view to the viewmodels.
     *
     * @param mainViewModel the view model providing the product info
     */
    public final void setViewModels(ProductListViewModel mainViewModel) {
        binding.setViewModel(mainViewModel);
        // Fills the rows once from the current state, because the observer registered next only
        // fires on later changes.
        updateInfo(mainViewModel.infoSubject.get(), mainViewModel.technicalInfoState.get());

        ObservableState productInfo = mainViewModel.technicalInfoState;
        // Each later change of technicalInfoState reaches updateInfo through InfoObserver and
        // notifyInfoChanged.
        productInfo.addOnPropertyChangedCallback(new InfoObserver(productInfo, this, mainViewModel));
    }

    private void updateInfo(DeviceTypeGroups deviceTypes, TechnicalInfo productInfo) {
        // deviceTypes only gates the refresh and is not otherwise used; when it is null the
        // adapter keeps its previous items.
        if (deviceTypes != null) {
            adapter.setItems(buildInfoItems(productInfo));
        }
    }

    @SuppressWarnings("PMD.LooseCoupling")
    private List<ListItem> buildInfoItems(TechnicalInfo productInfo) {

        // The manufacture date is derived from the serial number rather than read from a separate
        // field.
        String dateOfMfg = SerialDateFormatter.formatManufactureDate(productInfo.serialNumber, getContext());

        // Rows come in a fixed order: firmware version, serial number, original name, manufacture
        // date; the first three pass 2 as an extra argument, while the date row uses the
        // two-argument constructor.
        return CollectionsKt.listOf(
                new TechnicalInfoItem(
                        getContext().getString(R.string.technical_info_firmware_version),
                        productInfo.firmwareVersion, 2),
                new TechnicalInfoItem(getContext().getString(R.string.technical_info_serial_number),
                        productInfo.serialNumber, 2),
                new TechnicalInfoItem(getContext().getString(R.string.technical_info_original_name),
                        productInfo.productName, 2),
                new TechnicalInfoItem(getContext().getString(R.string.technical_info_date_of_manufacture),
                        dateOfMfg)
        );
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
