// Compile-time name of com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy (getTrimmedStackTrace is named i), mapped by the build
// (stubs/obf.map, build/Remap.java): declarations only, no class of this name exists at run time.
package k8;

public interface a_2 {
    java.lang.StackTraceElement[] i(java.lang.StackTraceElement[] p0);
}
