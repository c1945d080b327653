/*
 * Callbacks for a report screen: report templates, one media item to show, an error message and
 * completion of a submission.
 */
package app.club;

import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.entiy.my.ReportTemlateData;
import ui.BaseView;

import java.util.List;

public interface DynamicReportView extends BaseView {
    void showReportTemplates(List<ReportTemlateData> templates);

    void showReportMedia(DynamicMediaData dynamicMediaData);

    void showReportError(String message);

    void onReportSubmitted();
}
