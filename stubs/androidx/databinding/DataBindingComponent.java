// Stands in for AndroidX Data Binding (androidx.databinding:databinding-runtime), which is only served
// in a version that needs far newer AndroidX than this build uses.
package androidx.databinding;

public interface DataBindingComponent {
}
