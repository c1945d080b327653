// Stand-in for androidx.activity's ActivityResultLauncher (androidx.activity 1.2): PictureSelector's
// API names it in an overload that the app never calls, and the build's androidx.activity (1.0.0,
// the one appcompat 1.2.0 brings) predates it.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
}
