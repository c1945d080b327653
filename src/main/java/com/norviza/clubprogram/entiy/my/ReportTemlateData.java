/*
 * Read-only pair of a name and an int reportTemplateId.
 */
package com.norviza.clubprogram.entiy.my;

public class ReportTemlateData {
    private String name;
    private int reportTemplateId;

    public String getName() {
        return name;
    }

    public int getReportTemplateId() {
        return reportTemplateId;
    }
}
