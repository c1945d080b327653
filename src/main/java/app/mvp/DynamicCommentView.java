/*
 * View contract for one dynamic's detail screen: the dynamic, a comment page, a count change,
 * deletion, a finished like or comment, and a server message.
 */
package app.mvp;

import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;

import java.util.List;

import ui.BaseView;

public interface DynamicCommentView extends BaseView {

    void showDynamic(DynamicData data);

    void showComments(List<CommentData> data);

    void onCountUpdated(int position, int count);

    void onDeleted();

    void onOperationDone();

    void showMessage(String content);
}
