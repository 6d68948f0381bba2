/*
 * Builds the fixed list of rows for the settings screen and turns row clicks into navigation
 * events. Each clickable row carries an ItemClickAction holding one of the static event instances,
 * and a click pushes that event into a PublishSubject exposed through navigationEvents;
 * AppSettingsCoordinator then matches the same instances to navigate. The list is built once in
 * the constructor from string resources and published as an ObservableState.
 */
package app.device;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;

import com.tellalin.pro.mix.R;

import java.util.List;



public final class AppSettingsViewModel implements ViewModel {
    public static final Companion Companion = new Companion((byte) 0);
    private static final NavigationEvent.ResultCodeEvent comingSoonEvent;
    private static final NavigationEvent.ResultCodeEvent demoEvent;
    private static final NavigationEvent.ResultCodeEvent eulaEvent;
    private static final NavigationEvent.ResultCodeEvent howToFirmwareEvent;
    private static final NavigationEvent.ResultCodeEvent privacyPolicyEvent;
    private static final NavigationEvent.ResultCodeEvent termsOfUseEvent;
    /**
     * Used only by the static initializer to number the events; it starts at 1000 and is
     * pre-incremented before each use.
     */
    private static int idCounter;
    public final ObservableState<List<SettingsItem>> items;
    /**
     * A PublishSubject delivers only what is emitted after a subscriber attaches, so clicks made
     * before anything subscribes to navigationEvents are dropped.
     */
    private final PublishSubject<NavigationEvent> eventSubject;
    private final Resources resources;

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    public static final NavigationEvent.ResultCodeEvent getComingSoonEvent() {
        return comingSoonEvent;
    }

    public static final NavigationEvent.ResultCodeEvent getDemoEvent() {
        return demoEvent;
    }

    public static final NavigationEvent.ResultCodeEvent getHowToFirmwareEvent() {
        return howToFirmwareEvent;
    }

    public static final NavigationEvent.ResultCodeEvent getEulaEvent() {
        return eulaEvent;
    }

    public static final NavigationEvent.ResultCodeEvent getPrivacyPolicyEvent() {
        return privacyPolicyEvent;
    }

    public static final NavigationEvent.ResultCodeEvent getTermsOfUseEvent() {
        return termsOfUseEvent;
    }

    // Each event gets its own result code, starting at 1001.
    static {
        // The order of these assignments fixes the codes: comingSoon 1001, demo 1002,
        // howToFirmware 1003, eula 1004, privacyPolicy 1005, termsOfUse 1006; moving one line
        // changes the code of it and of every event after it.
        idCounter = 1000;
        comingSoonEvent = new NavigationEvent.ResultCodeEvent(++idCounter);
        demoEvent = new NavigationEvent.ResultCodeEvent(++idCounter);
        howToFirmwareEvent = new NavigationEvent.ResultCodeEvent(++idCounter);
        eulaEvent = new NavigationEvent.ResultCodeEvent(++idCounter);
        privacyPolicyEvent = new NavigationEvent.ResultCodeEvent(++idCounter);
        termsOfUseEvent = new NavigationEvent.ResultCodeEvent(++idCounter);
    }

