/*
 * Stand-in for the AndroidX data binding runtime, which no registry here serves. In a real build
 * the data binding compiler generates this interface with a getter per binding-adapter class that
 * has instance methods; the project's adapters are all static, so it declares none.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
