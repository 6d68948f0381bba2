/*
 * Binds an ItemAdapter's setItems as a one-argument Kotlin function, so the settings stream can
 * push each converted list into the adapter. The other overrides report the method's name, owner
 * and signature.
 */
package com.tellalin.honda.appsettings;

import java.util.List;

import app.ItemAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Function reference to ItemAdapter.setItems
final class SetItemsRef extends FunctionReference implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        // The receiver is the adapter given to the constructor. An argument that is not a List
        // throws ClassCastException.
        List list = (List) p1;
        ((ItemAdapter) this.receiver).setItems(list);
        return Unit.INSTANCE;
    }

    SetItemsRef(ItemAdapter holder) {
        super(1, holder);
    }

    @Override
    public final String getName() {
        return "setItems";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ItemAdapter.class);
    }

    @Override
    public final String getSignature() {
        return "setItems(Ljava/util/List;)V";
    }
}
