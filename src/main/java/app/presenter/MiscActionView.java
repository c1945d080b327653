package app.presenter;

import java.util.List;

import ui.BaseView;

/**
 * Generic callbacks that pass plain indexes, counts, flags and messages to the screen.
 */
public interface MiscActionView extends BaseView {
    void setEnabledState(boolean enabled);

    void showCount(int count);

    void setFlag(boolean flag);

    void showIndexedMessage(int index, String message);

    void showWarning(String message);

    void showStringItems(List<String> items);

    void showNotice(String message);

    void showPairIndex(int first, int second);

    void showTripleIndex(int first, int second, int third);

    void showQuadResult(int first, int second, int third, String message);

    void showIndexedResult(int index, int count, String message);

    void showStringList(List<String> data);
}
