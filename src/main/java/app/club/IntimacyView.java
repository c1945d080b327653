/*
 * Callbacks that receive intimacy data for another user, or an error message when loading fails.
 */
package app.club;

import com.norviza.clubprogram.entiy.IntimacyData;

import ui.BaseView;

public interface IntimacyView extends BaseView {
    void showIntimacyError(String msg);

    void showIntimacy(IntimacyData intimacyData);
}
