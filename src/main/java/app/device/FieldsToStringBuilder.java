/*
 * Builds a string of an object's fields by reflection, walking from its runtime class up through
 * its superclasses, on top of Commons Lang's ReflectionToStringBuilder. Three kinds of field are
 * left out entirely: transient fields (unless transients are appended), synthetic fields and
 * fields marked ExcludedField. Fields that carry an annotation listed in excludedAnnotations, or
 * that the base builder's accept check rejects, are kept, but their values pass through
 * LogSanitizer. The companion's toStringOf uses the shared NonNullToStringStyle and registers
 * ToStringExclude as a masking annotation.
 */
package app.device;

import java.lang.annotation.Annotation;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import kotlin.jvm.internal.Intrinsics;

public final class FieldsToStringBuilder extends ReflectionToStringBuilder {
    public static final app.device.FieldsToStringBuilder.Companion companion = new app.device.FieldsToStringBuilder.Companion((byte) 0);
    /**
     * Annotations whose presence masks a field's value; when the list is empty, no field is masked
     * by annotation.
     */
    List<Class<? extends Annotation>> excludedAnnotations = new ArrayList<>();

    public FieldsToStringBuilder(Object objectArg, ToStringStyle style) {
        super(objectArg, style);
        Intrinsics.checkNotNullParameter(objectArg, "objectArg");
    }

    @Override
    public final void appendFieldsIn(Class<?> clazz) {
        try {
            Intrinsics.checkNotNullParameter(clazz, "clazz");
            Field[] declaredFields = clazz.getDeclaredFields();
            Intrinsics.checkNotNullExpressionValue(declaredFields, "clazz.declaredFields");
            // Makes private fields readable before getValue runs; any throwable from this or from
            // getValue reaches the catch below and is rethrown unchanged.
            AccessibleObject.setAccessible((AccessibleObject[]) declaredFields, true);

            for (Field field : declaredFields) {
                Intrinsics.checkNotNullExpressionValue(field, "field");
                // && binds tighter than ||, so transient fields are skipped only when
                // isAppendTransients is false, while synthetic and ExcludedField fields are
                // skipped in every case.
                boolean skipped = !this.isAppendTransients() && Modifier.isTransient(field.getModifiers()) || field.isSynthetic() || field.isAnnotationPresent(ExcludedField.class);
                if (!skipped) {
                    String key = field.getName();
                    Intrinsics.checkNotNullExpressionValue(key, "field.name");
                    Object value = this.getValue(field);
                    boolean annotated;
                    search: {
                        Iterable<Class<? extends Annotation>> annotations = this.excludedAnnotations;
                        // An empty collection skips the search. Otherwise the loop stops at the
                        // first listed annotation found on the field; with only ToStringExclude
                        // registered, a field carrying it sets annotated after one check.
                        if (!(annotations instanceof Collection) || !((Collection<?>) annotations).isEmpty()) {
                            Iterator<Class<? extends Annotation>> iterator = annotations.iterator();

                            while (iterator.hasNext()) {
                                Class<? extends Annotation> annotation = iterator.next();
                                if (field.isAnnotationPresent(annotation)) {
                                    annotated = true;
                                    break search;
                                }
                            }
                        }

                        annotated = false;
                    }

                    // Values of marked fields, or of fields the base builder rejects, are sanitized
                    if (annotated || !super.accept(field)) {
                        // The sanitizer returns a string in every case, so a masked null becomes a
                        // non-null string and is not dropped by a style that omits nulls.
                        value = LogSanitizer.sanitize(value);
                    }

                    this.append(key, value);
                }
            }
        } catch (Throwable thrown) {
            // rethrowUnchecked throws the original throwable as is; the throw here only lets the
            // method end without a normal return.
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public final String toString() {
        // Starts from the runtime class, so fields declared in subclasses are appended before
        // inherited ones.
        Class<?> current = this.getObject().getClass();
        this.appendFieldsIn(current);

        // The up-to class is appended and then the walk stops. Example: for C extends B extends A
        // with up-to class B, C and B are appended and A is skipped. With no up-to class, the walk
        // continues up to Object.
        while (current.getSuperclass() != null && !Intrinsics.areEqual(current, this.getUpToClass())) {
            current = current.getSuperclass();
            if (current == null) {
                Intrinsics.throwNpe();
            }

            this.appendFieldsIn(current);
        }

        // The opening part was written by the base builder's constructor; this call closes the
        // content.
        this.getStyle().appendEnd(this.getStringBuffer(), this.getObject());
        String result = this.getStringBuffer().toString();
        Intrinsics.checkNotNullExpressionValue(result, "this.stringBuffer.toString()");
        return result;
    }

    // Rethrows checked exceptions from field access without declaring them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        public static String toStringOf(Object of) {
            NonNullToStringStyle.Companion styleCompanion = NonNullToStringStyle.companion;
            return buildString(of, (ToStringStyle) NonNullToStringStyle.getDefaultStyle());
        }

        /**
         * Each call uses a fresh builder, so the added annotation never carries over to another
         * object.
         */
        private static String buildString(Object of, ToStringStyle style) {
            Intrinsics.checkNotNullParameter(of, "of");
            Intrinsics.checkNotNullParameter(style, "style");
            FieldsToStringBuilder builder = new FieldsToStringBuilder(of, style);
            Intrinsics.checkNotNullParameter(ToStringExclude.class, "annotations");
            // Fields carrying ToStringExclude are still printed, with sanitized values; only
            // ExcludedField removes a field from the output.
            builder.excludedAnnotations.add(ToStringExclude.class);
            return builder.toString();
        }
    }
}
