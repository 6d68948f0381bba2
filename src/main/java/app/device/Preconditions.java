package app.device;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and equality checks that the Kotlin compiler writes into the app's classes, under the
 * names the app calls them by; each hands on to kotlin.jvm.internal.Intrinsics.
 */
public final class Preconditions {
   private Preconditions() {
   }

   public static void checkParameterIsNotNull(Object value, String name) {
      Intrinsics.checkParameterIsNotNull(value, name);
   }

   public static void checkNotNullParameter(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   public static void checkParameterNotNull(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   public static void checkParameter(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   public static void checkNotNullArgument(Object value, String name) {
      Intrinsics.checkNotNullParameter(value, name);
   }

   public static void checkExpressionValueIsNotNull(Object value, String expression) {
      Intrinsics.checkExpressionValueIsNotNull(value, expression);
   }

   public static void checkNotNullExpressionValue(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   public static void checkExpressionNotNull(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   public static void checkNotNullExpression(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   public static void checkExpressionValue(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   public static void checkNotNullValue(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   public static void checkValueNotNull(Object value, String expression) {
      Intrinsics.checkNotNullExpressionValue(value, expression);
   }

   public static <T> T checkNotNull(T value, String message) {
      Intrinsics.checkNotNull(value, message);
      return value;
   }

   public static boolean areEqual(Object first, Object second) {
      return Intrinsics.areEqual(first, second);
   }

   public static boolean safeEquals(Object first, Object second) {
      return Intrinsics.areEqual(first, second);
   }

   public static boolean isEqual(Object first, Object second) {
      return Intrinsics.areEqual(first, second);
   }

   public static int compare(int first, int second) {
      return Intrinsics.compare(first, second);
   }

   public static void throwUninitializedPropertyAccessException(String name) {
      Intrinsics.throwUninitializedPropertyAccessException(name);
   }

   public static void throwUninitializedProperty(String name) {
      Intrinsics.throwUninitializedProperty(name);
   }

   public static void throwUninitialized(String name) {
      Intrinsics.throwUninitializedPropertyAccessException(name);
   }

   public static void throwNpe() {
      Intrinsics.throwNpe();
   }
}