    /**
     * The twelve rows form three sections (product, app info, legal), each a header followed by
     * two rows with a divider between them: product header 0, demo 1, divider 2, firmware 3;
     * app-info header 4, version 5, divider 6, licence 7; legal header 8, privacy 9, divider 10,
     * terms 11. The indices give the display order, so adding a row means resizing the array and
     * shifting every later index.
     */
    public AppSettingsViewModel(Resources resources) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");
        this.resources = resources;
        SettingsItem[] settingsItemArr = new SettingsItem[12];
        String productTitle = this.resources.getString(R.string.app_settings_product_section_title);
        Intrinsics.checkExpressionValueIsNotNull(productTitle, "resources.getString(R.st…gs_product_section_title)");
        settingsItemArr[0] = createSectionHeader(productTitle);
        String string = this.resources.getString(R.string.app_settings_demo_item);
        Intrinsics.checkExpressionValueIsNotNull(string, "resources.getString(R.st…g.app_settings_demo_item)");
        // Rows that open another screen use the chevron icon, while the privacy and terms rows,
        // which open a web page, use the external-link icon.
        settingsItemArr[1] = createItem(this, string, R.drawable.ic_right_chevron, demoEvent);
        settingsItemArr[2] = new DividerItem();
        String string2 = this.resources.getString(R.string.app_settings_how_to_firmware_item);
        Intrinsics.checkExpressionValueIsNotNull(string2, "resources.getString(R.st…ngs_how_to_firmware_item)");
        settingsItemArr[3] = createItem(this, string2, R.drawable.ic_right_chevron, howToFirmwareEvent);
        String appInfoTitle = this.resources.getString(R.string.app_settings_app_info_section_title);
        Intrinsics.checkExpressionValueIsNotNull(appInfoTitle, "resources.getString(R.st…s_app_info_section_title)");
        settingsItemArr[4] = createSectionHeader(appInfoTitle);
        String string3 = this.resources.getString(R.string.app_settings_app_version_item);
        Intrinsics.checkExpressionValueIsNotNull(string3, "resources.getString(R.st…ettings_app_version_item)");
        // The version row is built from a literal value without createItem, so it has no
        // ItemClickAction and a click on it emits no event.
        settingsItemArr[5] = new SettingsItemModel(string3, "1.0.3-1490", (byte) 0);
        settingsItemArr[6] = new DividerItem();
        String string4 = this.resources.getString(R.string.app_settings_license_agreement_item);
        Intrinsics.checkExpressionValueIsNotNull(string4, "resources.getString(R.st…s_license_agreement_item)");
        settingsItemArr[7] = createItem(this, string4, R.drawable.ic_right_chevron, eulaEvent);
        String legalTitle = this.resources.getString(R.string.app_settings_legal_section_title);
        Intrinsics.checkExpressionValueIsNotNull(legalTitle, "resources.getString(R.st…ings_legal_section_title)");
        settingsItemArr[8] = createSectionHeader(legalTitle);
        String string5 = this.resources.getString(R.string.app_settings_privacy_policy_item);
        Intrinsics.checkExpressionValueIsNotNull(string5, "resources.getString(R.st…ings_privacy_policy_item)");
        settingsItemArr[9] = createItem(this, string5, R.drawable.ic_external_link, privacyPolicyEvent);
        settingsItemArr[10] = new DividerItem();
        String string6 = this.resources.getString(R.string.app_settings_terms_of_use_item);
        Intrinsics.checkExpressionValueIsNotNull(string6, "resources.getString(R.st…ttings_terms_of_use_item)");
        settingsItemArr[11] = createItem(this, string6, R.drawable.ic_external_link, termsOfUseEvent);
        // items is seeded with this list; nothing in this class changes it afterwards.
        List list = CollectionsKt.listOf(settingsItemArr);
        this.items = new ObservableState<>(list);
        // Rows hold this view model, not the subject, and look the subject up on each click
        // through access$getEventSubject$p, so the subject is in place before any click can
        // arrive.
        PublishSubject<NavigationEvent> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create()");
        this.eventSubject = subject;
    }

    /**
     * Static accessor that lets ItemClickAction reach the private event subject.
     */
    public static final PublishSubject access$getEventSubject$p(AppSettingsViewModel appSettingsViewModel) {
        return appSettingsViewModel.eventSubject;
    }

    private static SectionHeaderItem2 createSectionHeader(String str) {
        return new SectionHeaderItem2(str);
    }

    /**
     * Hands out the same subject typed as an Observable, so callers can subscribe while the
     * declared type exposes no onNext.
     */
    @Override
    public final Observable<NavigationEvent> navigationEvents() {
        return (Observable) this.eventSubject;
    }

    /**
     * Each call makes a new ItemClickAction bound to this view model and the given event, so every
     * row emits only its own event.
     */
    private static IconItem createItem(AppSettingsViewModel appSettingsViewModel, String str, int i, NavigationEvent uiEvent) {
        return new IconItem(str, i, new ItemClickAction(appSettingsViewModel, uiEvent), null);
    }
}
