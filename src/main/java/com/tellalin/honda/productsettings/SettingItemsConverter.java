package com.tellalin.honda.productsettings;

import java.util.List;

import app.device.SettingItemConverter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Kotlin function reference to SettingItemConverter.convertToSettingItems, taking one List and
 * returning a List. The name and signature strings must match that method for reflection to
 * resolve it.
 */
final class SettingItemsConverter extends FunctionReference implements Function1 {
    SettingItemsConverter(SettingItemConverter settingItemsMapper) {
        super(1, settingItemsMapper);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SettingItemConverter.class);
    }

    @Override
    public final String getName() {
        return "convertToSettingItems";
    }

    @Override
    public final String getSignature() {
        return "convertToSettingItems(Ljava/util/List;)Ljava/util/List;";
    }

    @Override
    public final Object invoke(Object value) {
        List list = (List) value;
        // A null list throws here before the mapper is called.
        Intrinsics.checkParameterIsNotNull(list, "p1");
        return SettingItemConverter.convertToSettingItems(list);
    }
}
