/*
 * Wraps SettingItemConverter.convertToSettingItems as a one-argument Kotlin function, so the
 * settings stream can map each emitted List to setting items. The name, owner and signature
 * overrides describe that reference for reflection.
 */
package com.tellalin.honda.appsettings;

import java.util.List;

import app.device.SettingItemConverter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Function reference to SettingItemConverter.convertToSettingItems
final class ConvertToSettingItemsRef extends FunctionReference implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        // An argument that is not a List throws ClassCastException. The static call does not use
        // the receiver passed to the constructor.
        List list = (List) p1;
        return SettingItemConverter.convertToSettingItems(list);
    }

    ConvertToSettingItemsRef(SettingItemConverter converter) {
        super(1, converter);
    }

    @Override
    public final String getName() {
        return "convertToSettingItems";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SettingItemConverter.class);
    }

    @Override
    public final String getSignature() {
        return "convertToSettingItems(Ljava/util/List;)Ljava/util/List;";
    }
}
