/*
 * Stand-in for the AndroidX data binding runtime, which no registry here serves. In a real build
 * this class is generated and adds the app's own mapper; here the app's mapper
 * (app.device.LayoutBindingMapper) is looked up by name, so this runtime compiles on its own.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    static final String APP_MAPPER = "app.device.LayoutBindingMapper";

    DataBinderMapperImpl() {
        try {
            // Because the class is loaded by name, a missing app mapper fails on first use rather
            // than at compile time, as it would with generated code.
            addMapper((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot load the app's binding mapper " + APP_MAPPER, e);
        }
    }
}
