// Stand-in for CJT CameraLibrary: listener.ClickListener (named cameralistener by its callers), a click on one of the camera view's side buttons.
package cameralistener;

public interface ClickListener {

    void onClick();
}
