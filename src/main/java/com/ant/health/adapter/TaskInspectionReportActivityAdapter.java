package com.ant.health.adapter;

/**
 * Tests of the report, grouped by parent item, in the same rows as the examination task.
 */
public class TaskInspectionReportActivityAdapter extends TaskInspectActivityAdapter {
}
