package app.callbacks;

import app.report.ReportCategories;
import callbacks.ResponseCallback;
import net.bratelor.api.parent.wrappers.GenericWrapper;

/**
 * Posts a page of a list, marked with the category that the request asked for, so that a subscriber
 * tells the lists of one type apart.
 */
public class PageCallback<T extends GenericWrapper<?>> extends ResponseCallback<T> {
    private final ReportCategories.Category category;

    public PageCallback(ReportCategories.Category category) {
        this.category = category;
    }

    @Override
    protected Object result(T page) {
        if (page != null) {
            page.eventType = category;
        }
        return page;
    }
}
